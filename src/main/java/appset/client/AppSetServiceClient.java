package appset.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;

import apiinternal.ConnectionCallbacks;
import apiinternal.ConnectionFailedListener;

/**
 * Client of the App Set service. The service's binder arrives through the service connection, and
 * getService() speaks to it through an AppSetServiceProxy. Nothing binds the service where Play
 * services are missing, so the looper, settings and listeners are not used here.
 */
public final class AppSetServiceClient implements com.google.android.gms.common.api.a_2.f_2, ServiceConnection {
    private volatile IBinder service;

    public AppSetServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.c_2 clientSettings,
            ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
    }

    /** Throws DeadObjectException while no service is bound. */
    public AppSetServiceProxy getService() throws DeadObjectException {
        IBinder binder = this.service;
        if (binder == null) {
            throw new DeadObjectException("App Set service is not connected");
        }
        return new AppSetServiceProxy(binder);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        this.service = binder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }
}
