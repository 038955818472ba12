/*
 * Owned by LoadingScreen, which forwards render, resize and resume (as pauseIfPlaying) to it.
 * initGame builds one camera and viewport, picks the game screen class from the game mode and
 * links it with the menu dialog; every frame renderFrame reads the game state to decide which
 * scene acts, draws and receives input. resize keeps the same viewport instance and only changes
 * its world size.
 */
package app.screens;

import app.chess.GameState;
import app.managers.Assets;
import app.managers.Preferences;

import app.screen.ComputerGameScreen;
import app.screen.GameMenuDialog;
import app.screen.GameScreen;
import app.screen.HumanGameScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.FitViewport;

import h3.c_2;

import r1.b_2;

import theme.Theme;

/**
 * Hosts the game screen and the in-game menu dialog on one viewport. Which of them draws is
 * driven by Preferences.gameState.
 */
public class GameplayScreen implements Disposable {
    public OrthographicCamera camera;
    public FitViewport viewport;
    /**
     * Kept after initGame so resize can ask it for the world size that fits a new window size.
     */
    public h3.c_2 viewportMaker;
    public GameScreen gameScreen;
    public GameMenuDialog menuDialog;

    public ScreenManager manager;

    public GameplayScreen(ScreenManager owner) {
        this.manager = owner;
        // initGame reads Preferences.gameMode, so Preferences must be initialised first;
        // LoadingScreen.initRenderer does this before constructing.
        this.initGame();
    }

    @Override
    public void dispose() {
        this.gameScreen.dispose();
        this.menuDialog.dispose();
    }

    /**
     * LoadingScreen.resume calls this, so resuming leaves a running game paused; other states are
     * left as they are.
     */
    public void pauseIfPlaying() {
        GameState state = Preferences.getInstance().gameState;
        if (state == GameState.GAME_PLAYING) {
            this.gameScreen.pauseGame();
        }
    }

    public final void initGame() {
        Assets assets = Assets.getInstance();
        b_2.a_2 resolution = assets.resolution;
        b_2.a_2 vpSize = h3.a_2.c(resolution.a, resolution.b, Theme.SCALING);
        this.viewportMaker = new c_2(resolution.a, resolution.b, vpSize.a, vpSize.b);
        this.viewport = this.viewportMaker.a(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.camera = new OrthographicCamera(this.viewport.getWorldWidth(), this.viewport.getWorldHeight());
        // Centring the camera on half the world size puts the world origin at the viewport's
        // bottom-left corner.
        this.camera.position.set(this.viewport.getWorldWidth() * 0.5F, this.viewport.getWorldHeight() * 0.5F, 0.0F);
        this.viewport.setCamera(this.camera);
        if (Preferences.getInstance().gameMode.isOnePlayer()) {
            this.gameScreen = new ComputerGameScreen(this.viewport, this.manager);
        } else {
            this.gameScreen = new HumanGameScreen(this.viewport, this.manager);
        }

        // Both scenes are created before they are linked, since each receives the other's
        // instance.
        this.menuDialog = new GameMenuDialog(this.viewport, this.manager);
        this.menuDialog.setGameScreen(this.gameScreen);
        this.gameScreen.setGameMenu(this.menuDialog);
    }

    public final void updateLayout() {
        this.gameScreen.updateLayout();
        this.menuDialog.updateLayout();
    }

    public void render() {
        this.renderFrame();
    }

    /**
     * States other than playing or paused run only camera.update() and draw no scene.
     */
    public final void renderFrame() {
        this.camera.update();
        GameState state = Preferences.getInstance().gameState;
        // switchTo runs on every playing frame, so input returns to the game screen as soon as the
        // state leaves paused.
        if (state == GameState.GAME_PLAYING) {
            this.switchTo(this.gameScreen);
            this.gameScreen.act();
            this.gameScreen.draw();
        }

        // while paused the game stays visible behind the menu
        if (state == GameState.GAME_PAUSED) {
            // Drawn without act(), so the game does not advance while the menu is open.
            this.gameScreen.draw();
            this.switchTo(this.menuDialog);
            this.menuDialog.act();
            this.menuDialog.draw();
        }

    }

    public void resize(int width, int height) {
        FitViewport worldSize = this.viewportMaker.a(width, height);
        // Only the world size is copied across, because both scenes were constructed with this
        // viewport instance.
        this.viewport.setWorldSize(worldSize.getWorldWidth(), worldSize.getWorldHeight());
        this.viewport.update(width, height);
        this.camera.update();
        this.updateLayout();
    }

    public final void switchTo(InputProcessor scene) {
        if (Gdx.input.getInputProcessor() != scene) {
            Gdx.input.setInputProcessor(scene);
        }

    }
}
