// Stand-in for the game engine's scroll pane under a readable name (q2.j_2).
package ui;

public class ScrollArea extends q2.j_2 {
    public static class ScrollAreaStyle extends q2.j_2.d_2 {
    }
}
