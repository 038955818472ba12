// Stand-in for the Mobile Ads SDK's ad-load listener base: zze() receives a load error.
package com.google.android.gms.ads.internal.client;

public abstract class zzcz {
    public abstract void zze(zze error);
}
