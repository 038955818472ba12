// Stand-in for the game engine's input listener: touchDown i (true asks for the touchUp) and
// touchUp k, with x, y in the listening actor's coordinates.
package o2;

public class g_2 implements scene.EventListener {
    public boolean i(f_2 event, float x, float y, int pointer, int button) {
        return false;
    }

    public void k(f_2 event, float x, float y, int pointer, int button) {
    }
}
