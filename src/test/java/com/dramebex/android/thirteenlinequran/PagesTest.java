/*
 * Runs the continuous reader Pages through its shared menu: go to page, bookmarks, settings and
 * about. It also checks the header, zoom and position the reader keeps across a pause. Positions
 * are gallery positions, so page = 848 - position: 437 is page 411, 748 is page 100 and 847 is
 * page 1. Every test writes its starting state to the "STATE" store or the settings first and only
 * then builds a reader, which reads them at creation. Dialogs are reached through
 * ShadowAlertDialog, and the main looper runs after every button press so the header shows the new
 * page.
 */
package com.dramebex.android.thirteenlinequran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The continuous reader, Pages, and the menu that both readers share. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Before
	public void continuousScroll() {
		// Runs before each test so App.reader() opens Pages rather than TwoPages.
		App.settings().edit().putBoolean("PREF_CONTSCROLL", true).commit();
	}

	private static PagesActivity readerOnPage411() throws Exception {
		App.state().edit().putInt("PAGE_INDEX", 437).commit();
		return App.reader().get();
	}

	private static int pageWidth(PagesActivity reader) {
		// Builds item 0's view and reads its layout width; a width above the screen's means the
		// pages are zoomed.
		return reader.gallery.getAdapter().getView(0, null, reader.gallery).getLayoutParams().width;
	}

	@Test
	public void headerZoomAndPositionAreKept() throws Exception {
		ActivityController<PagesActivity> controller = App.reader();
		PagesActivity reader = controller.get();
		assertEquals(Pages.class, reader.getClass());
		// Fresh state starts on page 1.
		assertEquals("1 Alif Lam Mim Al-Faatiha", App.header(reader));
		reader.gallery.setSelection(437);
		// Idling lets the selection listener update the header.
		App.idle();
		assertEquals("411 Subhanallazi Al-Kahf", App.header(reader));

		// Calls the long-press handler directly; afterwards the pages are wider than the screen.
		reader.gallery.getOnItemLongClickListener().onItemLongClick(reader.gallery, null, 437, 437);
		assertTrue(pageWidth(reader) > Globals.displayWidth);
		// Pausing saves the page and zoom, which the next reader restores.
		controller.pause();

		reader = App.reader().get();
		assertEquals("411 Subhanallazi Al-Kahf", App.header(reader));
		assertTrue(pageWidth(reader) > Globals.displayWidth);
	}

	@Test
	public void goToPageShowsPageAndJuz() throws Exception {
		PagesActivity reader = readerOnPage411();
		shadowOf(reader).clickMenuItem(R.id.gotopage);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		TextView page = dialog.findViewById(R.id.progress);
		TextView juz = dialog.findViewById(R.id.para_progress);
		SeekBar juzSeek = dialog.findViewById(R.id.para_seek);
		// Juz 15 runs from page 395 to 422.
		assertEquals("Page 411 Juz 15", page.getText() + " " + juz.getText());
		// Its 423 - 395 = 28 pages give a 0-based seek range of 0 to 27.
		assertEquals(27, juzSeek.getMax());
		// Page 411 is the 411 - 395 + 1 = 17th page of juz 15, so the progress is 16.
		assertEquals(16, juzSeek.getProgress());

		((SeekBar) dialog.findViewById(R.id.seek)).setProgress(99);
		// The page seek is 0-based: progress 99 is page 100, which falls in juz 4 (pages 86 to
		// 113).
		assertEquals("Page 100 Juz 4", page.getText() + " " + juz.getText());
		App.click(dialog, DialogInterface.BUTTON_POSITIVE);
		// Surah 3 starts on page 69 and surah 4 on page 107, so page 100 is in Aal-i-Imraan.
		assertEquals("100 Lan Tanalu Aal-i-Imraan", App.header(reader));

		// The dialog can also be opened by id, and typing a page number moves there the same way.
		reader.showDialog(PagesActivity.DIALOG_GOTO_PAGE);
		enter(R.id.pagenumber_edit, "411");
		assertEquals("411 Subhanallazi Al-Kahf", App.header(reader));
	}

	/** Types into the field of the dialog shown last and presses OK. */
	private static void enter(int field, String text) {
		AlertDialog entry = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) entry.findViewById(field)).setText(text);
		App.click(entry, DialogInterface.BUTTON_POSITIVE);
	}

	private static void saveBookmark(PagesActivity reader, int choice, String name) {
		// In the save list, row 0 makes a new bookmark and asks for a name. A later row replaces
		// the position of an existing bookmark, which is why name is null there.
		App.choose(reader, R.id.savebookmark, choice, DialogInterface.BUTTON_POSITIVE);
		if (name != null)
			enter(R.id.bookmark_name_edit, name);
	}

	@Test
	public void saveBookmark() throws Exception {
		PagesActivity reader = readerOnPage411();
		// An empty name is refused with a toast and nothing is stored.
		saveBookmark(reader, 0, "");
		assertEquals("You must enter a name", ShadowToast.getTextOfLatestToast());
		saveBookmark(reader, 0, "Kahf");
		// Names and positions are kept as two parallel strings, each entry followed by "|~|".
		assertEquals("Kahf|~|", App.state().getString("BOOKMARKS", ""));
		assertEquals("437|~|", App.state().getString("BOOKMARKINDEXES", ""));

		reader.gallery.setSelection(748);
		// Row 1 is the Kahf bookmark; its name stays and its position becomes 748.
		saveBookmark(reader, 1, null);
		assertEquals("Kahf|~|", App.state().getString("BOOKMARKS", ""));
		assertEquals("748|~|", App.state().getString("BOOKMARKINDEXES", ""));
	}

	@Test
	public void goToAndDeleteBookmarks() throws Exception {
		PagesActivity reader = App.reader().get();
		shadowOf(reader).clickMenuItem(R.id.gotobookmark);
		// With no saved bookmarks, the menu shows a toast instead of a list.
		assertEquals("No bookmarks saved", ShadowToast.getTextOfLatestToast());

		App.state().edit().putString("BOOKMARKS", "Start|~|Kahf|~|").putString("BOOKMARKINDEXES", "847|~|437|~|").commit();
		App.choose(reader, R.id.gotobookmark, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals("411 Subhanallazi Al-Kahf", App.header(reader));
		// The negative button deletes the chosen row, here Start, from both strings.
		App.choose(reader, R.id.gotobookmark, 0, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Kahf|~|", App.state().getString("BOOKMARKS", ""));
		assertEquals("437|~|", App.state().getString("BOOKMARKINDEXES", ""));
	}

	@Test
	public void settingsApplyOnReturn() throws Exception {
		PagesActivity reader = App.reader().get();
		int keepScreenOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		// The keep-screen-on flag is set at start with default settings.
		assertEquals(keepScreenOn, reader.getWindow().getAttributes().flags & keepScreenOn);
		shadowOf(reader).clickMenuItem(R.id.preferences);
		ShadowActivity.IntentForResult settings = shadowOf(reader).getNextStartedActivityForResult();
		// Settings are opened with request code 2.
		assertEquals(2, settings.requestCode);
		Preferences screen = App.<Preferences>start(settings.intent).get();
		((CheckBoxPreference) screen.findPreference("PREF_BACKGROUND")).setChecked(false);
		((CheckBoxPreference) screen.findPreference("PREF_STARTONINDEX")).setChecked(true);
		// The reader applies the settings on any result, even code 0, and clears the flag once
		// PREF_BACKGROUND is off.
		shadowOf(reader).receiveResult(settings.intent, 0, null);
		assertEquals(0, reader.getWindow().getAttributes().flags & keepScreenOn);
		assertEquals(IndexTabsActivity.class.getName(), App.tapSplash(App.main()).getComponent().getClassName());
	}

	@Test
	public void aboutOpens() throws Exception {
		PagesActivity reader = App.reader().get();
		shadowOf(reader).clickMenuItem(R.id.about);
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}
}
