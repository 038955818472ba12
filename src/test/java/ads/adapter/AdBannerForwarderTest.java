/*
 * Checks that AdBannerForwarder relays each banner callback to a mediation listener, in call
 * order, with the adapter as source, and that onAdLoaded stores the loaded view in the adapter. A
 * dynamic proxy records each method name followed by its remaining arguments, and asserts on every
 * call that the first argument is the adapter itself.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBannerForwarderTest {
    @Test
    public void relaysEachCallbackWithAdapterAsSource() {
        CustomEventAdapter adapter = new CustomEventAdapter();
        List<Object> calls = new ArrayList<>();
        MediationBannerListener listener = (MediationBannerListener) Proxy.newProxyInstance(
                MediationBannerListener.class.getClassLoader(), new Class<?>[] {MediationBannerListener.class},
                (proxy, method, args) -> {
                    assertSame(adapter, args[0]);
                    calls.add(method.getName());
                    // Arguments after the source are appended in order, so the code 3 and the
                    // error object appear right after their onAdFailedToLoad entries.
                    calls.addAll(Arrays.asList(args).subList(1, args.length));
                    return null;
                });
        AdBannerForwarder forwarder = new AdBannerForwarder(adapter, listener);
        View view = new View(RuntimeEnvironment.getApplication());
        AdError error = new AdError();

        forwarder.onAdLoaded(view);
        // Both overloads of onAdFailedToLoad are covered: the int code and the AdError object must
        // each arrive unchanged.
        forwarder.onAdFailedToLoad(3);
        forwarder.onAdFailedToLoad(error);
        forwarder.onAdOpened();
        forwarder.onAdClosed();
        forwarder.onAdLeftApplication();
        forwarder.onAdClicked();

        assertSame(view, adapter.view);
        assertEquals(Arrays.asList("onAdLoaded", "onAdFailedToLoad", 3, "onAdFailedToLoad", error,
                "onAdOpened", "onAdClosed", "onAdLeftApplication", "onAdClicked"), calls);
    }
}
