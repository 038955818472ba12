// Stand-in for the dimming overlay: an actor whose colour alpha is the dimming; it draws nothing.
package effects;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DimOverlay extends Actor {
    public DimOverlay(ShapeRenderer renderer, ShapeRenderer.ShapeType type) {
    }
}
