// Stand-in for the viewport maker: a world size and the box (from h3.a_2.c) that shows it; the
// viewport keeps the world in the largest centred box of that shape on the screen.
package h3;

import com.badlogic.gdx.utils.viewport.FitViewport;

public class c_2 {
    private final float worldWidth, worldHeight;

    public c_2(int worldWidth, int worldHeight, int boxWidth, int boxHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    /** A viewport fitted to a screen of this size. */
    public FitViewport a(int screenWidth, int screenHeight) {
        FitViewport viewport = new FitViewport(worldWidth, worldHeight);
        viewport.update(screenWidth, screenHeight);
        return viewport;
    }
}
