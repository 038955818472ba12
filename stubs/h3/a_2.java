// Stand-in for the viewport sizing: the box a world of width x height takes on the current screen
// under a scaling.
package h3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;

public class a_2 {
    public static r1.b_2.a_2 c(int width, int height, Scaling scaling) {
        Vector2 box = scaling.apply(width, height, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        return new r1.b_2.a_2(Math.round(box.x), Math.round(box.y));
    }
}
