// Stand-in for the Mobile Ads SDK's ad error: an object handed on to the mediation listener unchanged.
package com.google.android.gms.ads;

public class AdError {
}
