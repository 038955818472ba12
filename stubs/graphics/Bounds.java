// Stand-in for the game engine's colour under a readable name (w1.b_2).
package graphics;

public class Bounds extends w1.b_2 {
    public static final Bounds DEFAULT = new Bounds(0xffffffff);
    public static final Bounds HIGHLIGHT = new Bounds(0xffd700ff);

    /** A colour packed as RGBA8888. */
    public Bounds(int rgba) {
        super((rgba >>> 24) / 255f, (rgba >>> 16 & 0xff) / 255f, (rgba >>> 8 & 0xff) / 255f, (rgba & 0xff) / 255f);
    }

    public void set(w1.b_2 color) {
        i(color);
    }
}
