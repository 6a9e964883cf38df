/*
 * Shows the book two pages at a time by giving the Gallery one item per spread. It translates
 * between spread indexes and the single-page positions that PagesActivity works with.
 * getPageSelection reports a spread as its right page's position. setPageSelection and
 * loadNewPages map any page position back to its spread by halving, so the shared code can treat
 * both readers alike.
 */
package com.dramebex.android.thirteenlinequran;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The reader that shows two facing pages at a time, the way the printed book lies open. Gallery
 * item k is one spread: page 847 - 2k on the right and page 848 - 2k on the left, so item 0 holds
 * pages 847 and 848 and item 423 pages 1 and 2.
 */
public class TwoPages extends PagesActivity
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// This class sets no content view of its own, so super.onCreate must run before
		// findViewById can find the gallery.
		super.onCreate(savedInstanceState);
		gallery = (Gallery) findViewById(R.id.pages);
		gallery.setAdapter(new SpreadAdapter());
		gallery.setOnItemSelectedListener(headerUpdater);
		loadPage();
	}

	private class SpreadAdapter extends BaseAdapter
	{
		public int getCount()
		{
			// 848 positions make 424 spreads, items 0 to 423.
			return Globals.mImageIds.length / 2;
		}

		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			LinearLayout spread = new LinearLayout(TwoPages.this);
			// Each page takes half the spread's width and keeps the 473:624 proportion.
			int width = Globals.displayWidth / 2;
			// Gallery position 2k (page 848 - 2k) goes left, 2k + 1 (page 847 - 2k) right.
			for (int i = 2 * position; i <= 2 * position + 1; i++)
			{
				ImageView page = new ImageView(TwoPages.this);
				page.setImageResource(Globals.mImageIds[i]);
				page.setScaleType(ImageView.ScaleType.FIT_XY);
				// Height uses integer division: a half-width of 360 gives 360 * 624 / 473 = 474.
				spread.addView(page, new LinearLayout.LayoutParams(width, width * 624 / 473));
			}
			return spread;
		}
	}

	/** The position of the spread's right page, so page = 848 - position as everywhere else. */
	@Override
	protected int getPageSelection()
	{
		// Spread 218 gives position 437, which is page 411.
		return 2 * gallery.getSelectedItemPosition() + 1;
	}

	/** Moves to the spread that holds the page at this position. */
	@Override
	protected void setPageSelection(int position)
	{
		// Halving sends both 2k and 2k + 1 to spread k, so positions 436 and 437 both land on
		// spread 218.
		gallery.setSelection(position / 2, true);
	}

	@Override
	protected void loadNewPages(int position, boolean canClose)
	{
		// Loading a new page in this reader only moves to the spread that holds it.
		setPageSelection(position);
	}
}
