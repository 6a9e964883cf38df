/*
 * Test helpers that build Main under Robolectric, tap its splash, start whatever activity it asked
 * for and drive the readers' menus and dialogs. Each helper runs the main looper after acting, so
 * posted work such as header updates has finished before a test reads the result. Settings and
 * reading state live in two separate preference stores. Tests change them before building an
 * activity so the activity reads the new values when it is created.
 */
package com.dramebex.android.thirteenlinequran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Opens the app's screens the way the app itself joins them, from Main's splash on. */
class App {

	static SharedPreferences settings() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * The "STATE" store holds the reading position, the index tab and the bookmarks under
	 * PAGE_INDEX, INDEX_TYPE, BOOKMARKS and BOOKMARKINDEXES.
	 */
	static SharedPreferences state() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("STATE", Context.MODE_PRIVATE);
	}

	static Main main() {
		// setup() takes Main through create, start and resume and makes it visible.
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** Taps the splash and returns what Main started. */
	static Intent tapSplash(Main main) {
		main.findViewById(R.id.SplashImage).performClick();
		// Returns null if the tap started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
		// The activity class comes from the intent's component name. Because of the unchecked
		// cast, the caller's T must match that class, or a ClassCastException appears when the
		// result is used.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		idle();
		return controller;
	}

	/** The reader that a tap on the splash opens. */
	static ActivityController<PagesActivity> reader() throws Exception {
		return start(tapSplash(main()));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Opens a bookmark list from the reader's menu, picks a row and presses a button. */
	static void choose(PagesActivity reader, int menuItem, int choice, int button) {
		shadowOf(reader).clickMenuItem(menuItem);
		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		// Passes no row view; the row position doubles as the item id.
		list.getListView().performItemClick(null, choice, choice);
		click(list, button);
	}

	static String header(PagesActivity reader) {
		// The tests show the page number in the center, the juz name on the right and the surah
		// name on the left, as in "411 Subhanallazi Al-Kahf".
		return reader.centerText.getText() + " " + reader.rightText.getText() + " " + reader.leftText.getText();
	}
}
