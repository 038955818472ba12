// Stand-in for the game engine's orthographic camera: a position and the combined matrix that
// projects its viewport's world around it.
package h3;

import java.util.Arrays;

public class d_2 {
    public final math.Vector3 a = new math.Vector3();
    /** The combined matrix (column-major); combined is the same array. */
    public final float[] f = new float[16];
    public final float[] combined = f;
    private final v2.c_2 viewport;

    public d_2(v2.c_2 viewport) {
        this.viewport = viewport;
        c();
    }

    /** Updates the combined matrix. */
    public void c() {
        Arrays.fill(f, 0);
        f[0] = 2 / viewport.i();
        f[5] = 2 / viewport.h();
        f[10] = -1;
        f[12] = -a.x * f[0];
        f[13] = -a.y * f[5];
        f[15] = 1;
    }

    public void f() {
        c();
    }
}
