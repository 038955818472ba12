// Stand-in for the Mobile Ads SDK's static service accessors: zzp() the utilities, zzo() the ad state whose settings keep the last zzJ value.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.zzt;

public final class zzu {
    private static final zzt UTILS = new zzt();
    private static final State STATE = new State();

    public static zzt zzp() {
        return UTILS;
    }

    public static State zzo() {
        return STATE;
    }

    public static final class State {
        private final Settings settings = new Settings();

        public Settings j() {
            return this.settings;
        }
    }

    public static final class Settings {
        public boolean value = true;

        public void zzJ(boolean value) {
            this.value = value;
        }
    }
}
