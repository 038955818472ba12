// Stand-in for the Mobile Ads SDK's settable future: c() completes it with a value, d() with an error.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class ei extends CompletableFuture<Object> {
    public boolean c(Object value) {
        return complete(value);
    }

    public boolean d(Throwable error) {
        return completeExceptionally(error);
    }
}
