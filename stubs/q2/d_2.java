// Stand-in for the game engine's image: an actor showing a drawable, sized by it when made.
package q2;

public class d_2 extends o2.b_2 {
    public r2.n_2 drawable;

    public d_2(w1.m_2 texture) {
        this(new r2.n_2(new x1.g_2(texture)));
    }

    public d_2(r2.n_2 drawable) {
        this.drawable = drawable;
        r0(drawable.region.texture.O(), drawable.region.texture.K());
    }

    /** Sets the drawable; the size stays. */
    public void F0(r2.n_2 drawable) {
        this.drawable = drawable;
    }
}
