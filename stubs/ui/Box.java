// Stand-in for the game engine's image under a readable name (q2.d_2).
package ui;

public class Box extends q2.d_2 {
    public Box(w1.m_2 texture) {
        super(texture);
    }

    public void setDrawable(r2.n_2 drawable) {
        F0(drawable);
    }
}
