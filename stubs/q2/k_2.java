// Stand-in for the game engine's select box: items and a selected index. A tap selects the next
// item (after the last, the first), so taps reach every item; a change of index fires the change
// listeners.
package q2;

import scene.EventListener;

public class k_2<T> extends o2.b_2 {
    public final d_2 style;
    public T[] items;
    public int selected = -1;
    public int alignment;

    public k_2(d_2 style) {
        this.style = style;
        m(new o2.g_2() {
            @Override
            public boolean i(o2.f_2 event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void k(o2.f_2 event, float x, float y, int pointer, int button) {
                if (items.length > 0) {
                    Q0((selected + 1) % items.length);
                }
            }
        });
    }

    public void O0(int alignment) {
        this.alignment = alignment;
    }

    /** Sets the items, keeping the selection if it is still in range, else selecting the first. */
    public void P0(T[] items) {
        this.items = items;
        if (selected < 0 || selected >= items.length) {
            Q0(items.length > 0 ? 0 : -1);
        }
    }

    public void Q0(int index) {
        if (index == selected) {
            return;
        }
        selected = index;
        r2.d_2.a_2 event = new r2.d_2.a_2();
        for (EventListener l : listeners.toArray(new EventListener[0])) {
            if (l instanceof r2.d_2 changeListener) {
                changeListener.b(event, this);
            }
        }
    }

    public int I0() {
        return selected;
    }

    public static class d_2 {
        public h_2.c_2 g;
        public j_2.d_2 f;
        public r2.n_2 e;
        public graphics.BitmapFont a;
        public final w1.b_2 b = new w1.b_2(1, 1, 1, 1);
    }
}
