// Stand-in for the game engine's skin constants: b the accent colour, d the screens' scaling.
package x2;

public class a_2 {
    public static final w1.b_2 b = new w1.b_2(1, 0.76f, 0.03f, 1);
    public static final String d = "fit";
}
