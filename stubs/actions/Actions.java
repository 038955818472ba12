// Stand-in for the game engine's action factory under its readable names (p2.a_2).
package actions;

public class Actions extends p2.a_2 {
    public static Action scaleTo(float x, float y) {
        return n(x, y);
    }

    public static Action scaleToOver(float x, float y, float duration) {
        return o(x, y, duration);
    }

    public static Action moveTo(float x, float y, float duration, l2.e_2 interpolation) {
        return j(x, y, duration, interpolation);
    }

    public static Action alpha(float alpha) {
        return b(alpha);
    }

    /** Changes the alpha to the given value over the duration. */
    public static Action fadeTo(float alpha, float duration) {
        return alpha(alpha, duration, null);
    }

    public static Action run(Runnable runnable) {
        return m(runnable);
    }

    public static Action sequence(Action a, Action b) {
        return r(a, b);
    }

    public static Action sequenceOfThree(Action a, Action b, Action c) {
        return s(a, b, c);
    }

    /** A sequence of the one action. */
    public static Action wrap(Action action) {
        return u(action);
    }
}
