// Stand-in for the game engine's interpolations under their readable names (l2.e_2).
package math;

public interface Interpolation extends l2.e_2 {
    Interpolation easeIn = a -> a * a;
    Interpolation easeOut = a -> 1 - (1 - a) * (1 - a);
}
