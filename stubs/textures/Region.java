// Stand-in for the game engine's texture region under a readable name (x1.g_2).
package textures;

public class Region extends x1.g_2 {
    public Region(w1.m_2 texture) {
        super(texture);
    }
}
