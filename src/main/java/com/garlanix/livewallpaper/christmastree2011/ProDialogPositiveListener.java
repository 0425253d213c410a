/*
 * Positive-button handler for a settings dialog that opens the app-details URI below through an
 * ACTION_VIEW intent started from the settings activity.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ProDialogPositiveListener 
	implements DialogInterface.OnClickListener {
final ChristmasTreeSetting setting;

ProDialogPositiveListener(ChristmasTreeSetting christmastreesetting) {
	setting = christmastreesetting;
}

@Override
public void onClick(DialogInterface dialoginterface, int whichButton) {  
	Uri uri = Uri.parse("market://details?id=com.example.livewallpaper.christmastree");
	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	// startActivity throws ActivityNotFoundException when no installed app handles this URI
	// scheme, and nothing here catches it.
	setting.startActivity(intent);
}
}
