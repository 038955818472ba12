// Stand-in for the game engine's viewport maker: a world size and the aspect ratio of the box
// that shows it (from the box size h3.a_2.c gives).
package h3;

public class c_2 {
    private final float worldWidth, worldHeight, aspect;

    public c_2(int worldWidth, int worldHeight, int boxWidth, int boxHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.aspect = boxWidth / (float) boxHeight;
    }

    /** A viewport fitted to a screen of this size. */
    public e_2 a(int screenWidth, int screenHeight) {
        e_2 viewport = new e_2(worldWidth, worldHeight, aspect);
        viewport.n(screenWidth, screenHeight);
        return viewport;
    }
}
