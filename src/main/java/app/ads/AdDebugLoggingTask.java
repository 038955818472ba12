/*
 * Background task run through zzb. Its zza asks AdvertisingIdClient whether the advertising ID is
 * the fake one used for debug logging, passes the answer to zzl.zzj and logs it; AsyncTaskRunner
 * is one way to run it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzb;

import java.io.IOException;

public final class AdDebugLoggingTask extends zzb {
    public final Context context;

    public AdDebugLoggingTask(Context context) {
        this.context = context;
    }

    public final void zza() {
        // Stays false when the lookup throws, so a failed lookup reports debug logging as off.
        boolean isAdIdFakeForDebugLogging = false;

        try {
            isAdIdFakeForDebugLogging = AdvertisingIdClient.getIsAdIdFakeForDebugLogging(this.context);
        } catch (IllegalStateException | l4.b_2 | l4.c_2 | IOException e) {
            zzm.zzh("Fail to get isAdIdFakeForDebugLogging", e);
        }

        zzl.zzj(isAdIdFakeForDebugLogging);
        zzm.zzj("Update ad debug logging enablement as " + isAdIdFakeForDebugLogging);
    }
}
