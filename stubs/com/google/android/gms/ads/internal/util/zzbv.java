// Stand-in for the Mobile Ads SDK's callback type (no members are called).
package com.google.android.gms.ads.internal.util;

public interface zzbv {
}
