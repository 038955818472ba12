/*
 * Opens the stored Uri with a c_2 built from the f_2 that helper.a() returns, restricting its
 * intent to the package af3.a returns for the context, then calls helper.f.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import b5.af3;
import b5.pm;
import b5.qm;

import com.google.android.gms.ads.internal.util.zzt;

import h.c_2;
import h.f_2;

public final class CustomTabOpener implements pm {
    public final Context context;
    public final qm helper;
    public final Uri uri;

    public CustomTabOpener(zzt utils, qm helper, Context context, Uri uri) {
        this.helper = helper;
        this.context = context;
        this.uri = uri;
    }

    public final void zza() {
        f_2 session = this.helper.a();
        c_2 customTabsIntent = (new c_2.a_2(session)).a();
        customTabsIntent.a.setPackage(af3.a(this.context));
        customTabsIntent.a(this.context, this.uri);
        // The context must be an Activity; otherwise this cast throws, after the launch has
        // already happened.
        this.helper.f((Activity)this.context);
    }
}
