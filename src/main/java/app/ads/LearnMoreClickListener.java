/*
 * Handles the Learn More button that ErrorDialogRunnable adds: on a click it opens a fixed support
 * page through zzt.zzU with the runnable's context, ignoring the dialog and which button fired.
 */
package app.ads;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.ads.internal.zzu;

public final class LearnMoreClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogRunnable runnable;

    public LearnMoreClickListener(ErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        zzu.zzp();
        zzt.zzU(this.runnable.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
    }
}
