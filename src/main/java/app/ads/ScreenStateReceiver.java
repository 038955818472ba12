/*
 * Receiver that reports screen state through zzt.g on the stored utils: true on USER_PRESENT, when
 * the user unlocks, false on SCREEN_OFF, and no call for other actions.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.util.zzt;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final zzt utils;

    public ScreenStateReceiver(zzt utils, zzr receiverOwner) {
        this.utils = utils;
    }

    public final void onReceive(Context context, Intent intent) {
        // Putting the constant first means a null action matches neither branch instead of
        // throwing.
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            zzt.g(this.utils, true);
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            zzt.g(this.utils, false);
        }

    }
}
