// Stand-in for the game engine's 2D vector: n is x, o is y.
package l2;

public class l_2 {
    public float n, o;

    public l_2(float x, float y) {
        n = x;
        o = y;
    }
}
