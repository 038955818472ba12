// Stand-in for the Mobile Ads SDK's ad error record: zzb is its text.
package com.google.android.gms.ads.internal.client;

public class zze {
    public String zzb;
}
