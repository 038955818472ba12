// Stand-in for the Mobile Ads SDK's custom-tabs helper: holds a session until f() releases it.
package b5;

import android.app.Activity;

import h.f_2;

public class qm {
    private f_2 session = new f_2();

    public f_2 a() {
        return this.session;
    }

    public void f(Activity activity) {
        this.session = null;
    }
}
