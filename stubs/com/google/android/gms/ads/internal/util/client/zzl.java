// Stand-in for the Mobile Ads SDK's client debug settings: keeps the debug-logging flag and counts zzi() calls.
package com.google.android.gms.ads.internal.util.client;

public final class zzl {
    public static boolean debugLogging;
    public static int zziCalls;

    public static void zzj(boolean enabled) {
        debugLogging = enabled;
    }

    public static void zzi() {
        zziCalls++;
    }
}
