/*
 * Base class for binder objects that receive IAppSetIdCallback calls. onTransact offers codes
 * above 16777215, Binder's last user transaction code, to Binder's own handling first. Codes
 * within the user range must carry the matching interface token, because enforceInterface throws
 * SecurityException on a mismatch. Whatever is still unhandled goes to dispatchTransaction, which
 * subclasses override.
 */
package appset.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public InterfaceStub(String descriptor) {
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }
}
