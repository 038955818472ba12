// Stand-in for the Mobile Ads SDK's utilities: alert builder, opening a URL, and the user-present flag.
package com.google.android.gms.ads.internal.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class zzt {
    public boolean userPresent;

    public static AlertDialog.Builder zzK(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static void zzU(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public static void g(zzt utils, boolean userPresent) {
        utils.userPresent = userPresent;
    }
}
