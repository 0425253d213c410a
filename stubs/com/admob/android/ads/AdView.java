// Stand-in for the AdMob SDK's AdView, which no registry serves. There is no ad service here: it
// fetches and shows no ad, and every request fails.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private int primaryTextColor;
    private int secondaryTextColor;
    private String keywords;
    private int requestInterval;
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrimaryTextColor(int color) {
        primaryTextColor = color;
    }

    public void setSecondaryTextColor(int color) {
        secondaryTextColor = color;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setRequestInterval(int seconds) {
        requestInterval = seconds;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** No ad service answers, so the listener, if any, hears of a failure. */
    public void requestFreshAd() {
        if (adListener != null) {
            adListener.onFailedToReceiveAd(this);
        }
    }

    public void cleanup() {
        adListener = null;
    }
}
