// Stand-in for the Play services client settings, handed to a client builder; nothing reads them here.
package com.google.android.gms.common.internal;

public final class c_2 {
}
