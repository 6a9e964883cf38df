package com.dramebex.android.thirteenlinequran;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Index tab listing the surahs. Choosing one stores its start page as the reading position and
 * closes the index.
 */
public class SurahIndex extends Fragment {

	protected ListView mListView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Globals.displayHeight = displaymetrics.heightPixels;
		// Refreshed here because the row sizes in SurahListAdapter are computed from these values.
		Globals.displayWidth = displaymetrics.widthPixels;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.listview, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the adapter and click listener are rebuilt each time the tab
		// becomes visible.
		startSurahIndex();
	}
	
	private void startSurahIndex() {
		// The list is looked up through the activity's view hierarchy, not through this fragment's
		// own view.
		mListView = (ListView)getActivity().findViewById(R.id.ListViewSurah);
		mListView.setAdapter(new SurahListAdapter(getActivity()));
		registerForContextMenu(mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openPage(SurahIndex.this, Globals.surahPageNos[position]);
			}
		});
	}

	/**
	 * Stores the chosen start page as the reading position and closes the index; the juz tab
	 * uses it too.
	 */
	static void openPage(Fragment index, int pageNo) {
		Activity activity = index.getActivity();
		SharedPreferences prefs = activity.getSharedPreferences(index.getString(R.string.STATE), Activity.MODE_PRIVATE); 
		SharedPreferences.Editor prefsEditor = prefs.edit();
		// Converts the page number to a gallery position with the same 848 - page mapping
		// PagesActivity uses.
		prefsEditor.putInt(index.getString(R.string.PAGE_INDEX), 848 - pageNo);
		// commit is synchronous, so the value is on disk before the result reaches
		// PagesActivity. If it fails, no RESULT_OK is set, and the caller treats the
		// return as cancelled.
		if (prefsEditor.commit()) {
			// When hosted inside a parent activity, the result has to be set on that
			// parent for the caller to receive it.
			if (activity.getParent() == null)
				activity.setResult(Activity.RESULT_OK);
			else {
				activity.getParent().setResult(Activity.RESULT_OK);
			}
		}
		activity.finish();
	}
	
	private static class SurahListAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public SurahListAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return Globals.surahNames.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A ViewHolder keeps references to children views to avoid unneccessary
			// calls
			// to findViewById() on each row.
			int div = 8;
			// Wider-than-tall displays fit 5 rows per screen height instead of 8.
			if (Globals.displayHeight < Globals.displayWidth)
				div = 5;

			// When convertView is not null, we can reuse it directly, there is no
			// need
			// to re-inflate it. We only inflate a new View when the convertView
			// supplied
			// by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listitem, null);
				// A 1600 px tall portrait display gives rows of at least 200 px, 50 px padding and
				// a 100 px image height cap.
				convertView.setMinimumHeight(Globals.displayHeight / div);
				// Creates a ViewHolder and store references to the two children views
				// we want to bind data to.
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.NameImageView);
				// Sizing is applied only when a row is first inflated. Recycled rows keep the
				// sizes from their first use.
				holder.image.setPadding(Globals.displayHeight / (4 * div), Globals.displayHeight / (4 * div),
						Globals.displayHeight / (4 * div), Globals.displayHeight / (4 * div));
				holder.image.setMaxHeight((Globals.displayHeight / (2 * div)));
				holder.text = (TextView) convertView.findViewById(R.id.NameTextView);
				holder.text.setMaxLines(2);
				holder.text.setPadding(Globals.displayHeight / (4 * div), Globals.displayHeight / (4 * div),
						Globals.displayHeight / (4 * div), Globals.displayHeight / (4 * div));

				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to the TextView
				// and the ImageView.
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind the data efficiently with the holder.
			holder.image.setImageResource(Globals.surahNameImages[position]);
			// Indexes surahNames and surahNameImages with the same position, so the two arrays
			// must have the same length and order.
			holder.text.setText("Surah " + Globals.surahNames[position]);

			return convertView;
		}

		static class ViewHolder {
			ImageView image;
			TextView text;
		}
	}

}
