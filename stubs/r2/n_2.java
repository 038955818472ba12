// Stand-in for the game engine's region drawable: what an image or a button shows, sized by its
// region.
package r2;

public class n_2 {
    public final x1.g_2 region;

    public n_2(x1.g_2 region) {
        this.region = region;
    }
}
