// Stand-in for the game engine's viewport sizing: the box a world of width x height takes on the
// current screen under a scaling.
package h3;

public class a_2 {
    public static r1.b_2.a_2 c(int width, int height, g3.a_2 scaling) {
        int screenWidth = o1.h_2.b.getWidth();
        int screenHeight = o1.h_2.b.getHeight();
        if (scaling == g3.a_2.stretch) {
            return new r1.b_2.a_2(screenWidth, screenHeight);
        }
        float scale = Math.min(screenWidth / (float) width, screenHeight / (float) height);
        return new r1.b_2.a_2(Math.round(width * scale), Math.round(height * scale));
    }
}
