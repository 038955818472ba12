// Stand-in for the game engine's texture region: here always the whole texture.
package x1;

public class g_2 {
    public final w1.m_2 texture;

    public g_2(w1.m_2 texture) {
        this.texture = texture;
    }
}
