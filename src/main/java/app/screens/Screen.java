package app.screens;

import o1.l_2;

public abstract class Screen {
    public ScreenManager manager;

    public Screen(ScreenManager manager) {
        this.manager = manager;
    }

    /**
     * The manager passes this to h_2.d.a when the screen becomes current; it may be null.
     */
    public abstract l_2 getScene();

    public abstract void pause();
    public abstract void resume();

    public abstract void update(float deltaTime);
    public abstract void resize(int width, int height);

    public abstract void show();
    public abstract void hide();
}
