// Stand-in for the game engine's viewport: a world of a given size shown in a box on the screen,
// with the camera that looks at it.
package v2;

public abstract class c_2 {
    public float worldWidth, worldHeight;
    /** The box on the screen, in pixels from the top left. */
    public float screenX, screenY, screenWidth, screenHeight;
    public h3.d_2 camera;

    public float i() {
        return worldWidth;
    }

    public float h() {
        return worldHeight;
    }

    public h3.d_2 c() {
        return camera;
    }

    /** Screen pixels (y down) to world coordinates (y up), in place. */
    public l2.l_2 unproject(l2.l_2 v) {
        v.n = (v.n - screenX) * worldWidth / screenWidth;
        v.o = (screenY + screenHeight - v.o) * worldHeight / screenHeight;
        return v;
    }
}
