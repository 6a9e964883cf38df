/*
 * Checks which screen a tap on Main's splash opens under each setting: TwoPages by default, Pages
 * with continuous scroll, and the index when start-on-index is set. After the index, even a
 * cancelled result still opens the reader.
 */
package com.dramebex.android.thirteenlinequran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void tapOpensTheReaderOrTheIndexAsSet() {
		assertEquals(TwoPages.class.getName(), App.tapSplash(App.main()).getComponent().getClassName());

		App.settings().edit().putBoolean("PREF_CONTSCROLL", true).commit();
		assertEquals(Pages.class.getName(), App.tapSplash(App.main()).getComponent().getClassName());

		App.settings().edit().putBoolean("PREF_STARTONINDEX", true).commit();
		Main main = App.main();
		main.findViewById(R.id.SplashImage).performClick();
		ShadowActivity.IntentForResult index = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(IndexTabsActivity.class.getName(), index.intent.getComponent().getClassName());
		// Main asks for the index with request code 0, unlike the reader's 1.
		assertEquals(0, index.requestCode);
		// A cancelled index still leads on to the continuous reader, since PREF_CONTSCROLL is
		// still set.
		shadowOf(main).receiveResult(index.intent, Activity.RESULT_CANCELED, null);
		assertEquals(Pages.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
