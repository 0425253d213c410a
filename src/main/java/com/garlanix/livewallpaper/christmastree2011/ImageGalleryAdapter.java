/*
 * Supplies the gallery with a list of drawable resource ids, inflating one preview view per
 * position and filling its image from that id.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

class ImageGalleryAdapter extends BaseAdapter
{
	ArrayList items;
	final PicselectActivity activity;

	ImageGalleryAdapter(PicselectActivity picselectactivity) {
		items = new ArrayList();
		activity = picselectactivity;
	}

	public void setItems(ArrayList arraylist) {
		// Replaces the list reference; every entry must be an Integer resource id, since getView
		// casts each one.
		items = arraylist;
	}
	
	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * The position doubles as the item id.
	 */
	public long getItemId(int i) {
		return (long) i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		// A fresh view is inflated on every call, and the passed-in view is overwritten rather
		// than reused.
		view = activity.inflater.inflate(R.layout.preview_item, null);
		((ImageView) view.findViewById(0x7f080009))
				.setImageDrawable(activity.getResources().getDrawable(
						((Integer) items.get(i)).intValue()));
		return view;
	}
	

}
