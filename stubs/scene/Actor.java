// Stand-in for the game engine's actor (o2.b_2 is its short name): geometry, colour, visibility,
// touchable state, actions that run as the stage acts and listeners; it draws nothing.
package scene;

import actions.Action;
import java.util.ArrayList;
import java.util.List;

public class Actor {
    public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1;
    public final w1.b_2 color = new w1.b_2(1, 1, 1, 1);
    public boolean visible = true;
    public o2.i_2 touchable = o2.i_2.enabled;
    public o2.e_2 parent;
    public o2.h_2 stage;
    public final List<Action> actions = new ArrayList<>();
    public final List<EventListener> listeners = new ArrayList<>();

    /** Draw hook: nothing is drawn here. */
    public void s(x1.a_2 batch, float parentAlpha) {
    }

    /** Act hook: runs the actions, dropping those that are done. */
    public void j(float delta) {
        for (Action action : actions.toArray(new Action[0])) {
            if (action.act(delta)) {
                actions.remove(action);
            }
        }
    }

    /** Set-stage hook, called when the actor joins or leaves a stage. */
    public void s0(o2.h_2 stage) {
        this.stage = stage;
    }

    public o2.h_2 G() {
        return stage;
    }

    public void n0(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Places the point that align names (1 centre, 2 top, 4 bottom, 8 left, 16 right) at x, y. */
    public void o0(float x, float y, int align) {
        n0(x - alignX(align), y - alignY(align));
    }

    public float K(int align) {
        return x + alignX(align);
    }

    public float M(int align) {
        return y + alignY(align);
    }

    private float alignX(int align) {
        return (align & 16) != 0 ? width : (align & 8) != 0 ? 0 : width / 2;
    }

    private float alignY(int align) {
        return (align & 2) != 0 ? height : (align & 4) != 0 ? 0 : height / 2;
    }

    public void r0(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void v0(float width) {
        this.width = width;
    }

    public void k0(float height) {
        this.height = height;
    }

    public void l0(int align) {
        originX = alignX(align);
        originY = alignY(align);
    }

    public void p0(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    public float I() {
        return width;
    }

    public float y() {
        return height;
    }

    public float J() {
        return x;
    }

    public float L() {
        return y;
    }

    public float A() {
        return originX;
    }

    public float B() {
        return originY;
    }

    public float E() {
        return scaleX;
    }

    public float F() {
        return scaleY;
    }

    /** Rotation: nothing here rotates. */
    public float D() {
        return 0;
    }

    public w1.b_2 w() {
        return color;
    }

    public void i0(w1.b_2 color) {
        this.color.i(color);
    }

    public void u0(boolean visible) {
        this.visible = visible;
    }

    public void t0(o2.i_2 touchable) {
        this.touchable = touchable;
    }

    public void k(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public void m(EventListener listener) {
        listeners.add(listener);
    }

    /** Z-index: the place among the parent's children, -1 without a parent. */
    public int N() {
        return parent == null ? -1 : parent.children.indexOf(this);
    }

    public void y0(int index) {
        if (parent != null) {
            List<Actor> siblings = parent.children;
            siblings.remove(this);
            siblings.add(Math.max(0, Math.min(index, siblings.size())), this);
        }
    }

    /** Moves the actor to the front of its siblings. */
    public void B0() {
        y0(Integer.MAX_VALUE);
    }

    /** Turns stage coordinates into this actor's own, in place. */
    public l2.l_2 X(l2.l_2 v) {
        if (parent != null) {
            parent.X(v);
        }
        return toLocal(v);
    }

    /** Turns the parent's coordinates into this actor's own, in place. */
    public l2.l_2 toLocal(l2.l_2 v) {
        v.n = (v.n - x - originX) / scaleX + originX;
        v.o = (v.o - y - originY) / scaleY + originY;
        return v;
    }

    /** The actor that takes a touch at x, y in this actor's coordinates, or null. */
    public Actor hit(float x, float y) {
        boolean inside = x >= 0 && x < width && y >= 0 && y < height;
        return visible && touchable == o2.i_2.enabled && inside ? this : null;
    }

    // The readable names of the same members.

    public float getX() {
        return J();
    }

    public float getWidth() {
        return I();
    }

    public float getHeight() {
        return y();
    }

    public void setPosition(float x, float y) {
        n0(x, y);
    }

    public void setAlignedPosition(float x, float y, int align) {
        o0(x, y, align);
    }

    public void setSize(float width, float height) {
        r0(width, height);
    }

    public void setBounds(float x, float y, float width, float height) {
        r0(width, height);
        n0(x, y);
    }

    public void setOrigin(int align) {
        l0(align);
    }

    public void setScale(float scale) {
        p0(scale);
    }

    public void setVisible(boolean visible) {
        u0(visible);
    }

    public void setColor(w1.b_2 color) {
        i0(color);
    }

    public void addAction(Action action) {
        k(action);
    }

    public void addListener(EventListener listener) {
        m(listener);
    }
}
