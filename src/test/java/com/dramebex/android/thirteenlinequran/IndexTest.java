/*
 * Drives the index screen from a running reader: opens it from the menu, starts the activity the
 * reader asked for and taps a row. It then hands the result back to the reader by hand, since
 * Robolectric does not deliver activity results on its own. It checks which tab opens, the tab
 * icons, and that the chosen surah or juz start page becomes the reader's header in both readers.
 */
package com.dramebex.android.thirteenlinequran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

	/** Opens the index from the reader's menu and returns it. */
	private static IndexTabsActivity openIndex(PagesActivity reader) throws Exception {
		shadowOf(reader).clickMenuItem(R.id.index);
		ShadowActivity.IntentForResult index = shadowOf(reader).getNextStartedActivityForResult();
		// The reader asks for the index with request code 1; Main uses 0.
		assertEquals(1, index.requestCode);
		return App.<IndexTabsActivity>start(index.intent).get();
	}

	private static int iconOf(TabLayout.Tab tab) {
		return shadowOf(tab.getIcon()).getCreatedFromResId();
	}

	@Test
	public void opensOnTheSavedTab() throws Exception {
		PagesActivity reader = App.reader().get();
		IndexTabsActivity index = openIndex(reader);
		// With no INDEX_TYPE written yet, the juz tab is selected.
		assertEquals(1, index.tabLayout.getSelectedTabPosition());
		// The selected tab shows a white icon and the other tab a grey one.
		assertEquals(R.drawable.ic_tab_juz_white, iconOf(index.tabLayout.getTabAt(1)));
		assertEquals(R.drawable.ic_tab_surah_grey, iconOf(index.tabLayout.getTabAt(0)));

		App.state().edit().putInt("INDEX_TYPE", 0).commit();
		index = openIndex(reader);
		assertEquals(0, index.viewPager.getCurrentItem());
		assertEquals(R.drawable.ic_tab_surah_white, iconOf(index.tabLayout.getTabAt(0)));
	}

	@Test
	public void pickedSurahOrJuzIsWhereTheReaderStands() throws Exception {
		PagesActivity reader = App.reader().get();
		IndexTabsActivity index = openIndex(reader);
		index.tabLayout.getTabAt(0).select();
		// Idling lets the surah fragment start and fill its list before it is looked up.
		App.idle();
		ListView surahs = index.findViewById(R.id.ListViewSurah);
		// Row 17 is surah 18, Al-Kahf, which starts on page 411.
		surahs.performItemClick(null, 17, 17);
		assertTrue(index.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(index).getResultCode());
		shadowOf(reader).receiveResult(index.getIntent(), shadowOf(index).getResultCode(), null);
		App.idle();
		assertEquals("411 Subhanallazi Al-Kahf", App.header(reader));

		// With continuous scroll, the same steps run against Pages instead of TwoPages.
		App.settings().edit().putBoolean("PREF_CONTSCROLL", true).commit();
		reader = App.reader().get();
		index = openIndex(reader);
		ListView juz = index.findViewById(R.id.ListViewJuz);
		// Row 29 is juz 30, which starts on page 816.
		juz.performItemClick(null, 29, 29);
		assertEquals(Activity.RESULT_OK, shadowOf(index).getResultCode());
		shadowOf(reader).receiveResult(index.getIntent(), shadowOf(index).getResultCode(), null);
		App.idle();
		assertEquals("816 Amma Yatasa'alun An-Naba", App.header(reader));
	}
}
