// Stand-in for the Mobile Ads SDK's owner of the generic broadcast receiver (no members are called).
package com.google.android.gms.ads.internal.util;

public class zzp {
}
