// Stand-in for the game engine's interpolations: e smooth, f slowing to the end.
package l2;

public interface e_2 {
    e_2 e = a -> a * a * (3 - 2 * a);
    e_2 f = a -> 1 - (1 - a) * (1 - a);

    float apply(float a);
}
