/*
 * Continuous-scroll reader that shows every page image in Globals.mImageIds in a horizontal
 * Gallery. Each page is as wide as the screen and keeps the 473:624 image ratio. A long press
 * toggles a zoomed size, saves the choice and redraws. The overrides below give the inherited
 * PagesActivity logic its way to move and read the gallery's selection.
 */
package com.dramebex.android.thirteenlinequran;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class Pages extends PagesActivity
{

	private ImageAdapter galleryAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		gallery = (Gallery) findViewById(R.id.pages);
		galleryAdapter = new ImageAdapter(this);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemSelectedListener(headerUpdater);
		gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id)		 
			{
				// Toggles and saves the zoom, then notifyDataSetChanged rebuilds the visible pages
				// at the new size. Returning true consumes the long press.
				galleryAdapter.zoom = !galleryAdapter.zoom;
				saveZoomState(galleryAdapter.zoom);
				galleryAdapter.notifyDataSetChanged();
				return true;
			}
		});
		galleryAdapter.zoom=getZoomState();
		loadPage();
	}


	public class ImageAdapter extends BaseAdapter 
	{
		int mGalleryItemBackground;
		private Context mContext;
		public boolean zoom = false;

		public ImageAdapter(Context c) 
		{
			mContext = c;
		}

		public int getCount() 
		{
			return Globals.mImageIds.length;
		}

		public Object getItem(int position) 
		{
			return position;
		}

		public long getItemId(int position) 
		{
			return position;
		}

		/**
		 * Builds a new ImageView on every call. For a 1080 px wide screen, the normal size is
		 * 1080x1424. When zoomed, the width grows by 80/473 to 1262 and the height to 1665, both
		 * truncated from doubles.
		 */
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			ImageView i = new ImageView(mContext);
			i.setImageResource(Globals.mImageIds[position]);
			Gallery.LayoutParams lp;
			if(zoom)
			{
				double normalWidth=Globals.displayWidth;
				double zoomedWidth = normalWidth+normalWidth/473*80;
				lp = new Gallery.LayoutParams((int)zoomedWidth, (int)(zoomedWidth/473*624));
			}
			else
			{	
				lp = new Gallery.LayoutParams(Globals.displayWidth, (int)((double)Globals.displayWidth/473*624));
			}
			i.setLayoutParams(lp);
			// FIT_XY stretches the image to exactly the computed bounds.
			i.setScaleType(ImageView.ScaleType.FIT_XY);
			return i;
		}
	}

	@Override
	protected void setPageSelection(int position)
	{
		// Passing true animates the move to the page.
		gallery.setSelection(position, true);		 
	}

	@Override
	protected int getPageSelection()
	{
		return gallery.getSelectedItemPosition();
	}

	@Override
	protected void loadNewPages(int position, boolean canClose)
	{
		// Moves the gallery to the page, and canClose has no effect here.
		setPageSelection(position);		 
	}
}
