package app.screen;

/**
 * A stage that fills the given viewport; every menu and game screen is one.
 */
public class BaseScreen extends scene.Stage {

    public BaseScreen(v2.c_2 viewport) {
        super(viewport);
    }

    /**
     * Places the actors for the current stage size; the screens override it and their owner
     * calls it after every resize.
     */
    public void updateLayout() {
    }
}
