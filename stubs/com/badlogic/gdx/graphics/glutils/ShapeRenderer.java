// Stand-in for the game engine's shape renderer under its readable name (e_2).
package com.badlogic.gdx.graphics.glutils;

public class ShapeRenderer extends e_2 {
    public enum ShapeType {
        Filled
    }
}
