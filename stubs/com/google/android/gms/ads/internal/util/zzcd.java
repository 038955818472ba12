// Stand-in for the Mobile Ads SDK's watched-preferences entry: preference file name to the keys watched in it.
package com.google.android.gms.ads.internal.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class zzcd {
    public final Map<String, Set<String>> zza = new HashMap<>();
}
