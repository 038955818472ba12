// Stand-in for Play services' advertising ID client: there are no Play services here, so the lookup fails as on a device without them.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static boolean getIsAdIdFakeForDebugLogging(Context context) throws IOException, l4.b_2, l4.c_2 {
        throw new l4.b_2("Play services are not available");
    }
}
