// Stand-in for the Mobile Ads SDK's broadcast handler: records the last broadcast it was handed.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.Intent;

public class zzcm {
    public Context context;
    public Intent intent;

    public static void a(zzcm handler, Context context, Intent intent) {
        handler.context = context;
        handler.intent = intent;
    }
}
