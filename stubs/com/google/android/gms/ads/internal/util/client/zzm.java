// Stand-in for the Mobile Ads SDK's client logger: writes through android.util.Log.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class zzm {
    public static final String TAG = "Ads";

    public static void zze(String message) {
        Log.d(TAG, message);
    }

    public static void zzj(String message) {
        Log.i(TAG, message);
    }

    public static void zzh(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
