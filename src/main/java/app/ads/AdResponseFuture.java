/*
 * Hands each response given to zza on to the inherited c; UrlLoadFailureListener uses it to
 * complete with null on failure.
 */
package app.ads;

import b5.bc;

import com.google.android.gms.ads.internal.util.zzbm;
import com.google.android.gms.internal.ads.ei;

public final class AdResponseFuture extends ei implements bc {
    public AdResponseFuture(zzbm request) {
    }

    public final void zza(Object response) {
        super.c(response);
    }
}
