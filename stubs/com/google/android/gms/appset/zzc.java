// Stand-in for the Play services App Set ID answer: the ID (zzb) and its scope (zza) in a parcel.
package com.google.android.gms.appset;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzc implements Parcelable {
    public static final Creator<zzc> CREATOR = new Creator<zzc>() {
        @Override
        public zzc createFromParcel(Parcel in) {
            return new zzc(in.readString(), in.readInt());
        }

        @Override
        public zzc[] newArray(int size) {
            return new zzc[size];
        }
    };

    private final String id;
    private final int scope;

    public zzc(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public int zza() {
        return scope;
    }

    public String zzb() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(scope);
    }
}
