/*
 * Sending side of the IAppSetService binder interface. requestAppSetId writes the request
 * parcelable and then the callback binder after the interface token and sends them through
 * transactAndCheck. That call recycles the parcel, so it must not be reused afterwards.
 */
package appset.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.appset.zza;

public final class AppSetServiceProxy extends InterfaceProxy {
    public AppSetServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void requestAppSetId(zza request, AppSetIdCallback appSetIdCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, request);
        ParcelUtils.writeStrongInterface(obtainRequestParcel, appSetIdCallback);
        transactAndCheck(1, obtainRequestParcel);
    }
}
