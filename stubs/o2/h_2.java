// Stand-in for the game engine's stage: a root group in a viewport's world; it acts the actors,
// walks the visible ones to draw (nothing is drawn), hit-tests touches and hands them to the
// listeners from the hit actor up through its parents. A listener whose touchDown returns true
// gets the touchUp of that pointer.
package o2;

import java.util.ArrayList;
import java.util.List;
import scene.Actor;
import scene.EventListener;

public class h_2 implements o1.l_2, s2.f_2 {
    public final v2.c_2 viewport;
    public final e_2 root = new e_2();
    public final x1.f_2 batch = new x1.f_2();
    private final List<Touch> touches = new ArrayList<>();

    private record Touch(g_2 listener, Actor actor, int pointer) {
    }

    public h_2(v2.c_2 viewport) {
        this.viewport = viewport;
        root.s0(this);
    }

    public v2.c_2 U0() {
        return viewport;
    }

    public void B0(Actor actor) {
        root.C0(actor);
    }

    public void A0(float delta) {
        root.j(delta);
    }

    /** Acts with the frame time of the graphics. */
    public void z0() {
        A0(o1.h_2.b.a());
    }

    public void L0() {
        if (root.visible) {
            root.s(batch, 1);
        }
    }

    /** Screen coordinates (y down) to stage coordinates (y up), in place. */
    public l2.l_2 a1(l2.l_2 v) {
        return viewport.unproject(v);
    }

    @Override
    public boolean n(int screenX, int screenY, int pointer, int button) {
        l2.l_2 p = a1(new l2.l_2(screenX, screenY));
        f_2 event = new f_2();
        boolean handled = false;
        for (Actor a = root.hit(p.n, p.o); a != null; a = a.parent) {
            l2.l_2 local = a.X(new l2.l_2(p.n, p.o));
            for (EventListener l : a.listeners.toArray(new EventListener[0])) {
                if (l instanceof g_2 g && g.i(event, local.n, local.o, pointer, button)) {
                    touches.add(new Touch(g, a, pointer));
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        l2.l_2 p = a1(new l2.l_2(screenX, screenY));
        List<Touch> up = touches.stream().filter(t -> t.pointer() == pointer).toList();
        touches.removeAll(up);
        for (Touch t : up) {
            l2.l_2 local = t.actor().X(new l2.l_2(p.n, p.o));
            t.listener().k(new f_2(), local.n, local.o, pointer, button);
        }
        return !up.isEmpty();
    }

    /** Key dispatch: no actor here takes keys, so the stage leaves them unhandled. */
    @Override
    public boolean n0(int keycode) {
        return false;
    }

    @Override
    public void a() {
        batch.a();
    }
}
