/*
 * Receiving side of the IAppSetIdCallback binder interface. dispatchTransaction handles only code
 * 1, where it reads a Status and then the ID data from the parcel and passes both to onResult. Any
 * other code returns false. The read order has to match the order in which the sender wrote the
 * values.
 */
package appset.client;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public abstract class AppSetIdCallbackStub extends InterfaceStub implements AppSetIdCallback {
    public AppSetIdCallbackStub() {
        super("com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        onResult(ParcelUtils.createParcelable(data, Status.CREATOR), ParcelUtils.createParcelable(data, zzc.CREATOR));
        return true;
    }
}
