// Stand-in for the game engine's text button under a readable name (q2.p_2).
package ui;

public class TextButton extends q2.p_2 {
    public TextButton(String text, TextButtonStyle style) {
        super(text, style.toShort());
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The readable fields; the button reads the short ones, set from these when it is made. */
    public static class TextButtonStyle extends q2.p_2.a_2 {
        public r2.n_2 up;
        public graphics.BitmapFont font;
        public w1.b_2 fontColor;

        q2.p_2.a_2 toShort() {
            a = up;
            p = font;
            return this;
        }
    }
}
