// Stand-in for the game engine's group: an actor holding child actors, which it acts, draws and
// hit-tests front to back.
package o2;

import java.util.ArrayList;
import java.util.List;
import scene.Actor;

public class e_2 extends b_2 {
    public final List<Actor> children = new ArrayList<>();
    public boolean transform;

    /** Adds the actor last (in front), taking it from any group it was in. */
    public void C0(Actor actor) {
        if (actor.parent != null) {
            actor.parent.children.remove(actor);
        }
        children.add(actor);
        actor.parent = this;
        if (actor.stage != stage) {
            actor.s0(stage);
        }
    }

    public List<Actor> L0() {
        return children;
    }

    public void T0(boolean transform) {
        this.transform = transform;
    }

    @Override
    public void j(float delta) {
        super.j(delta);
        for (Actor child : children.toArray(new Actor[0])) {
            child.j(delta);
        }
    }

    @Override
    public void s(x1.a_2 batch, float parentAlpha) {
        for (Actor child : children.toArray(new Actor[0])) {
            if (child.visible) {
                child.s(batch, parentAlpha * color.d);
            }
        }
    }

    @Override
    public void s0(h_2 stage) {
        super.s0(stage);
        for (Actor child : children) {
            child.s0(stage);
        }
    }

    @Override
    public Actor hit(float x, float y) {
        if (!visible || touchable == i_2.disabled) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            l2.l_2 local = child.toLocal(new l2.l_2(x, y));
            Actor hit = child.hit(local.n, local.o);
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y);
    }

    public void setTransform(boolean transform) {
        T0(transform);
    }
}
