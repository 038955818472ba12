/*
 * BroadcastReceiver with no state of its own: every received context and intent goes, with the
 * handler given at construction, to the static zzcm.a.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzcm;

public final class BroadcastListener extends BroadcastReceiver {
    public final zzcm handler;

    public BroadcastListener(zzcm handler) {
        this.handler = handler;
    }

    public final void onReceive(Context context, Intent intent) {
        zzcm.a(this.handler, context, intent);
    }
}
