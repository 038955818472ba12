// Stand-in for the Play services API call and its builder; only the remote part is kept.
package com.google.android.gms.common.api.internal;

public final class b_2 {
    public final a_2 remote;

    private b_2(a_2 remote) {
        this.remote = remote;
    }

    public static Builder a() {
        return new Builder();
    }

    /** Features, their resolution and the method key matter only to a real service connection. */
    public static final class Builder {
        private a_2 remote;

        public Builder d(String... features) {
            return this;
        }

        public Builder b(a_2 remote) {
            this.remote = remote;
            return this;
        }

        public Builder c(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder e(int methodKey) {
            return this;
        }

        public b_2 a() {
            return new b_2(remote);
        }
    }
}
