// Stand-in for the AdMob SDK's AdListener, which no registry serves.
package com.admob.android.ads;

public interface AdListener {
    void onReceiveAd(AdView adView);

    void onFailedToReceiveAd(AdView adView);

    void onReceiveRefreshedAd(AdView adView);

    void onFailedToReceiveRefreshedAd(AdView adView);
}
