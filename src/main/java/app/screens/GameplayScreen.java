package app.screens;

import app.chess.GameState;
import app.managers.Assets;
import app.managers.Preferences;

import app.screen.ComputerGameScreen;
import app.screen.GameMenuDialog;
import app.screen.GameScreen;
import app.screen.HumanGameScreen;

import h3.c_2;
import h3.d_2;

import o1.h_2;
import o1.l_2;

import r1.b_2;

import s2.f_2;

/**
 * Hosts the game screen and the in-game menu dialog on one batch and stage. Which of them draws is
 * driven by Preferences.gameState.
 */
public class GameplayScreen implements f_2 {
    public h3.d_2 stage;
    public h3.e_2 pausedRenderer;
    public h3.c_2 viewport;
    public GameScreen activeController;
    public GameMenuDialog gameRenderer;

    public ScreenManager manager;

    public GameplayScreen(ScreenManager owner) {
        this.manager = owner;
        this.initGame();
    }

    @Override
    public void a() {
        this.activeController.a();
        this.gameRenderer.a();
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
        b_2.a_2 vpSize = h3.a_2.c(resolution.a, resolution.b, g3.a_2.b(x2.a_2.d));
        this.viewport = new c_2(resolution.a, resolution.b, vpSize.a, vpSize.b);
        this.pausedRenderer = this.viewport.a(h_2.b.getWidth(), h_2.b.getHeight());
        this.pausedRenderer.i();
        this.pausedRenderer.h();
        this.stage = new d_2(this.pausedRenderer);
        this.stage.a.l(this.pausedRenderer.t() * 0.5F, this.pausedRenderer.p() * 0.5F, 0.0F);
        this.pausedRenderer.j(this.stage);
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
     * States other than playing or paused run only stage.c() and draw no scene.
     */
    public final void renderFrame() {
        this.stage.c();
        GameState state = Preferences.getInstance().gameState;
        if (state == GameState.GAME_PLAYING) {
            this.switchTo(this.activeController);
            this.activeController.z0();
            this.activeController.L0();
        }

        // while paused the game stays visible behind the menu
        if (state == GameState.GAME_PAUSED) {
            this.activeController.L0();
            this.switchTo(this.gameRenderer);
            this.gameRenderer.z0();
            this.gameRenderer.L0();
        }

    }

    public void resize(int width, int height) {
        h3.e_2 worldSize = this.viewport.a(width, height);
        this.pausedRenderer.v(worldSize.s(), worldSize.r());
        this.pausedRenderer.n(width, height);
        this.stage.f();
        this.disposeGame();
    }

    /**
     * Installs the scene only when it is not already active, so per-frame calls leave it in place.
     */
    public final void switchTo(l_2 scene) {
        if (h_2.d.d() != scene) {
            h_2.d.a(scene);
        }

    }
}
