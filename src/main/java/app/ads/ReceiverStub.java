/*
 * BroadcastReceiver that calls zzl.zzi() and then zzd.zza with the receiving context; the intent
 * is not read, so every broadcast it is registered for has the same effect.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.ads.internal.util.zzp;
import com.google.android.gms.ads.internal.util.zzt;

public final class ReceiverStub extends BroadcastReceiver {
    public ReceiverStub(zzt utils, zzp receiverOwner) {
        super();
    }

    public final void onReceive(Context context, Intent intent) {
        zzl.zzi();
        zzd.zza(context);
    }
}
