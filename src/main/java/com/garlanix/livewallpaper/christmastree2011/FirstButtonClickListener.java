/*
 * Confirm handler for the image selection activity: it returns the current gallery choice to the
 * caller and closes the activity.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FirstButtonClickListener 
implements android.view.View.OnClickListener {
final PicselectActivity activity;

FirstButtonClickListener(PicselectActivity picselectactivity) {
activity = picselectactivity;
}

/**
 * Returns the chosen index under "return_IMG" with RESULT_OK.
 */
public void onClick(View view) {
Intent intent = new Intent();
// selectedIndex is updated by the gallery selection listener and falls back to 0 when nothing is
// selected.
intent.putExtra("return_IMG", activity.selectedIndex);
activity.setResult(Activity.RESULT_OK, intent);
activity.finish();
}
}
