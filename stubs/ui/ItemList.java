// Stand-in for the game engine's list under a readable name (q2.h_2).
package ui;

public class ItemList extends q2.h_2 {
    /** The readable fields; nothing is drawn, so they are not read. */
    public static class ListStyle extends q2.h_2.c_2 {
        public r2.n_2 background, selection;
        public graphics.BitmapFont font;
        public w1.b_2 fontBounds, accent;
    }
}
