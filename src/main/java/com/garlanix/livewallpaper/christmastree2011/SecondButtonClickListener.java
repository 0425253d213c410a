/*
 * Closes the selection activity without calling setResult, so the caller receives RESULT_CANCELED
 * unless a result was set earlier.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.view.View;

class SecondButtonClickListener
	implements android.view.View.OnClickListener {
final PicselectActivity activity;

SecondButtonClickListener(PicselectActivity picselectactivity) {
	activity = picselectactivity;
}

public void onClick(View view) {
	activity.finish();
}
}
