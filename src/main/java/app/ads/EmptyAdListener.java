/*
 * Implementation of zzbl that adds no fields or behaviour of its own.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzbl;

public final class EmptyAdListener implements zzbl {
    public EmptyAdListener() {
    }
}
