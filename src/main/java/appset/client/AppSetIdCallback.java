/*
 * Binder interface through which the AppSet service returns a status and the ID data for one
 * request.
 */
package appset.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public interface AppSetIdCallback extends IInterface {
    void onResult(Status status, zzc idInfo) throws RemoteException;
}
