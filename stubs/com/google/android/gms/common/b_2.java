// Stand-in for the Play services availability check: looks the services package up on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 f() {
        return INSTANCE;
    }

    /** 0 when the services are installed at minVersion or later, 1 when missing, 2 when older. */
    public int h(Context context, int minVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.getLongVersionCode() >= minVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
