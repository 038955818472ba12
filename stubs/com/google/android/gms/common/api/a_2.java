// Stand-in for the Play services API descriptor: a name, the builder of its client and the client's key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import apiinternal.ConnectionCallbacks;
import apiinternal.ConnectionFailedListener;

public class a_2<O> {
    /** API options; c_2 is the kind without options and b its one value. */
    public interface d_2 {
        final class c_2 implements d_2 {
            private c_2() {
            }
        }

        c_2 b = new c_2();
    }

    /** A client that a builder makes. */
    public interface f_2 {
    }

    /** Key of an API's client. */
    public static final class g_2<C extends f_2> {
    }

    /** Makes an API's client for a connection. */
    public abstract static class a_3<C extends f_2, O> {
        public abstract C b(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings,
                O options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener);
    }

    final a_3<?, O> builder;

    public <C extends f_2> a_2(String name, a_3<C, O> builder, g_2<C> key) {
        this.builder = builder;
    }
}
