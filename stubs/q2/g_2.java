// Stand-in for the game engine's label: keeps its text, alignment and font scale and takes its
// size from the text measured in its font.
package q2;

public class g_2 extends o2.b_2 {
    public final a_2 style;
    public String text;
    public int alignment;
    public float fontScale = 1;

    public g_2(String text, a_2 style) {
        this.style = style;
        i0(style.fontColor);
        N0(text);
    }

    public void I0(int alignment) {
        this.alignment = alignment;
    }

    public void N0(String text) {
        this.text = text;
        size();
    }

    public void K0(float fontScale) {
        this.fontScale = fontScale;
        size();
    }

    private void size() {
        String[] lines = text.split("\n", -1);
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, style.font.width(line));
        }
        r0(width * fontScale, lines.length * style.font.lineHeight() * fontScale);
    }

    public static class a_2 {
        public final graphics.BitmapFont font;
        public final w1.b_2 fontColor;

        public a_2(graphics.BitmapFont font, w1.b_2 fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
