/*
 * ac callback that passes each fc error it receives, unchanged, to the d method of the wrapped ei.
 */
package app.ads;

import b5.ac;
import b5.fc;

import com.google.android.gms.internal.ads.ei;

public final class ForwardingAdListener implements ac {
    public final ei delegate;

    public ForwardingAdListener(ei delegate) {
        this.delegate = delegate;
    }

    public final void a(fc error) {
        this.delegate.d(error);
    }
}
