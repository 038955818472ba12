// Stand-in for the game engine's region drawable under a readable name (r2.n_2).
package uiutils;

public class RegionDrawable extends r2.n_2 {
    public RegionDrawable(x1.g_2 region) {
        super(region);
    }
}
