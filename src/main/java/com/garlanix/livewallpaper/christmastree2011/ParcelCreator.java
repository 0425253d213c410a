/*
 * Parcelable creator that rebuilds ParcelData from a Parcel and allocates typed arrays of it.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator
	implements Parcelable.Creator {

ParcelCreator() {
}

public ParcelData createFromParcel(Parcel parcel) {
	return new ParcelData(parcel);
}

public ParcelData[] newArray(int i) {
	return new ParcelData[i];
}
}
