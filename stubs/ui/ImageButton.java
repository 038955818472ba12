// Stand-in for the game engine's image button under a readable name (q2.e_2).
package ui;

public class ImageButton extends q2.e_2 {
    public ImageButton(r2.n_2 up) {
        super(up);
    }

    public q2.d_2 getImage() {
        return z1();
    }

    public ImageButtonStyle getStyle() {
        return style;
    }
}
