/*
 * Runs one JUnit test under Robolectric that drives the App Set ID client, the banner forwarder
 * and the error dialog against a real activity, and prints their results instead of asserting
 * them. main runs the class through JUnitCore, prints each failure's trace and exits with status 0
 * only when the run succeeded. The test asks the App Set client twice, then feeds the forwarder
 * three callbacks through a proxy listener that reports every call, then shows the dialog and
 * lists its visible buttons.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import com.google.android.gms.ads.internal.util.zzay;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.adapter.AdBannerForwarder;
import app.ads.ErrorDialogRunnable;
import appset.client.FallbackAppSetClient;
import appsetapi.AppSetIdInfo;

/**
 * The example for the ads SDK pieces and the App Set ID client: under Robolectric it does the part
 * that an ads SDK and the App Set ID API play, and prints what the project's classes answer.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(Example.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FallbackAppSetClient appSet = new FallbackAppSetClient(activity);
        for (int i = 1; i <= 2; i++) {
            // The result is read straight away with no listener, so this relies on the task
            // already holding its result when it is returned. Asking twice shows whether the
            // second call gives the same id and scope as the first.
            AppSetIdInfo info = appSet.getAppSetIdInfo().getResult();
            System.out.println("App Set ID " + i + ": " + info.getId() + ", scope " + info.getScope());
        }

        CustomEventAdapter adapter = new CustomEventAdapter();
        // A dynamic proxy stands in for the listener, so every interface method goes to the one
        // handler below, and no listener class has to be written.
        MediationBannerListener listener = (MediationBannerListener) Proxy.newProxyInstance(
                MediationBannerListener.class.getClassLoader(), new Class<?>[] {MediationBannerListener.class},
                (proxy, method, args) -> {
                    // args[0] is compared by identity, so the line shows whether the forwarder
                    // passes the adapter itself as source. For onAdLoaded it also names the class
                    // of adapter.view, which must already be set when the listener is called, or
                    // getClass fails.
                    System.out.println("banner listener: " + method.getName() + " from "
                            + (args[0] == adapter ? "the adapter" : args[0])
                            + (args.length > 1 ? ", code " + args[1] : "")
                            + (method.getName().equals("onAdLoaded") ? ", which holds the " + adapter.view.getClass().getSimpleName() : ""));
                    // The listener's callbacks are void, so the handler returns null.
                    return null;
                });
        AdBannerForwarder forwarder = new AdBannerForwarder(adapter, listener);
        forwarder.onAdLoaded(new Button(activity));
        forwarder.onAdClicked();
        // The int 3 reaches the handler as args[1] and prints as ", code 3".
        forwarder.onAdFailedToLoad(3);

        new ErrorDialogRunnable(new zzay(), activity, "Check the ad unit", false, false).run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("alert: title \"" + shadowOf(dialog).getTitle() + "\", message \""
                + shadowOf(dialog).getMessage() + "\", buttons");
        // Only visible buttons are printed, because a dialog can keep a button slot that is
        // hidden, as the error dialog does with its positive button.
        for (int which : Arrays.asList(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)) {
            Button button = dialog.getButton(which);
            if (button.getVisibility() == Button.VISIBLE) {
                System.out.println("  [" + button.getText() + "]");
            }
        }
    }
}
