// Stand-in for the game engine's stage under its readable names (o2.h_2). keyDown and n0 are one
// hook, and so are animate and z0: a subclass may override either name.
package scene;

public class Stage extends o2.h_2 {
    public Stage(v2.c_2 viewport) {
        super(viewport);
    }

    public Stage getStage() {
        return this;
    }

    public void addActor(Actor actor) {
        B0(actor);
    }

    public float getWidth() {
        return viewport.i();
    }

    public float getHeight() {
        return viewport.h();
    }

    public h3.d_2 getCamera() {
        return viewport.c();
    }

    @Override
    public boolean n0(int keycode) {
        return keyDown(keycode);
    }

    public boolean keyDown(int keycode) {
        return super.n0(keycode);
    }

    @Override
    public void z0() {
        animate();
    }

    public void animate() {
        super.z0();
    }
}
