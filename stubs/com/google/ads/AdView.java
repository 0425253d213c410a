// Stand-in for the Google ad SDK's AdView, which no registry serves. There is no ad service here:
// it fetches and shows no ad.
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AdSize adSize, String adUnitId) {
        super(context);
    }

    /** With no ad service, nothing is fetched. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
