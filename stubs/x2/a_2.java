// Stand-in for the skin constants: b the accent colour, d the screens' scaling.
package x2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Scaling;

public class a_2 {
    public static final Color b = new Color(1, 0.76f, 0.03f, 1);
    public static final Scaling d = Scaling.fit;
}
