// Stand-in for the game engine's scaling viewport: the world is shown in the largest centred box
// of a fixed aspect ratio that the screen holds.
package h3;

public class e_2 extends v2.c_2 {
    private final float aspect;

    public e_2(float worldWidth, float worldHeight, float aspect) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.aspect = aspect;
    }

    /** Sets the world size. */
    public void v(float width, float height) {
        worldWidth = width;
        worldHeight = height;
    }

    /** Fits the box into a screen of this size. */
    public void n(int screenWidth, int screenHeight) {
        this.screenWidth = Math.min(screenWidth, screenHeight * aspect);
        this.screenHeight = this.screenWidth / aspect;
        screenX = (screenWidth - this.screenWidth) / 2;
        screenY = (screenHeight - this.screenHeight) / 2;
    }

    public void j(d_2 camera) {
        this.camera = camera;
    }

    public float t() {
        return worldWidth;
    }

    public float p() {
        return worldHeight;
    }

    public float s() {
        return worldWidth;
    }

    public float r() {
        return worldHeight;
    }
}
