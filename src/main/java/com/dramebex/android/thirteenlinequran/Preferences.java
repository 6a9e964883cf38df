/*
 * Shows the settings screen from the preferences XML resource; PreferenceActivity stores each
 * change in the default shared preferences, the store that App.settings() reads in the tests.
 */
package com.dramebex.android.thirteenlinequran;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen: start on the index, continuous scroll and keep the screen on.
 */
public class Preferences extends PreferenceActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
