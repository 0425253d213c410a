/*
 * Negative-button handler for a dialog in the settings screen; its onClick is empty, so the click
 * adds no action of its own.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.DialogInterface;

class ProDialogNegativeListener
	implements DialogInterface.OnClickListener {
final ChristmasTreeSetting setting;

ProDialogNegativeListener(ChristmasTreeSetting christmastreesetting) {
	setting = christmastreesetting;
}

@Override
public void onClick(DialogInterface dialoginterface, int i) {
}
}
