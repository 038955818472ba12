// Stand-in for the game engine's image button: a group holding an image that shows the checked
// drawable while checked and the up drawable otherwise; disabled is only kept for the listeners.
package q2;

public class e_2 extends o2.e_2 {
    public final ImageButtonStyle style = new ImageButtonStyle();
    public final d_2 image;
    public boolean checked, disabled;

    public e_2(r2.n_2 up) {
        this(up, null, null);
    }

    /** The down drawable is not kept: nothing is drawn pressed. */
    public e_2(r2.n_2 up, r2.n_2 down, r2.n_2 checked) {
        style.imageUp = up;
        style.imageChecked = checked;
        image = new d_2(up);
        C0(image);
        r0(image.I(), image.y());
    }

    public void v1(boolean checked) {
        this.checked = checked;
    }

    public void x1(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean s1() {
        return disabled;
    }

    public d_2 z1() {
        return image;
    }

    @Override
    public void j(float delta) {
        image.F0(checked && style.imageChecked != null ? style.imageChecked : style.imageUp);
        super.j(delta);
    }

    public static class ImageButtonStyle {
        public r2.n_2 imageUp, imageChecked;
    }
}
