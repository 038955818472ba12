// Stand-in for the Mobile Ads SDK's mediation banner listener: the callbacks a banner adapter reports to.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

public interface MediationBannerListener {
    void onAdLoaded(CustomEventAdapter adapter);

    void onAdFailedToLoad(CustomEventAdapter adapter, int errorCode);

    void onAdFailedToLoad(CustomEventAdapter adapter, AdError adError);

    void onAdOpened(CustomEventAdapter adapter);

    void onAdClosed(CustomEventAdapter adapter);

    void onAdLeftApplication(CustomEventAdapter adapter);

    void onAdClicked(CustomEventAdapter adapter);
}
