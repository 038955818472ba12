// Stand-in for the game engine's sprite batch: draws nothing.
package x1;

public class f_2 implements a_2, s2.f_2 {
    @Override
    public void a() {
    }
}
