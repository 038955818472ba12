/*
 * Runnable that passes the task and the current thread to zzb.a, then calls the task's zza on that
 * same thread.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zzb;

public final class AsyncTaskRunner implements Runnable {
    public final zzb task;

    public AsyncTaskRunner(zzb task) {
        this.task = task;
    }

    public final void run() {
        zzb.a(this.task, Thread.currentThread());
        this.task.zza();
    }
}
