// Stand-in for the game engine's skin constants under a readable name (x2.a_2).
package theme;

public class Theme extends x2.a_2 {
    public static final w1.b_2 ACCENT = b;
}
