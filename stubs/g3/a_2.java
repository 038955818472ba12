// Stand-in for the game engine's scalings: fit keeps the aspect ratio, stretch fills the screen.
package g3;

public enum a_2 {
    fit,
    stretch;

    public static a_2 b(String name) {
        return valueOf(name);
    }
}
