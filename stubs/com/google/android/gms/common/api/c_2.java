// Stand-in for the Play services API client base: makes the API's client and runs calls on it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import tasks.Task;
import tasks.TaskSource;

public class c_2<O> {
    /** Client settings; c is the default. */
    public static final class a_2 {
        public static final a_2 c = new a_2();

        private a_2() {
        }
    }

    private final Context context;
    private final com.google.android.gms.common.api.a_2<O> api;
    private final O options;

    public c_2(Context context, com.google.android.gms.common.api.a_2<O> api, O options, a_2 settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /**
     * Runs the call's remote part on a new client of the API. The task completes when the call
     * reports back, or fails with the RemoteException the call throws.
     */
    public <T> Task<T> e(com.google.android.gms.common.api.internal.b_2 call) {
        TaskSource<T> source = new TaskSource<>();
        Object client = api.builder.b(context, Looper.getMainLooper(), new com.google.android.gms.common.internal.c_2(),
                options, null, null);
        try {
            call.remote.a(client, source);
        } catch (RemoteException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
