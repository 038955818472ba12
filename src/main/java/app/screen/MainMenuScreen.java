package app.screen;

import app.managers.Assets;
import app.managers.Localization;
import app.managers.Navigator;
import app.managers.SoundManager;
import app.chess.Asset;
import app.screens.ScreenManager;

import q2.p_2;

import r2.n_2;

/**
 * Main menu: background, logo and two mode buttons.
 */
public class MainMenuScreen extends BaseScreen {

    /**
     * The navigator argument is not kept. Both buttons go through Navigator.getInstance() instead.
     */
    public MainMenuScreen(v2.c_2 game, ScreenManager navigator) {
        super(game);
        setupMenu();
    }

    public final void setupMenu() {
        buildMenu();
    }

    public final void buildMenu() {
        this.background = new q2.d_2(Assets.getInstance().getTexture(Asset.NEW_MENU_BG));
        B0(this.background);
        this.logo = new q2.d_2(Assets.getInstance().getTexture(Asset.NEW_MENU_LOGO));
        B0(this.logo);
        // One style object is shared by both buttons, so changing it restyles both.
        p_2.a_2 style = new p_2.a_2();
        style.p = Assets.getInstance().fonts.buttonFont;
        style.a = new n_2(new x1.g_2(Assets.getInstance().getTexture(Asset.NEW_MENU_BUTTON)));
        this.vsComputerButton = new p_2(Localization.getInstance().get("PLAYERVSCOMPUTER"), style);
        // Both buttons get the same 2000 and 150, so they match.
        this.vsComputerButton.v0(2000);
        this.vsComputerButton.k0(150);
        this.vsComputerButton.m(new o2.g_2() {
            @Override
            public boolean i(o2.f_2 event, float x, float y, int pointer, int button) {
                // Press applies the 0.9 pair and a click sound. Release restores 1,1 and then
                // switches mode.
                MainMenuScreen.this.vsComputerButton.k(p2.a_2.n(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void k(o2.f_2 event, float x, float y, int pointer, int button) {
                MainMenuScreen.this.vsComputerButton.k(p2.a_2.n(1, 1));
                Navigator.getInstance().showComputerMode();
                super.k(event, x, y, pointer, button);
            }
        });
        this.vsComputerButton.T0(true);
        this.vsComputerButton.l0(1);
        B0(this.vsComputerButton);
        this.vsPlayerButton = new p_2(Localization.getInstance().get("PLAYERVSPLAYER"), style);
        // Same values as the computer button.
        this.vsPlayerButton.v0(2000);
        this.vsPlayerButton.k0(150);
        this.vsPlayerButton.m(new o2.g_2() {
            @Override
            public boolean i(o2.f_2 event, float x, float y, int pointer, int button) {
                MainMenuScreen.this.vsPlayerButton.k(p2.a_2.n(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void k(o2.f_2 event, float x, float y, int pointer, int button) {
                MainMenuScreen.this.vsPlayerButton.k(p2.a_2.n(1, 1));
                Navigator.getInstance().showTwoPlayerMode();
                super.k(event, x, y, pointer, button);
            }
        });
        this.vsPlayerButton.T0(true);
        this.vsPlayerButton.l0(1);
        B0(this.vsPlayerButton);
    }

    public void updateLayout() {
        float sw = U0().i();
        float sh = U0().h();
        // The logo's bottom sits at 70% of screen height, and the background is centred on screen.
        this.logo.n0(sw * 0.5f - this.logo.I() * 0.5f, sh * 0.7f);
        this.background.n0(sw * 0.5f - this.background.I() * 0.5f, sh * 0.5f - this.background.y() * 0.5f);
        this.vsComputerButton.n0(sw * 0.5f - this.vsComputerButton.I() * 0.5f, sh * 0.23f);
        // The second button sits 11% of screen height below the first, which is at 23%.
        this.vsPlayerButton.n0(sw * 0.5f - this.vsPlayerButton.I() * 0.5f, this.vsComputerButton.L() - sh * 0.11f);
    }

    @Override
    public boolean n0(int keycode) {
        // 4 = back key, 131 = escape key
        if (keycode == 4 || keycode == 131) {
            // Back and escape are consumed here. Other keys return false.
            o1.h_2.a.f();
            return true;
        }
        return false;
    }

    public q2.d_2 background;

    public p_2 vsComputerButton;

    public p_2 vsPlayerButton;

    public q2.d_2 logo;
}
