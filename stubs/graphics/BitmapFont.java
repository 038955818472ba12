// Stand-in for the game engine's bitmap font: a TrueType file on the class path at a pixel size,
// used only to measure text (java.awt, no display needed); nothing is drawn.
package graphics;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

public class BitmapFont {
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
    private final Font font;

    public BitmapFont(String path, int size) {
        try (InputStream in = BitmapFont.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("No font at " + path);
            }
            font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont((float) size);
        } catch (IOException | FontFormatException e) {
            throw new IllegalArgumentException("Cannot read " + path, e);
        }
    }

    public float width(String line) {
        return (float) font.createGlyphVector(CONTEXT, line).getLogicalBounds().getWidth();
    }

    public float lineHeight() {
        return font.getLineMetrics("", CONTEXT).getHeight();
    }
}
