/*
 * Shows one of three menu scenes, chosen each frame by MenuManager.currentMenu, on a shared
 * viewport and camera. The constructor only initialises MenuManager; hide() builds the viewport,
 * camera and all three menus, and ScreenManager.beginTransition calls hide() then resize() before
 * this screen is updated, so the menus are rebuilt every time it becomes the transition target.
 * Other menu states draw nothing and supply no input processor.
 */
package app.screens;

import app.chess.MenuState;
import app.managers.Assets;
import app.managers.MenuManager;
import app.managers.SoundManager;

import app.screen.MainMenuScreen;
import app.screen.PlayerModeScreen;
import app.screen.RankScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.FitViewport;

import h3.c_2;

import r1.b_2;

import theme.Theme;

public class MenuScreen extends Screen {
    public FitViewport viewport;
    public OrthographicCamera camera;
    /**
     * Kept so resize can ask it for the world size that fits a new window size.
     */
    public c_2 viewportMaker;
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
     * Returns the scene for the current menu, or null for any other state, which leaves input
     * unhandled.
     */
    public InputProcessor getScene() {
        if (MenuManager.getInstance().currentMenu == MenuState.MAIN_MENU) {
            return this.mainMenu;
        } else if (MenuManager.getInstance().currentMenu == MenuState.BOT_MENU) {
            return this.botMenu;
        } else if (MenuManager.getInstance().currentMenu == MenuState.PLAYER_MENU) {
            return this.playerMenu;
        } else {
            return null;
        }
    }

    public void show() {
    }

    public void update(float deltaTime) {
        Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 255.0F);
        // clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.camera.update();
        if (MenuManager.getInstance().currentMenu == MenuState.MAIN_MENU) {
            this.mainMenu.act(deltaTime);
            this.mainMenu.draw();
        } else if (MenuManager.getInstance().currentMenu == MenuState.BOT_MENU) {
            this.botMenu.act(deltaTime);
            this.botMenu.draw();
        } else if (MenuManager.getInstance().currentMenu == MenuState.PLAYER_MENU) {
            this.playerMenu.act(deltaTime);
            this.playerMenu.draw();
        } else {
            // nothing is drawn for the settings menu
        }

        // Checked after drawing, so a menu change made during act takes over input in the same
        // frame.
        if (Gdx.input.getInputProcessor() != this.getScene()) {
            Gdx.input.setInputProcessor(this.getScene());
        }

    }

    /**
     * Requires hide() to have run first, because the viewports, camera and menus are all
     * created there.
     */
    public void resize(int width, int height) {
        FitViewport size = this.viewportMaker.a(width, height);
        this.mainMenu.getViewport().setWorldSize(size.getWorldWidth(), size.getWorldHeight());
        // The menus were built with this viewport, so sizes are copied into it rather than
        // replacing it.
        this.viewport.setWorldSize(size.getWorldWidth(), size.getWorldHeight());
        this.viewport.update(width, height);
        this.camera.update();
        // All three menus are laid out again, not just the visible one, so switching menus later
        // shows the new size.
        this.mainMenu.updateLayout();
        this.botMenu.updateLayout();
        this.playerMenu.updateLayout();
    }

    public void hide() {
        // beginTransition also calls hide() on the incoming screen, so the sound manager is
        // notified at the start of a switch into this screen.
        SoundManager.getInstance().onScreenChange();
        Assets assets = Assets.getInstance();
        b_2.a_2 resolution = assets.resolution;
        b_2.a_2 vpSize = h3.a_2.c(resolution.a, resolution.b, Theme.SCALING);
        this.viewportMaker = new c_2(resolution.a, resolution.b, vpSize.a, vpSize.b);
        this.viewport = this.viewportMaker.a(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        this.camera = new OrthographicCamera(this.viewport.getWorldWidth(), this.viewport.getWorldHeight());
        // Places the camera at half of the world size; for example, 1280 and 720 give (640, 360).
        this.camera.position.set(this.viewport.getWorldWidth() * 0.5F, this.viewport.getWorldHeight() * 0.5F, 0.0F);
        this.viewport.setCamera(this.camera);
        // New menu instances replace any earlier ones each time hide() runs; all three share this
        // viewport and manager.
        this.mainMenu = new MainMenuScreen(this.viewport, this.manager);
        this.botMenu = new RankScreen(this.viewport, this.manager);
        this.playerMenu = new PlayerModeScreen(this.viewport, this.manager);
    }

    public final void initMenus() {
        MenuManager.getInstance().init();
    }
}
