// Stand-in for the game engine's frame buffer: a blank texture of its size; begin and end do
// nothing.
package j2;

public class b_2 implements s2.f_2 {
    private final w1.m_2 texture;

    public b_2(w1.k_2.c_2 format, int width, int height, boolean depth) {
        texture = new w1.m_2(width, height);
    }

    public void b0() {
    }

    public void i() {
    }

    /** The colour texture. */
    public w1.m_2 x() {
        return texture;
    }

    @Override
    public void a() {
    }
}
