package app.screens;

import app.chess.MenuState;
import app.managers.Assets;
import app.managers.MenuManager;
import app.managers.SoundManager;

import app.screen.MainMenuScreen;
import app.screen.PlayerModeScreen;
import app.screen.RankScreen;

import h3.c_2;
import h3.d_2;
import h3.e_2;

import o1.h_2;
import o1.l_2;

import r1.b_2;

/**
 * Which submenu draws, and which scene is active, follow MenuManager.currentMenu on every frame.
 */
public class MenuScreen extends Screen {
    public e_2 menuBatch;
    public d_2 stage;
    public c_2 viewport;
    public MainMenuScreen mainMenu;
    public RankScreen botMenu;
    public PlayerModeScreen playerMenu;

    public MenuScreen(ScreenManager manager) {
        super(manager);
        this.initMenus();
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * SETTINGS and any other state return null.
     */
    public l_2 getScene() {
        if (MenuManager.getInstance().currentMenu == MenuState.MAIN_MENU) {
            return this.mainMenu;
        } else if (MenuManager.getInstance().currentMenu == MenuState.BOT_MENU) {
            return this.botMenu;
        } else if (MenuManager.getInstance().currentMenu == MenuState.PLAYER_MENU) {
            return this.playerMenu;
        } else {
            return (l_2)(MenuManager.getInstance().currentMenu == MenuState.SETTINGS ? null : null);
        }
    }

    public void show() {
    }

    public void update(float deltaTime) {
        h_2.f.e(0.0F, 0.0F, 0.0F, 255.0F);
        // clear the color buffer
        h_2.f.m0(16384);
        this.stage.c();
        if (MenuManager.getInstance().currentMenu == MenuState.MAIN_MENU) {
            this.mainMenu.A0(deltaTime);
            this.mainMenu.L0();
        } else if (MenuManager.getInstance().currentMenu == MenuState.BOT_MENU) {
            this.botMenu.A0(deltaTime);
            this.botMenu.L0();
        } else if (MenuManager.getInstance().currentMenu == MenuState.PLAYER_MENU) {
            this.playerMenu.A0(deltaTime);
            this.playerMenu.L0();
        } else {
            // nothing is drawn for the settings menu
            MenuState currentMenu = MenuManager.getInstance().currentMenu;
            MenuState settingsMenu = MenuState.SETTINGS;
        }

        // Reinstalls the scene only when it differs, so a menu change in MenuManager takes effect
        // on the next frame.
        if (h_2.d.d() != this.getScene()) {
            h_2.d.a(this.getScene());
        }

    }

    /**
     * Requires hide() to have run first, because the viewport, batch, stage and menus are all
     * created there.
     */
    public void resize(int width, int height) {
        e_2 size = this.viewport.a(width, height);
        ((e_2)this.mainMenu.U0()).v(size.s(), size.r());
        this.menuBatch.v(size.s(), size.r());
        this.menuBatch.n(width, height);
        this.stage.f();
        this.mainMenu.updateLayout();
        this.botMenu.updateLayout();
        this.playerMenu.updateLayout();
    }

    /**
     * Rebuilds the whole menu UI at the current window size, so every switch to this screen starts
     * with new menu screens.
     */
    public void hide() {
        SoundManager.getInstance().onScreenChange();
        Assets assets = Assets.getInstance();
        b_2.a_2 resolution = assets.resolution;
        b_2.a_2 vpSize = h3.a_2.c(resolution.a, resolution.b, g3.a_2.b(x2.a_2.d));
        this.viewport = new c_2(resolution.a, resolution.b, vpSize.a, vpSize.b);
        this.menuBatch = this.viewport.a(h_2.b.getWidth(), h_2.b.getHeight());
        this.menuBatch.i();
        this.menuBatch.h();
        this.stage = new d_2(this.menuBatch);
        // Places stage.a at half of t() and p(); for example, 1280 and 720 give (640, 360).
        this.stage.a.l(this.menuBatch.t() * 0.5F, this.menuBatch.p() * 0.5F, 0.0F);
        this.menuBatch.j(this.stage);
        this.mainMenu = new MainMenuScreen(this.menuBatch, this.manager);
        this.botMenu = new RankScreen(this.menuBatch, this.manager);
        this.playerMenu = new PlayerModeScreen(this.menuBatch, this.manager);
    }

    /**
     * Only MenuManager is initialised here; the UI is built in hide().
     */
    public final void initMenus() {
        MenuManager.getInstance().init();
    }
}
