// Stand-in for the Mobile Ads SDK's background task base: zza() is the work, a() records the thread it runs on.
package com.google.android.gms.ads.internal.util;

public abstract class zzb {
    public Thread thread;

    public abstract void zza();

    public static void a(zzb task, Thread thread) {
        task.thread = thread;
    }
}
