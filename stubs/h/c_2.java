// Stand-in for the custom-tabs intent: a view intent that a() starts with the URI.
package h;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class c_2 {
    public final Intent a = new Intent(Intent.ACTION_VIEW);

    public void a(Context context, Uri uri) {
        this.a.setData(uri);
        context.startActivity(this.a);
    }

    public static class a_2 {
        public a_2(f_2 session) {
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
