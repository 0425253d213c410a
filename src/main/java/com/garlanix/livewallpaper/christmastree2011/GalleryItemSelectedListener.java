/*
 * Keeps the selection activity in step with the gallery: each selection resets the preview, shows
 * the chosen image and records its position, and losing the selection falls back to index 0.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener
	implements android.widget.AdapterView.OnItemSelectedListener {
final PicselectActivity activity;

GalleryItemSelectedListener(PicselectActivity picselectactivity) {
	activity = picselectactivity;
}

public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
	activity.ResetImage();
	activity.setImage(i);
	activity.selectedIndex = i;
}

public void onNothingSelected(AdapterView adapterview) {
	activity.selectedIndex = 0;
}
}
