/*
 * Tests small ads helpers one at a time under Robolectric: a debug-logging task run through
 * AsyncTaskRunner, a response future completed directly or by a URL-failure listener, an error
 * forwarded to a delegate future, and a custom-tab opener that targets a browser package. Results
 * are read from the objects' public fields and from the log lines under the Ads tag that ShadowLog
 * collects.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import b5.ac;
import b5.bc;
import b5.fc;
import b5.pm;
import b5.qm;

import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.zzbm;
import com.google.android.gms.ads.internal.util.zzbq;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.internal.ads.ei;

import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest {
    private static boolean logged(String prefix) {
        // Only the start of a message has to match, so trailing text in the log line does not
        // matter.
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(item -> item.msg.startsWith(prefix));
    }

    @Test
    public void debugLoggingTaskAppliesFlagWhenLookupFails() {
        // The flag is set true first, so the task's change to false is visible.
        zzl.debugLogging = true;
        AdDebugLoggingTask task = new AdDebugLoggingTask(RuntimeEnvironment.getApplication());
        // run is called directly, and the thread check shows that the task ran on the test thread,
        // not on a background one.
        new AsyncTaskRunner(task).run();
        assertSame(Thread.currentThread(), task.thread);
        assertFalse(zzl.debugLogging);
        assertTrue(logged("Update ad debug logging enablement as false"));
    }

    @Test
    public void responseFutureCompletesAndUrlFailureCompletesItWithNull() throws Exception {
        AdResponseFuture loaded = new AdResponseFuture(new zzbm());
        ((bc) loaded).zza("<ad/>");
        // The value handed to zza through the bc view completes the future, so get returns it
        // without blocking.
        assertEquals("<ad/>", loaded.get());

        AdResponseFuture failed = new AdResponseFuture(new zzbm());
        ac listener = new UrlLoadFailureListener(new zzbq(), "https://ads.example/x", failed);
        // A failure on the URL completes the future with null rather than with an exception, so
        // get returns null instead of throwing.
        listener.a(new fc());
        assertTrue(failed.isDone());
        assertNull(failed.get());
        assertTrue(logged("Failed to load URL: https://ads.example/x"));
    }

    @Test
    public void forwardingListenerHandsErrorOn() {
        ei delegate = new ei();
        fc error = new fc();
        new ForwardingAdListener(delegate).a(error);
        // The delegate future must fail with this error as its cause, which get reports by
        // wrapping it in ExecutionException.
        assertSame(error, assertThrows(ExecutionException.class, delegate::get).getCause());
    }

    @Test
    public void customTabOpensUriInBrowserPackage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        // Registering a resolver for a plain http view intent makes the browser package findable.
        // The opener's intent must then carry that package.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        Uri uri = Uri.parse("https://ads.example/landing");

        pm callback = new CustomTabOpener(new zzt(), new qm(), activity, uri);
        callback.zza();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getData());
        assertEquals("org.example.browser", started.getPackage());
    }
}
