// Stand-in for the game engine's input listener under its readable names (o2.g_2).
package scene;

public class InputListener extends o2.g_2 {
    @Override
    public boolean i(o2.f_2 event, float x, float y, int pointer, int button) {
        return touchDown(event, x, y, pointer, button);
    }

    @Override
    public void k(o2.f_2 event, float x, float y, int pointer, int button) {
        touchUp(event, x, y, pointer, button);
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }
}
