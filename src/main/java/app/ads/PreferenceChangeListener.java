/*
 * Shared-preferences listener bound to one key of its zzcf owner. On a change it scans the owner's
 * zzcd entries while holding the owner's monitor and, for every entry whose zza map lists the
 * changed preference under that key, calls zzJ(false) on zzu.zzo().j().
 */
package app.ads;

import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.util.zzcd;
import com.google.android.gms.ads.internal.util.zzcf;
import com.google.android.gms.ads.internal.zzu;

import java.util.Iterator;
import java.util.Set;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String key;
    public final zzcf owner;

    public PreferenceChangeListener(zzcf owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public final void onSharedPreferenceChanged(SharedPreferences preferences, String changedKey) {
        synchronized(this.owner) {
            Iterator iterator = zzcf.a(this.owner).iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    return;
                }

                zzcd entry = (zzcd)iterator.next();
                // Example: with key "k" and zza mapping "k" to {"a", "b"}, a change to "b"
                // matches; several matching entries each make the call again.
                if (entry.zza.containsKey(this.key) && ((Set)entry.zza.get(this.key)).contains(changedKey)) {
                    zzu.zzo().j().zzJ(false);
                }
            }
        }
    }
}
