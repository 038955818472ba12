// Stand-in for the Mobile Ads SDK's preference watcher: holds the watched entries.
package com.google.android.gms.ads.internal.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class zzcf {
    public final List<zzcd> entries = new ArrayList<>();

    public static Collection<zzcd> a(zzcf owner) {
        return owner.entries;
    }
}
