// Stand-in for the skin constants under a readable name (x2.a_2).
package theme;

import com.badlogic.gdx.graphics.Color;

public class Theme extends x2.a_2 {
    public static final Color ACCENT = b;
}
