// Stand-in for the Play services App Set ID request: two optional strings sent to the service.
package com.google.android.gms.appset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes both strings to the parcel in order, and CREATOR reads them back in that same order.
 */
public final class zza implements Parcelable {
    public static final Creator<zza> CREATOR = new Creator<zza>() {
        @Override
        public zza createFromParcel(Parcel in) {
            return new zza(in.readString(), in.readString());
        }

        @Override
        public zza[] newArray(int size) {
            return new zza[size];
        }
    };

    private final String first;
    private final String second;

    public zza(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(first);
        out.writeString(second);
    }
}
