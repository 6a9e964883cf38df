/*
 * Fills the juz tab's list with one label per juz, built from each juz's start page. On a tap it
 * passes that start page to SurahIndex.openPage, which the surah tab also uses.
 */
package com.dramebex.android.thirteenlinequran;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * Index tab listing the 30 juz. Choosing one stores its start page as the reading position and
 * closes the index.
 */
public class JuzIndex extends Fragment {

	protected ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.juzlistview, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Labels are rebuilt on every onStart, one per entry of paraPageNos, e.g. "Juz 2 -
		// Sayaqul".
		String[] juzNames = new String[Globals.paraPageNos.length];
		for (int juz = 1; juz <= juzNames.length; juz++)
			juzNames[juz - 1] = "Juz " + juz + " - " + Globals.getParaName(Globals.paraPageNos[juz - 1]);
		// Looked up through the activity, like the surah tab's list, so it has an id of its own.
		mListView = (ListView)getActivity().findViewById(R.id.ListViewJuz);
		mListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.listitem, R.id.NameTextView, juzNames));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position is the index into paraPageNos because the labels were built in
				// that same order.
				SurahIndex.openPage(JuzIndex.this, Globals.paraPageNos[position]);
			}
		});
	}
}
