/*
 * Builds the AppSetServiceClient connection object for the AppSet API and is registered as
 * CLIENT_BUILDER in AppSetClient. Context, looper, settings and both connection listeners are
 * passed straight to the new client.
 */
package appset.client;

import android.content.Context;
import android.os.Looper;

import apiinternal.ConnectionCallbacks;
import apiinternal.ConnectionFailedListener;

public final class AppSetClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper,
            com.google.android.gms.common.internal.c_2 clientSettings, Object apiOptions,
            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
        // Options of any other type make this cast throw ClassCastException.
        com.google.android.gms.common.api.a_2.d_2.c_2 options = (com.google.android.gms.common.api.a_2.d_2.c_2) apiOptions;
        return new AppSetServiceClient(context, looper, clientSettings, connectionCallbacks, failedListener);
    }
}
