// Stand-in for the Play services remote call: the part of an API call that talks to the service.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface a_2 {
    void a(Object client, Object source) throws RemoteException;
}
