/*
 * Relays banner callbacks from a custom event to a MediationBannerListener, passing the owning
 * CustomEventAdapter as the source of each event. Each callback first passes a fixed message
 * naming the event to zzm.zze and then forwards the call with the same arguments. As a result, the
 * mediation listener always sees the adapter, never the custom event itself.
 */
package ads.adapter;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public final class AdBannerForwarder implements CustomEventBannerListener {
    public final CustomEventAdapter adapter;
    public final MediationBannerListener listener;

    public AdBannerForwarder(CustomEventAdapter customEventAdapter, MediationBannerListener mediationBannerListener) {
        this.adapter = customEventAdapter;
        this.listener = mediationBannerListener;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        zzm.zze("Custom event adapter called onAdFailedToLoad.");
        this.listener.onAdFailedToLoad(this.adapter, errorCode);
    }

    @Override
    public final void onAdLoaded(View view) {
        zzm.zze("Custom event adapter called onAdLoaded.");
        // The view goes to CustomEventAdapter.a before the listener hears onAdLoaded, so anything
        // the listener does on load runs after that call has returned.
        CustomEventAdapter.a(this.adapter, view);
        this.listener.onAdLoaded(this.adapter);
    }

    @Override
    public final void onAdOpened() {
        zzm.zze("Custom event adapter called onAdOpened.");
        this.listener.onAdOpened(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        zzm.zze("Custom event adapter called onAdClosed.");
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdLeftApplication() {
        zzm.zze("Custom event adapter called onAdLeftApplication.");
        this.listener.onAdLeftApplication(this.adapter);
    }

    @Override
    public final void onAdClicked() {
        zzm.zze("Custom event adapter called onAdClicked.");
        this.listener.onAdClicked(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        zzm.zze("Custom event adapter called onAdFailedToLoad.");
        this.listener.onAdFailedToLoad(this.adapter, adError);
    }
}
