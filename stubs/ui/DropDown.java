// Stand-in for the game engine's select box under a readable name (q2.k_2).
package ui;

public class DropDown<T> extends q2.k_2<T> {
    public DropDown(DropDownStyle style) {
        super(style);
    }

    public void setAlignment(int alignment) {
        O0(alignment);
    }

    public void setItems(T[] items) {
        P0(items);
    }

    public void setSelectedIndex(int index) {
        Q0(index);
    }

    public int getSelectedIndex() {
        return I0();
    }

    /** The readable fields; nothing is drawn, so neither these nor the short ones are read. */
    public static class DropDownStyle extends q2.k_2.d_2 {
        public ItemList.ListStyle listStyle;
        public ScrollArea.ScrollAreaStyle scrollStyle;
        public r2.n_2 background;
        public graphics.BitmapFont font;
        public final graphics.Bounds fontBounds = new graphics.Bounds(0xffffffff);
    }
}
