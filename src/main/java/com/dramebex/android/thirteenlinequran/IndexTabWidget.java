/*
 * Shows the two index lists as tabs, a surah tab hosting SurahIndex and a juz tab hosting
 * JuzIndex, and remembers which tab was last in use. onCreate stores the screen size in Globals,
 * builds both tabs and installs a listener that saves the current tab index under INDEX_TYPE in
 * the STATE preferences and recolors the tab strip. onResume reads that index back and selects it,
 * so it relies on onCreate having set tabHost and tabChangeListener first.
 */
package com.dramebex.android.thirteenlinequran;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class IndexTabWidget extends TabActivity
{
	TabHost tabHost;
	TabHost.OnTabChangeListener tabChangeListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// These shared sizes are read by other screens, such as the page width and height in
		// Pages.
		Globals.displayHeight=dm.heightPixels;
		Globals.displayWidth=dm.widthPixels;
		setContentView(R.layout.indextabhost);
		// A display wider than tall is treated as landscape, and the window goes fullscreen,
		// hiding the status bar.
		if(Globals.displayWidth>Globals.displayHeight)
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		Resources res = getResources(); // Resource object to get Drawables
		tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec;
		Intent intent;
		
		//Surah name tab
		intent = new Intent().setClass(this, SurahIndex.class);
		spec = tabHost.newTabSpec("surahindex").setIndicator("Surah Index", res.getDrawable(R.drawable.ic_tab_surah)).setContent(intent);
		tabHost.addTab(spec);

		//Juz' tab	 
		intent = new Intent().setClass(this, JuzIndex.class);
		spec = tabHost.newTabSpec("juzindex").setIndicator("Juz Index", res.getDrawable(R.drawable.ic_tab_juz)).setContent(intent);
		tabHost.addTab(spec);
		
		tabHost.setOnTabChangedListener(tabChangeListener = new TabHost.OnTabChangeListener() {

			public void onTabChanged(String tabname) {				 
				// The position is written with commit, which saves it synchronously before the
				// strip is recolored.
				SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		    	SharedPreferences.Editor editor = prefs.edit();
		    	editor.putInt(getString(R.string.INDEX_TYPE), tabHost.getCurrentTab());
		    	editor.commit();
		    	// Every tab is first reset to the dark color with a black title, so only the
		    	// current tab keeps the highlight set below.
		    	for(int i=0; i<tabHost.getTabWidget().getChildCount(); i++)
		    	{
		    	    tabHost.getTabWidget().getChildAt(i).setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark));
		    	    TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
		    	    tv.setTextColor(Color.BLACK);
		    	}
		    	tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundColor(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimary));
		    	TextView tv = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
		    	tv.setTextColor(Color.WHITE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences preferences = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
		// A default of 1 opens the juz tab when no choice has been saved yet.
		int tab=preferences.getInt(getString(R.string.INDEX_TYPE), 1);
		// Tab 0 is already current once the tabs are added, and setCurrentTab fires no change for it.
		if(tab==tabHost.getCurrentTab())
			tabChangeListener.onTabChanged(tabHost.getCurrentTabTag());
		// Selecting a tab other than the current one fires the listener, which recolors the strip
		// and saves the index again.
		tabHost.setCurrentTab(tab);
	}

	/**
	 * Writes the current tab index under the same key that the listener uses.
	 */
	protected void OnPause()
	{
		SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putInt(getString(R.string.INDEX_TYPE), tabHost.getCurrentTab());
    	editor.commit();
	}
}
