// Stand-in for the Mobile Ads SDK's owner of the screen-state receiver (no members are called).
package com.google.android.gms.ads.internal.util;

public class zzr {
}
