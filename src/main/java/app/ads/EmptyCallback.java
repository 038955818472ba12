/*
 * Implementation of zzbv that adds no fields or behaviour of its own.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzbv;

public final class EmptyCallback implements zzbv {
    public EmptyCallback() {
    }
}
