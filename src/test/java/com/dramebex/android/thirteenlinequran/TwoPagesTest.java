/*
 * Checks how TwoPages maps between spreads and single-page positions. A saved position opens on
 * its spread, and moving to a spread saves its right page's position. Go-to-page and bookmarks
 * land on the spread holding their page. The header always shows the spread's right page, so a
 * target that is a left page shows the page before it.
 */
package com.dramebex.android.thirteenlinequran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TwoPagesTest {

	@Test
	public void spreadsOpenMoveAndAreSaved() throws Exception {
		App.state().edit().putInt("PAGE_INDEX", 437).commit(); // page 411
		ActivityController<PagesActivity> controller = App.reader();
		PagesActivity reader = controller.get();
		assertEquals(TwoPages.class, reader.getClass());
		// 437 / 2 = 218.
		assertEquals(218, reader.gallery.getSelectedItemPosition());
		assertEquals("411 Subhanallazi Al-Kahf", App.header(reader));

		reader.gallery.setSelection(219);
		App.idle();
		// Spread 219's right page is position 439, which is page 409, in Al-Israa (surah 17, from
		// page 395).
		assertEquals("409 Subhanallazi Al-Israa", App.header(reader));
		controller.pause();
		// Pausing saves 2 * 219 + 1 = 439.
		assertEquals(439, App.state().getInt("PAGE_INDEX", 0));
	}

	@Test
	public void goToPageAndBookmarkLandOnTheirSpread() throws Exception {
		PagesActivity reader = App.reader().get();
		assertEquals("1 Alif Lam Mim Al-Faatiha", App.header(reader));
		shadowOf(reader).clickMenuItem(R.id.gotopage);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Page 1 is seek progress 0.
		assertEquals(0, ((SeekBar) dialog.findViewById(R.id.seek)).getProgress());
		((SeekBar) dialog.findViewById(R.id.seek)).setProgress(99); // page 100, the left of 99's spread
		App.click(dialog, DialogInterface.BUTTON_POSITIVE);
		// Page 100 is position 748, and 748 / 2 = 374.
		assertEquals(374, reader.gallery.getSelectedItemPosition());
		// The header shows spread 374's right page, position 749, which is page 99.
		assertEquals("99 Lan Tanalu Aal-i-Imraan", App.header(reader));

		App.state().edit().putString("BOOKMARKS", "Baqara|~|").putString("BOOKMARKINDEXES", "846|~|").commit();
		App.choose(reader, R.id.gotobookmark, 0, DialogInterface.BUTTON_POSITIVE);
		// Position 846 is page 2, and 846 / 2 = 423, the spread of pages 1 and 2.
		assertEquals(423, reader.gallery.getSelectedItemPosition());
		assertEquals("1 Alif Lam Mim Al-Faatiha", App.header(reader));
	}
}
