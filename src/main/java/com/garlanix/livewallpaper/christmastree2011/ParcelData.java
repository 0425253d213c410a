package com.garlanix.livewallpaper.christmastree2011;

import android.os.Parcel;

/**
 * What ParcelCreator rebuilds from a Parcel; it carries no fields.
 */
class ParcelData {
	/**
	 * The parcel is never read, so nothing is taken from it.
	 */
	ParcelData(Parcel parcel) {
	}
}
