// Stand-in for the Mobile Ads SDK's UI utilities: a() shows a message alert on the main thread.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.ErrorDialogRunnable;

public class zzay {
    public void a(Context context, String message, boolean isError, boolean neutralOnly) {
        new Handler(Looper.getMainLooper()).post(new ErrorDialogRunnable(this, context, message, isError, neutralOnly));
    }
}
