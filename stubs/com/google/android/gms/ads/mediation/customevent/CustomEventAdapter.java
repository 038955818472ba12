// Stand-in for the Mobile Ads SDK's custom event adapter: keeps the banner view a custom event loaded.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public class CustomEventAdapter {
    public View view;

    public static void a(CustomEventAdapter adapter, View view) {
        adapter.view = view;
    }
}
