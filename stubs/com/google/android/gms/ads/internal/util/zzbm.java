// Stand-in for the Mobile Ads SDK's ad request that a response future belongs to (no members are called).
package com.google.android.gms.ads.internal.util;

public class zzbm {
}
