// Stand-in for the game engine's pixmap; only its formats are used.
package w1;

public class k_2 {
    public enum c_2 {
        RGB888
    }
}
