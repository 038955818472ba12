package app.transition;

import com.badlogic.gdx.graphics.glutils.e_2;

/**
 * A cross-fade from the current screen to the next one over a fixed duration.
 */
public class ScreenTransition {
    public final float duration;
    /** The renderer of the screen that starts the change, set to that stage's camera. */
    public final e_2 renderer;

    public ScreenTransition(float duration, e_2 renderer) {
        this.duration = duration;
        this.renderer = renderer;
    }

    public static ScreenTransition create(float duration, e_2 renderer) {
        return new ScreenTransition(duration, renderer);
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Draws the current screen fading out and the next one fading in; progress runs from 0 to 1.
     */
    public void a(x1.a_2 batch, w1.m_2 current, w1.m_2 next, float progress) {
        batch.b0();
        batch.d0(1, 1, 1, 1 - progress);
        batch.y(current, 0, 0, 0, 0, current.O(), current.K(), 1, 1, 0, 0, 0, (int) current.O(), (int) current.K(), false, true);
        batch.d0(1, 1, 1, progress);
        batch.y(next, 0, 0, 0, 0, next.O(), next.K(), 1, 1, 0, 0, 0, (int) next.O(), (int) next.K(), false, true);
        batch.i();
    }
}
