/*
 * Splash screen that starts the app. onCreate applies the default preferences, records the screen
 * size in Globals, clears the START_INDEX_DONE flag and sizes the splash image to fit the screen.
 * A tap opens the reader. If PREF_STARTONINDEX is set, the index opens first and the reader starts
 * once it returns. The reader is Pages when PREF_CONTSCROLL is set and TwoPages otherwise, and the
 * splash finishes after starting it.
 */
package com.dramebex.android.thirteenlinequran;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

public class Main extends Activity implements View.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// With false, defaults are written only if they have not been applied before, so user
		// choices are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Globals.displayHeight=dm.heightPixels;
		Globals.displayWidth=dm.widthPixels;

		//init state element - START_INDEX_DONE
		SharedPreferences prefs = getSharedPreferences(getString(R.string.STATE), MODE_PRIVATE);
    	SharedPreferences.Editor editor = prefs.edit();
    	// The flag is reset to false on every launch through this screen.
    	editor.putBoolean(getString(R.string.START_INDEX_DONE), false);
    	editor.commit();
    	
		ImageView splashImage = (ImageView)findViewById(R.id.SplashImage);
		/* set maximum displayed image so that it fit the screen */
		// A screen taller in proportion than the 473:624 image is limited by its width.
		if(Globals.displayHeight*473>=Globals.displayWidth*624)
		{
			// On a 1080x1920 screen, 1920*473 = 908160 is at least 1080*624 = 673920, so the width
			// caps at 1080 and the height at 1080*624/473 = 1424 after integer division.
			splashImage.setMaxWidth(Globals.displayWidth);
			splashImage.setMaxHeight(Globals.displayWidth*624/473);
		}
		else
		{
			// On a 1920x1080 screen, 1080*473 is below 1920*624, so the height caps at 1080 and
			// the width at 1080*473/624 = 818.
			splashImage.setMaxWidth(Globals.displayHeight*473/624);
			splashImage.setMaxHeight(Globals.displayHeight);
		}
		
		splashImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if(prefs.getBoolean(getString(R.string.PREF_STARTONINDEX), false))
		{
			Intent myIntent = new Intent(this, IndexTabsActivity.class);
			// Request code 0 is what onActivityResult checks for to start the reader when the
			// index returns.
			this.startActivityForResult(myIntent, 0);
			overridePendingTransition(R.anim.activity_indexopen_enter, R.anim.activity_indexopen_exit);
		}
		else
		{
			Intent myIntent=null;
			if(prefs.getBoolean(getString(R.string.PREF_CONTSCROLL), false))
				myIntent = new Intent(this, Pages.class);
			else
				myIntent = new Intent(this, TwoPages.class);
			this.startActivity(myIntent);
			overridePendingTransition(R.anim.activity_turnleft_enter, R.anim.activity_turnleft_exit);
			// Finishing removes the splash, so Back from the reader does not return here.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The result code is not checked, so any return from the index opens the reader.
		if(requestCode==0)
		{
			Intent myIntent=null;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if(prefs.getBoolean(getString(R.string.PREF_CONTSCROLL), false))
				myIntent = new Intent(this, Pages.class);
			else
				myIntent = new Intent(this, TwoPages.class);
			this.startActivity(myIntent);
			overridePendingTransition(R.anim.activity_indexclose_enter, R.anim.activity_indexclose_exit);
			finish();
		}
	}
}
