// Stand-in for the Mobile Ads SDK's custom event banner listener: the callbacks a custom banner event reports to.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdFailedToLoad(AdError adError);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdClicked();
}
