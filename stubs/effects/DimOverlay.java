// Stand-in for the game engine's dimming overlay: an actor whose colour alpha is the dimming;
// it draws nothing.
package effects;

public class DimOverlay extends scene.Actor {
    public DimOverlay(com.badlogic.gdx.graphics.glutils.ShapeRenderer renderer,
            com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType type) {
    }
}
