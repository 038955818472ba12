/*
 * Base class for client-side binder calls. obtainRequestParcel returns a pooled parcel that
 * already carries the IAppSetService interface token. transactAndCheck sends the parcel as
 * transaction 1 and rethrows any exception the remote side wrote into the reply. It recycles both
 * parcels in finally, so callers must not touch the request parcel afterwards.
 */
package appset.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {
    public final String descriptor;
    public final IBinder binder;

    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final void transactAndCheck(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes this a blocking call, so the reply is filled in before readException
            // inspects it.
            this.binder.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public InterfaceProxy(IBinder iBinder, String descriptor) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }
}
