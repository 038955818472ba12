// Stand-in for the game engine's scroll pane; only its style is used, by select boxes.
package q2;

public class j_2 {
    public static class d_2 {
    }
}
