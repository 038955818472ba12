package app.transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * A cross-fade from the current screen to the next one over a fixed duration.
 */
public class ScreenTransition {
    public final float duration;
    /** The renderer of the screen that starts the change, set to that stage's camera. */
    public final ShapeRenderer renderer;

    public ScreenTransition(float duration, ShapeRenderer renderer) {
        this.duration = duration;
        this.renderer = renderer;
    }

    public static ScreenTransition create(float duration, ShapeRenderer renderer) {
        return new ScreenTransition(duration, renderer);
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Draws the current screen fading out and the next one fading in; progress runs from 0 to 1.
     */
    public void render(Batch batch, Texture current, Texture next, float progress) {
        batch.begin();
        batch.setColor(1, 1, 1, 1 - progress);
        batch.draw(current, 0, 0, 0, 0, current.getWidth(), current.getHeight(), 1, 1, 0, 0, 0, current.getWidth(), current.getHeight(), false, true);
        batch.setColor(1, 1, 1, progress);
        batch.draw(next, 0, 0, 0, 0, next.getWidth(), next.getHeight(), 1, 1, 0, 0, 0, next.getWidth(), next.getHeight(), false, true);
        batch.end();
    }
}
