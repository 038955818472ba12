/*
 * Screen that wraps a GameplayScreen: initRenderer initialises Preferences before building it,
 * update clears to black and delegates rendering, and resize and resume delegate too. getScene
 * returns null, so the manager installs no input processor and GameplayScreen.switchTo sets one
 * while rendering.
 */
package app.screens;

import app.managers.Preferences;
import app.managers.SoundManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;

public class LoadingScreen extends Screen {
    public GameplayScreen gameplayScreen;

    public LoadingScreen(ScreenManager owner) {
        super(owner);
        this.initRenderer();
    }

    public void pause() {
    }

    public void resume() {
        // ScreenManager.resume and startTransitionWithBuffers both call resume on the current
        // screen, so either one pauses a running game.
        this.gameplayScreen.pauseIfPlaying();
    }

    public InputProcessor getScene() {
        return null;
    }

    public void show() {
    }

    public void update(float deltaTime) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 255.0F);
        // clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.gameplayScreen.render();
    }

    public void resize(int width, int height) {
        this.gameplayScreen.resize(width, height);
    }

    public void hide() {
        SoundManager.getInstance().onScreenChange();
    }

    public final void initRenderer() {
        Preferences.getInstance().init();
        this.gameplayScreen = new GameplayScreen(this.manager);
    }
}
