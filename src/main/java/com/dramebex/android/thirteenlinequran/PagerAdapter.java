/*
 * Supplies the index ViewPager with a fresh fragment per tab position: a SurahIndex for position 0
 * and a JuzIndex for any other.
 */
package com.dramebex.android.thirteenlinequran;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Hands the index's ViewPager one page per tab: the surah index at 0 and the juz index at 1.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    private final int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int numOfTabs) {
        // Only the fragment on screen is resumed; the other tab's fragment stays started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mNumOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields a juz tab, so a count above 2 repeats it.
        if (position == 0)
            return new SurahIndex();
        return new JuzIndex();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
