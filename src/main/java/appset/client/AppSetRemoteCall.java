/*
 * Performs the service request once a connection exists. It casts the connected client's service
 * to AppSetServiceProxy, sends a zza built from two nulls, and registers an AppSetIdCallbackImpl
 * that completes the same task source.
 */
package appset.client;

import android.os.RemoteException;

import com.google.android.gms.appset.zza;

import tasks.TaskSource;

public final class AppSetRemoteCall implements com.google.android.gms.common.api.internal.a_2 {
    public final AppSetClient client;

    @Override
    public final void a(Object serviceClient, Object completionSource) throws RemoteException {
        // A service object of any other type makes this cast throw ClassCastException.
        AppSetServiceProxy appSetServiceProxy = (AppSetServiceProxy) ((AppSetServiceClient) serviceClient).getService();
        TaskSource source = (TaskSource) completionSource;
        AppSetClient asc = client;
        zza request = new zza(null, null);
        appSetServiceProxy.requestAppSetId(request, new AppSetIdCallbackImpl(asc, source));
    }

    public AppSetRemoteCall(AppSetClient appSetClient) {
        this.client = appSetClient;
    }
}
