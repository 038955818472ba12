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

/**
 * Hosts the game screen and the in-game menu dialog on one batch and stage. Which of them draws is
 * driven by Preferences.gameState.
 */
public class GameplayScreen implements Disposable {
    public OrthographicCamera stage;
    public FitViewport pausedRenderer;
    public h3.c_2 viewport;
    public GameScreen activeController;
    public GameMenuDialog gameRenderer;

    public ScreenManager manager;

    public GameplayScreen(ScreenManager owner) {
        this.manager = owner;
        this.initGame();
    }

    @Override
    public void dispose() {
        this.activeController.dispose();
        this.gameRenderer.dispose();
    }

    /**
     * Only a game in GAME_PLAYING is paused; other states are left alone.
     */
    public void pauseIfPlaying() {
        GameState state = Preferences.getInstance().gameState;
        if (state == GameState.GAME_PLAYING) {
            this.activeController.pauseGame();
        }
    }

    public final void initGame() {
        Assets assets = Assets.getInstance();
        b_2.a_2 resolution = assets.resolution;
        b_2.a_2 vpSize = h3.a_2.c(resolution.a, resolution.b, x2.a_2.d);
        this.viewport = new c_2(resolution.a, resolution.b, vpSize.a, vpSize.b);
        this.pausedRenderer = this.viewport.a(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.pausedRenderer.getWorldWidth();
        this.pausedRenderer.getWorldHeight();
        this.stage = new OrthographicCamera(this.pausedRenderer.getWorldWidth(), this.pausedRenderer.getWorldHeight());
        this.stage.position.set(this.pausedRenderer.getWorldWidth() * 0.5F, this.pausedRenderer.getWorldHeight() * 0.5F, 0.0F);
        this.pausedRenderer.setCamera(this.stage);
        // The controller type is fixed here from the game mode, so a mode change needs a new
        // GameplayScreen.
        if (Preferences.getInstance().gameMode.isOnePlayer()) {
            this.activeController = new ComputerGameScreen(this.pausedRenderer, this.manager);
        } else {
            this.activeController = new HumanGameScreen(this.pausedRenderer, this.manager);
        }

        // Dialog and controller refer to each other and are linked only after both exist.
        this.gameRenderer = new GameMenuDialog(this.pausedRenderer, this.manager);
        this.gameRenderer.setGameScreen(this.activeController);
        this.activeController.setGameMenu(this.gameRenderer);
    }

    /**
     * Recomputes the layout of both scenes; resize() calls it.
     */
    public final void disposeGame() {
        this.activeController.updateLayout();
        this.gameRenderer.updateLayout();
    }

    public void render() {
        this.renderFrame();
    }

    /**
     * States other than playing or paused run only stage.update() and draw no scene.
     */
    public final void renderFrame() {
        this.stage.update();
        GameState state = Preferences.getInstance().gameState;
        if (state == GameState.GAME_PLAYING) {
            this.switchTo(this.activeController);
            this.activeController.act();
            this.activeController.draw();
        }

        // while paused the game stays visible behind the menu
        if (state == GameState.GAME_PAUSED) {
            this.activeController.draw();
            this.switchTo(this.gameRenderer);
            this.gameRenderer.act();
            this.gameRenderer.draw();
        }

    }

    public void resize(int width, int height) {
        FitViewport worldSize = this.viewport.a(width, height);
        this.pausedRenderer.setWorldSize(worldSize.getWorldWidth(), worldSize.getWorldHeight());
        this.pausedRenderer.update(width, height);
        this.stage.update();
        this.disposeGame();
    }

    /**
     * Installs the scene only when it is not already active, so per-frame calls leave it in place.
     */
    public final void switchTo(InputProcessor scene) {
        if (Gdx.input.getInputProcessor() != scene) {
            Gdx.input.setInputProcessor(scene);
        }

    }
}
