/*
 * Checks the alert dialogs the ads code shows on an activity, reading them back through
 * Robolectric's record of the latest dialog. One test shows the info dialog and clicks its
 * positive button to see which page is opened. The other passes a null error and then a real one
 * to AdLoadedListener. The main looper is idled after each step so that anything posted to the
 * main thread runs before the checks.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.util.zzay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void infoDialogLearnMoreOpensHelpPage() {
        // With these arguments the dialog is the info kind, titled Info, with Dismiss as its
        // negative button and Learn More as its positive one.
        new ErrorDialogRunnable(new zzay(), activity, "Check the ad unit", false, false).run();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Info", shadowOf(dialog).getTitle());
        assertEquals("Check the ad unit", shadowOf(dialog).getMessage());
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("Learn More", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must start a view intent for the help page. getNextStartedActivity returns
        // null when nothing was started, and then getAction fails.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push", opened.getDataString());
    }

    @Test
    public void loadErrorShowsItsTextAndNullIsIgnored() {
        AdLoadedListener listener = new AdLoadedListener(new zzay(), activity);
        // A null error must show nothing, so the latest dialog is still null after idling.
        listener.zze(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        zze error = new zze();
        // The error's zzb text is expected to become the dialog's message.
        error.zzb = "No fill";
        listener.zze(error);
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle());
        assertEquals("No fill", shadowOf(dialog).getMessage());
        assertEquals("Dismiss", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        // The error dialog offers only a neutral Dismiss button; its positive slot still exists
        // but is GONE.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }
}
