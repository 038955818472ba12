// Stand-in for the skin constants: the accent colour and the screens' scaling.
package theme;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Scaling;

public class Theme {
    public static final Color ACCENT = new Color(1, 0.76f, 0.03f, 1);
    public static final Scaling SCALING = Scaling.fit;
}
