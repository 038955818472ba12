// Stand-in for the Mobile Ads SDK's URL request that a load-failure listener belongs to (no members are called).
package com.google.android.gms.ads.internal.util;

public class zzbq {
}
