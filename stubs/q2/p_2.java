// Stand-in for the game engine's text button: keeps its text and takes its size from the up
// drawable.
package q2;

public class p_2 extends o2.e_2 {
    public final a_2 style;
    public String text;

    public p_2(String text, a_2 style) {
        this.style = style;
        this.text = text;
        r0(style.a.region.texture.O(), style.a.region.texture.K());
    }

    public static class a_2 {
        /** The up drawable. */
        public r2.n_2 a;
        public graphics.BitmapFont p;
    }
}
