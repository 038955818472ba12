package app.screens;

import app.managers.Preferences;
import app.managers.SoundManager;

import o1.h_2;
import o1.l_2;

/**
 * Wraps a GameplayScreen and forwards resize and update to it; resume() pauses a game in progress.
 */
public class LoadingScreen extends Screen {
    public GameplayScreen renderer;

    public LoadingScreen(ScreenManager owner) {
        super(owner);
        this.initRenderer();
    }

    public void pause() {
    }

    public void resume() {
        this.renderer.pauseIfPlaying();
    }

    /**
     * Returns null, so the manager installs no scene; the GameplayScreen sets its own scene each
     * frame.
     */
    public l_2 getScene() {
        return null;
    }

    public void show() {
    }

    public void update(float deltaTime) {
        h_2.f.e(0.0F, 0.0F, 0.0F, 255.0F);
        // clear the color buffer
        h_2.f.m0(16384);
        this.renderer.render();
    }

    public void resize(int width, int height) {
        this.renderer.resize(width, height);
    }

    public void hide() {
        SoundManager.getInstance().onScreenChange();
    }

    /**
     * Preferences are initialised first because the GameplayScreen constructor reads the game
     * mode.
     */
    public final void initRenderer() {
        Preferences.getInstance().init();
        this.renderer = new GameplayScreen(this.manager);
    }
}
