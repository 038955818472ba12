// Stand-in for the game engine's shape renderer: draws nothing.
package com.badlogic.gdx.graphics.glutils;

public class e_2 {
    /** Sets the projection matrix. */
    public void y0(float[] matrix) {
    }
}
