/*
 * Runnable that shows an AlertDialog, built from the zzt.zzK builder for the stored context, with
 * the stored message. isError picks the title, and neutralOnly chooses between a lone Dismiss
 * button and a Learn More and Dismiss pair, where Learn More goes to LearnMoreClickListener.
 */
package app.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.internal.util.zzay;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.ads.internal.zzu;

public final class ErrorDialogRunnable implements Runnable {
    public final String message;
    public final boolean isError;
    public final boolean neutralOnly;
    public final Context context;

    public ErrorDialogRunnable(zzay utils, Context context, String message, boolean isError, boolean neutralOnly) {
        this.context = context;
        this.message = message;
        this.isError = isError;
        this.neutralOnly = neutralOnly;
    }

    public final void run() {
        zzu.zzp();
        AlertDialog.Builder builder = zzt.zzK(this.context);
        builder.setMessage(this.message);
        if (this.isError) {
            builder.setTitle("Error");
        } else {
            builder.setTitle("Info");
        }

        // Buttons given a null listener just dismiss the dialog when pressed.
        if (this.neutralOnly) {
            builder.setNeutralButton("Dismiss", null);
        } else {
            // The listener reads context back from this runnable rather than holding its own copy.
            builder.setPositiveButton("Learn More", new LearnMoreClickListener(this));
            builder.setNegativeButton("Dismiss", null);
        }

        builder.create().show();
    }
}
