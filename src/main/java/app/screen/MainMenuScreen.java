/*
 * Builds the start menu from a background, a logo and two buttons that share one style. Each
 * button shrinks with a click sound when pressed and, on release, switches to computer or
 * two-player mode through the shared Navigator. updateLayout places the actors from the viewport's
 * world size, so buildMenu must run first to create them. The back or escape key exits the
 * application.
 */
package app.screen;

import app.managers.Assets;
import app.managers.Localization;
import app.managers.Navigator;
import app.managers.SoundManager;
import app.chess.Asset;
import app.screens.ScreenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

public class MainMenuScreen extends BaseScreen {

    /**
     * The navigator argument is not kept. Both buttons go through Navigator.getInstance() instead.
     */
    public MainMenuScreen(Viewport viewport, ScreenManager navigator) {
        super(viewport);
        setupMenu();
    }

    public final void setupMenu() {
        buildMenu();
    }

    /**
     * Actors are drawn in the order they are added, so the background goes first and the logo and
     * buttons are drawn above it.
     */
    public final void buildMenu() {
        this.background = new Image(Assets.getInstance().getTexture(Asset.NEW_MENU_BG));
        addActor(this.background);
        this.logo = new Image(Assets.getInstance().getTexture(Asset.NEW_MENU_LOGO));
        addActor(this.logo);
        // One style object serves both buttons, so a change to it changes both.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = Assets.getInstance().fonts.buttonFont;
        style.up = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.NEW_MENU_BUTTON)));
        this.vsComputerButton = new TextButton(Localization.getInstance().get("PLAYERVSCOMPUTER"), style);
        this.vsComputerButton.setWidth(2000);
        this.vsComputerButton.setHeight(150);
        this.vsComputerButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MainMenuScreen.this.vsComputerButton.addAction(Actions.scaleTo(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                // Returning true claims the touch; scene2d sends touchUp only to a listener whose
                // touchDown returned true, so the navigation on release depends on it.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MainMenuScreen.this.vsComputerButton.addAction(Actions.scaleTo(1, 1));
                // Navigation happens on release, after the button is scaled back to full size.
                Navigator.getInstance().showComputerMode();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Transform must be on for the scale actions to change how the button is drawn, and the
        // centre origin makes it shrink toward its middle instead of its corner.
        this.vsComputerButton.setTransform(true);
        this.vsComputerButton.setOrigin(Align.center);
        addActor(this.vsComputerButton);
        this.vsPlayerButton = new TextButton(Localization.getInstance().get("PLAYERVSPLAYER"), style);
        this.vsPlayerButton.setWidth(2000);
        this.vsPlayerButton.setHeight(150);
        this.vsPlayerButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MainMenuScreen.this.vsPlayerButton.addAction(Actions.scaleTo(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                MainMenuScreen.this.vsPlayerButton.addAction(Actions.scaleTo(1, 1));
                Navigator.getInstance().showTwoPlayerMode();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        this.vsPlayerButton.setTransform(true);
        this.vsPlayerButton.setOrigin(Align.center);
        addActor(this.vsPlayerButton);
    }

    public void updateLayout() {
        float sw = getViewport().getWorldWidth();
        float sh = getViewport().getWorldHeight();
        // Each actor is centred horizontally by subtracting half its width from half the world
        // width.
        this.logo.setPosition(sw * 0.5f - this.logo.getWidth() * 0.5f, sh * 0.7f);
        this.background.setPosition(sw * 0.5f - this.background.getWidth() * 0.5f, sh * 0.5f - this.background.getHeight() * 0.5f);
        this.vsComputerButton.setPosition(sw * 0.5f - this.vsComputerButton.getWidth() * 0.5f, sh * 0.23f);
        // The second button sits 11% of the world height below the first; with a world height of
        // 1000 the first is at y 230 and the second at y 120.
        this.vsPlayerButton.setPosition(sw * 0.5f - this.vsPlayerButton.getWidth() * 0.5f, this.vsComputerButton.getY() - sh * 0.11f);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            Gdx.app.exit();
            return true;
        }
        // Other keys return false so later input processors can still handle them.
        return false;
    }

    public Image background;

    public TextButton vsComputerButton;

    public TextButton vsPlayerButton;

    public Image logo;
}
