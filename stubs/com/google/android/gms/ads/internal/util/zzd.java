// Stand-in for the Mobile Ads SDK's context-state refresh: records the context it was last given.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public final class zzd {
    public static Context context;

    public static void zza(Context context) {
        zzd.context = context;
    }
}
