// Stand-in for the Google ad SDK's AdView, which no registry serves. There is no ad service here:
// it fetches and shows no ad, and only takes the banner's place in the layout.
package com.google.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    public AdView(Context context, AdSize adSize, String adUnitId) {
        super(context);
        this.adSize = adSize;
    }

    /** As high as its AdSize; as wide as the layout offers. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /** With no ad service, nothing is fetched. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
