package app.screens;

import com.badlogic.gdx.InputProcessor;

public abstract class Screen {
    public ScreenManager manager;

    public Screen(ScreenManager manager) {
        this.manager = manager;
    }

    /**
     * The manager makes this the input processor when the screen becomes current; it may be null.
     */
    public abstract InputProcessor getScene();

    public abstract void pause();
    public abstract void resume();

    public abstract void update(float deltaTime);
    public abstract void resize(int width, int height);

    public abstract void show();
    public abstract void hide();
}
