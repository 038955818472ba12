/*
 * Checks three Android listeners from the ads code under Robolectric: ScreenStateReceiver's
 * userPresent flag, broadcast delivery to registered receivers, and a shared-preference listener
 * that reacts to one key. Each test builds the helper objects it needs and afterwards reads their
 * public fields or static counters to see what the listener did.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.internal.util.client.zzl;
import com.google.android.gms.ads.internal.util.zzcd;
import com.google.android.gms.ads.internal.util.zzcf;
import com.google.android.gms.ads.internal.util.zzcm;
import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.ads.internal.util.zzp;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.ads.internal.zzu;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void screenStateSetsFlagOnUserPresentAndClearsOnScreenOff() {
        zzt utils = new zzt();
        ScreenStateReceiver receiver = new ScreenStateReceiver(utils, new zzr());
        receiver.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(utils.userPresent);
        // An unrelated action must leave the flag as it was, so only user present and screen off
        // change it.
        receiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_LOW));
        assertTrue(utils.userPresent);
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(utils.userPresent);
    }

    @Test
    public void registeredReceiversPassBroadcastOn() {
        zzcm handler = new zzcm();
        IntentFilter filter = new IntentFilter("app.ads.PING");
        // Both receivers share one filter, so a single broadcast reaches each of them.
        app.registerReceiver(new BroadcastListener(handler), filter, Context.RECEIVER_NOT_EXPORTED);
        app.registerReceiver(new ReceiverStub(new zzt(), new zzp()), filter, Context.RECEIVER_NOT_EXPORTED);
        // zzl.zziCalls is static, so it is read before the broadcast and then checked for a rise
        // of exactly one.
        int checks = zzl.zziCalls;

        app.sendBroadcast(new Intent("app.ads.PING"));
        // sendBroadcast only queues delivery here; idling the main looper is what runs onReceive
        // on both receivers.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("app.ads.PING", handler.intent.getAction());
        assertEquals(checks + 1, zzl.zziCalls);
        assertNotNull(handler.context);
        assertSame(handler.context, zzd.context);
    }

    @Test
    public void preferenceListenerReactsOnlyToWatchedKey() {
        zzcf owner = new zzcf();
        zzcd entry = new zzcd();
        // The entry watches the key "consent" in the ad_prefs file, so only that key should reset
        // the flag.
        entry.zza.put("ad_prefs", Collections.singleton("consent"));
        owner.entries.add(entry);
        SharedPreferences prefs = app.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
        PreferenceChangeListener listener = new PreferenceChangeListener(owner, "ad_prefs");
        prefs.registerOnSharedPreferenceChangeListener(listener);
        // The flag starts true, so a change to false can only come from the listener.
        zzu.zzo().j().value = true;

        // commit, run on the main thread, notifies the listener before it returns, so the flag can
        // be checked at once. The unwatched "theme" key must leave the flag true.
        prefs.edit().putString("theme", "dark").commit();
        assertTrue(zzu.zzo().j().value);
        prefs.edit().putString("consent", "yes").commit();
        assertFalse(zzu.zzo().j().value);
    }
}
