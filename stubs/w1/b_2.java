// Stand-in for the game engine's colour: a red, b green, c blue, d alpha, each 0..1.
package w1;

public class b_2 {
    public static final b_2 e = new b_2(1, 1, 1, 1);
    public static final b_2 k = new b_2(0.5f, 0.5f, 0.5f, 1);
    public static final b_2 q = new b_2(1, 0.84f, 0, 1);
    public static final b_2 s = new b_2(1, 0, 0, 1);
    public static final b_2 x = new b_2(0, 1, 0, 1);

    public float a, b, c, d;

    public b_2(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }

    /** Takes the values of the other colour. */
    public b_2 i(b_2 color) {
        a = color.a;
        b = color.b;
        c = color.c;
        d = color.d;
        return this;
    }
}
