/*
 * Shows the surah and juz index lists as two tabs above a swipeable ViewPager, with one
 * PagerAdapter page per tab, and remembers the last tab. The pager and the tabs drive each other:
 * a swipe selects the matching tab, and a tab selection moves the pager. Each selection saves its
 * position under INDEX_TYPE in the STATE preferences and swaps that tab's icon from grey to white.
 * onResume restores the saved position and whitens its icon.
 */
package com.dramebex.android.thirteenlinequran;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class IndexTabsActivity extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Globals.displayHeight=dm.heightPixels;
        Globals.displayWidth=dm.widthPixels;
        setContentView(R.layout.indextablayout);
        // A display wider than tall is treated as landscape, and the window goes fullscreen.
        if(Globals.displayWidth>Globals.displayHeight)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Both tabs start with grey icons and only turn white on selection or in onResume.
        tabLayout.addTab(tabLayout.newTab().setText("Surah Index").setIcon(R.drawable.ic_tab_surah_grey));
        tabLayout.addTab(tabLayout.newTab().setText("Juz Index").setIcon(R.drawable.ic_tab_juz_grey));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count comes from the tab count, so this call must follow the two addTab calls
        // to get two pages.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // A swipe selects the matching tab, and onTabSelected then moves the pager to the page it
        // is already on.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(getString(R.string.INDEX_TYPE), tab.getPosition());
                editor.commit();
                // Positions other than 0 and 1 leave the icon unchanged.
                switch (tab.getPosition()){
                    case 0:
                        tab.setIcon(R.drawable.ic_tab_surah_white);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.ic_tab_juz_white);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:
                        tab.setIcon(R.drawable.ic_tab_surah_grey);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.ic_tab_juz_grey);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
        // A default of 1 opens the juz tab on first use.
        int tab=preferences.getInt(getString(R.string.INDEX_TYPE), 1);
        // Moving to a different page selects its tab through the page listener. The icon is also
        // set below because no selection event fires when the saved tab is already selected, for
        // example tab 0 at startup.
        viewPager.setCurrentItem(tab);
        switch (tab){
            case 0:
                tabLayout.getTabAt(0).setIcon(R.drawable.ic_tab_surah_white);
                break;
            case 1:
                tabLayout.getTabAt(1).setIcon(R.drawable.ic_tab_juz_white);
                break;
        }
    }

    protected void OnPause()
    {
        SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the selected position under the same key that onTabSelected writes.
        editor.putInt(getString(R.string.INDEX_TYPE), tabLayout.getSelectedTabPosition());
        editor.commit();
    }
}
