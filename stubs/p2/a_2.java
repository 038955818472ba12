// Stand-in for the game engine's action factory.
package p2;

import actions.Action;

public class a_2 {
    /** Scales to x, y at once. */
    public static Action n(float x, float y) {
        return o(x, y, 0);
    }

    /** Scales to x, y over the duration. */
    public static Action o(float x, float y, float duration) {
        return new Action(duration, null) {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = actor.scaleX;
                startY = actor.scaleY;
            }

            @Override
            protected void update(float p) {
                actor.scaleX = startX + (x - startX) * p;
                actor.scaleY = startY + (y - startY) * p;
            }
        };
    }

    /** Moves to x, y over the duration. */
    public static Action j(float x, float y, float duration, l2.e_2 interpolation) {
        return new Action(duration, interpolation) {
            private float startX, startY;

            @Override
            protected void begin() {
                startX = actor.J();
                startY = actor.L();
            }

            @Override
            protected void update(float p) {
                actor.n0(startX + (x - startX) * p, startY + (y - startY) * p);
            }
        };
    }

    /** Sets the alpha at once. */
    public static Action b(float alpha) {
        return alpha(alpha, 0, null);
    }

    /** Fades in over the duration. */
    public static Action f(float duration, l2.e_2 interpolation) {
        return alpha(1, duration, interpolation);
    }

    /** Fades out over the duration. */
    public static Action g(float duration) {
        return alpha(0, duration, null);
    }

    protected static Action alpha(float alpha, float duration, l2.e_2 interpolation) {
        return new Action(duration, interpolation) {
            private float start;

            @Override
            protected void begin() {
                start = actor.color.d;
            }

            @Override
            protected void update(float p) {
                actor.color.d = start + (alpha - start) * p;
            }
        };
    }

    /** Shows the actor. */
    public static Action v() {
        return visible(true);
    }

    /** Hides the actor. */
    public static Action i() {
        return visible(false);
    }

    private static Action visible(boolean visible) {
        return new Action(0, null) {
            @Override
            protected void update(float p) {
                actor.u0(visible);
            }
        };
    }

    /** Waits for the duration. */
    public static Action e(float duration) {
        return new Action(duration, null);
    }

    public static h_2 m(Runnable runnable) {
        return new h_2(runnable);
    }

    public static j_2 r(Action a, Action b) {
        return new j_2(a, b);
    }

    public static j_2 s(Action a, Action b, Action c) {
        return new j_2(a, b, c);
    }

    public static j_2 t(Action a, Action b, Action c, Action d) {
        return new j_2(a, b, c, d);
    }

    public static j_2 u(Action... actions) {
        return new j_2(actions);
    }

    /** Runs both together; done when both are. */
    public static Action k(Action a, Action b) {
        return new Action(0, null) {
            private boolean aDone, bDone;

            @Override
            public void setActor(scene.Actor actor) {
                super.setActor(actor);
                a.setActor(actor);
                b.setActor(actor);
            }

            @Override
            public boolean act(float delta) {
                aDone = aDone || a.act(delta);
                bDone = bDone || b.act(delta);
                return aDone && bDone;
            }
        };
    }
}
