/*
 * Failure callback for loading one URL: it logs the URL and error text, then completes the
 * AdResponseFuture with null, so the failure reaches it as a null response.
 */
package app.ads;

import b5.ac;
import b5.fc;

import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzbq;

public final class UrlLoadFailureListener implements ac {
    public final AdResponseFuture callback;
    public final String url;

    public UrlLoadFailureListener(zzbq request, String url, AdResponseFuture callback) {
        super();
        this.url = url;
        this.callback = callback;
    }

    public final void a(fc error) {
        String errorText = error.toString();
        zzm.zzj("Failed to load URL: " + this.url + "\n" + errorText);
        this.callback.zza(null);
    }
}
