// Stand-in for the game engine's batch: draw hooks call it, and it draws nothing.
package x1;

public interface a_2 {
    /** Sets the colour. */
    default void d0(float r, float g, float b, float a) {
    }

    /** Draws a texture. */
    default void y(w1.m_2 texture, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation, int srcX, int srcY, int srcWidth, int srcHeight,
            boolean flipX, boolean flipY) {
    }

    /** Ends drawing. */
    default void i() {
    }

    /** Sets the shader. */
    default void X(Object shader) {
    }

    /** Begins drawing. */
    default void b0() {
    }
}
