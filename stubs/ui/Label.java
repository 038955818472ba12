// Stand-in for the game engine's label under a readable name (q2.g_2).
package ui;

public class Label extends q2.g_2 {
    public Label(String text, LabelStyle style) {
        super(text, style);
    }

    public void setAlignment(int alignment) {
        I0(alignment);
    }

    public void setText(String text) {
        N0(text);
    }

    public static class LabelStyle extends q2.g_2.a_2 {
        public LabelStyle(graphics.BitmapFont font, w1.b_2 fontColor) {
            super(font, fontColor);
        }
    }
}
