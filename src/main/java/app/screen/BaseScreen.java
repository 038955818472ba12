package app.screen;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A stage that fills the given viewport; every menu and game screen is one.
 */
public class BaseScreen extends Stage {

    public BaseScreen(Viewport viewport) {
        super(viewport);
    }

    /**
     * Places the actors for the current stage size; the screens override it and their owner
     * calls it after every resize.
     */
    public void updateLayout() {
    }
}
