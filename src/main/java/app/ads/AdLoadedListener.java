/*
 * zzcz callback whose zze passes a non-null error's zzb field, with the stored context and two
 * true flags, to utils.a; a null error does nothing.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzay;

public final class AdLoadedListener extends zzcz {
    public final Context context;
    public final zzay utils;

    public AdLoadedListener(zzay utils, Context context) {
        this.context = context;
        this.utils = utils;
    }

    public final void zze(zze error) {
        if (error != null) {
            this.utils.a(this.context, error.zzb, true, true);
        }
    }
}
