// Stand-in for the game engine's input processor: the backend sends it touches and keys.
package o1;

public interface l_2 {
    boolean n(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean n0(int keycode);
}
