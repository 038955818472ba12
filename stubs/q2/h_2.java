// Stand-in for the game engine's list; only its style is used, by select boxes.
package q2;

public class h_2 {
    public static class c_2 {
        public r2.n_2 g, d;
        public graphics.BitmapFont a;
        public w1.b_2 b, c;
    }
}
