/*
 * Runs the modal overlay stage for pause, settings, reset and quit questions, game results and
 * pawn promotion. Each GameListener method sets dialogState and a visibility request and then
 * calls refreshContent. refreshContent rewrites texts, images and some button positions, then ends
 * in updateButtonVisibility. act turns the request into an overlay fade and a vertical slide of
 * dialogTable. Text and piece buttons store a Runnable in pendingAction, set busy and request
 * HIDE, and the slide-out clears busy before running that Runnable, which reaches the game through
 * callbacks. Theme and language choices are read from and written to Prefs.
 */
package app.screen;

import app.chess.Asset;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import effects.DimOverlay;
import listeners.GameCallbacks;
import listeners.GameListener;
import app.managers.Assets;
import app.managers.Localization;
import app.managers.Preferences;
import app.managers.Prefs;
import app.managers.SoundManager;
import app.screens.ScreenManager;

/**
 * Modal dialog for pause, settings, reset, quit, game over and pawn promotion. The dialog slides
 * in and out from below the stage. Each show method sets dialogState and visibility, then calls
 * refreshContent. The slide itself only happens on the next act call.
 */
public class GameMenuDialog extends BaseScreen implements GameListener {
    /**
     * Assigned only by setGameScreen. Every pending action and both theme arrows call into it, so
     * it has to be set before the dialog takes any tap or back key.
     */
    public GameCallbacks callbacks;

    /**
     * Sets playerWon to false, so the GAME_OVER branch of refreshContent picks the defeat texts
     * and lose counters when mode is 0. Each call also adds one to the losses count in
     * Preferences.
     */
    @Override
    public void onBlackWin() {
        playerWon = false;
        Preferences.getInstance().losses++;
        visibility = Visibility.SHOW_DIALOG;
        dialogState = DialogState.GAME_OVER;
        refreshContent();
    }

    /**
     * HIDDEN and SHOWN are resting states. SHOW_DIALOG and HIDE are requests that act
     * consumes, turning them into SHOWN and HIDDEN.
     */
    public enum Visibility {
        HIDDEN,
        /**
         * Written by every button action and by keyDown. act consumes it by starting the
         * slide-out.
         */
        HIDE,
        SHOWN,
        /**
         * Written by each show method. act consumes it by starting the fade-in and slide-up.
         */
        SHOW_DIALOG,
    }

    /**
     * Selects which texts, images and controls refreshContent and updateButtonVisibility use. It
     * stays null until the first show method runs, and then no branch of refreshContent applies
     * and every control except the result image is hidden.
     */
    public enum DialogState {
        GAME_OVER,
        QUIT_GAME,
        REQUEST_PROMOTE_PIECE,
        RESET_GAME,
        SETTING_GAME,
        /**
         * The pause state, set by onPause.
         */
        RESUME_GAME,
    }

    /**
     * Read only in the GAME_OVER branch of refreshContent with mode 0, where its services field
     * records the win or loss.
     */
    public ScreenManager gameSession;

    /**
     * Holds the background and every control. Moving this group is the slide, and its children are
     * placed in its local coordinates, so offsets in updateLayout are fractions of the background
     * box.
     */
    public Group dialogTable;
    public Label titleLabel;
    public Label detailLabel;
    public DimOverlay overlay;
    /**
     * Set by a button or the back key, then run by act only after the slide-out finishes. A
     * second assignment before that replaces the first.
     */
    public Runnable pendingAction;
    public TextButton resumeButton;
    public TextButton resetButton;
    public TextButton homeButton;
    public Image resultImage;
    public TextButton yesButton;
    public TextButton noButton;
    public ShapeRenderer shapeRenderer;
    public LabelStyle labelStyle;
    /**
     * Read again when a yes, no or home action finally runs after the slide-out. Changing it
     * before then changes what that action does.
     */
    public DialogState dialogState;
    public Visibility visibility;
    /**
     * Set on touchUp of a text or piece button and cleared only inside the slide-out sequence in
     * act. While it is true, those buttons give no scale or sound feedback and start no new
     * action. The theme and language arrows and keyDown do not check it.
     */
    public boolean busy;
    /**
     * 0.5 centres the shown dialog vertically on the stage. The same value must be used in
     * updateLayout and act, or the dialog jumps at the end of the slide.
     */
    private static final float VERTICAL_OFFSET_FACTOR = 0.5f;
    /**
     * Set by onWhiteWin and onBlackWin and read only in the GAME_OVER branch of refreshContent.
     */
    public boolean playerWon;
    public Label themeLabel;
    public Label themeValueLabel;
    public Label languageLabel;
    public Label languageValueLabel;
    public ImageButton themeLeftButton;
    public ImageButton themeRightButton;
    public ImageButton languageLeftButton;
    public ImageButton languageRightButton;
    /**
     * The language code that the arrows set to "en" or "vi", save under "currentLanguage" and pass
     * to Localization.
     */
    public String currentLanguage;
    /**
     * Kept at 1 or 2 by the arrows and saved under "languageCount". refreshContent reloads it from
     * Prefs.
     */
    public int languageIndex;
    /**
     * Kept between 1 and 3 by the arrows and saved under "themeCount". buildUi also uses it to
     * build asset names such as WHITE_QUEEN_2.
     */
    public int themeIndex;
    public ImageButton queenButton;
    public ImageButton rookButton;
    public ImageButton bishopButton;
    public ImageButton knightButton;

    /**
     * super(viewport) gives the stage the camera whose combined matrix buildUi hands to the shape
     * renderer.
     */
    public GameMenuDialog(Viewport viewport, ScreenManager gameSession) {
        super(viewport);
        this.gameSession = gameSession;
        initState();
    }

    /**
     * busy has to start as false, or the first tap on any text or piece button would be ignored.
     * buildUi runs after the state fields are set.
     */
    public final void initState() {
        visibility = Visibility.HIDDEN;
        dialogState = null;
        busy = false;
        buildUi();
    }

    /**
     * Creates every actor once. Texts are looked up in Localization here and looked up again by
     * each refreshContent. The piece textures chosen here follow the stored theme, and each
     * promotion request replaces them.
     */
    public final void buildUi() {
        // Only read here. Localization is not switched until a language arrow is tapped.
        currentLanguage = Prefs.getInstance().getString("currentLanguage");
        shapeRenderer = new ShapeRenderer();
        // updateLayout sets the projection again from the current camera.
        shapeRenderer.setProjectionMatrix(getCamera().combined);
        overlay = new DimOverlay(shapeRenderer, ShapeRenderer.ShapeType.Filled);
        addActor(overlay);
        // Overlay starts fully transparent, so it only dims the game once act fades it to 0.6.
        overlay.addAction(Actions.alpha(0));

        dialogTable = new Group();
        // The background image fixes the group size, and every relative position in updateLayout
        // is a fraction of that size.
        Actor background = new Image(
                Assets.getInstance().getTexture(Asset.UI_SETTING_BOX));
        dialogTable.addActor(background);
        dialogTable.setSize(background.getWidth(), background.getHeight());
        dialogTable.setOrigin(Align.center);

        LabelStyle titleStyle = new LabelStyle(Assets.getInstance().fonts.titleFont, new Color(444));
        titleLabel = new Label(Localization.getInstance().get("SETUP"), titleStyle);
        titleLabel.setAlignment(Align.center);
        dialogTable.addActor(titleLabel);

        labelStyle = new LabelStyle(Assets.getInstance().fonts.textFont, new Color(444));
        detailLabel = new Label(Localization.getInstance().get("SETUP"), labelStyle);
        detailLabel.setAlignment(Align.center);
        dialogTable.addActor(detailLabel);

        resultImage = new Image(
                Assets.getInstance().getTexture(Asset.UI_LOSE));
        dialogTable.addActor(resultImage);

        // The state check happens inside pendingAction, when it runs after the slide-out.
        // RESET_GAME and GAME_OVER restart the game, QUIT_GAME goes home, and any other state runs
        // nothing.
        yesButton = createMenuButton("YES", new Color(444), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        if (dialogState == DialogState.RESET_GAME) {
                            callbacks.restartGame();
                        } else if (dialogState == DialogState.QUIT_GAME) {
                            callbacks.goHome();
                        } else if (dialogState == DialogState.GAME_OVER) {
                            callbacks.restartGame();
                        }
                    }
                };
                // Only requests the slide-out. The action runs from act once the dialog is
                // off-screen.
                visibility = Visibility.HIDE;
            }
        });
        dialogTable.addActor(yesButton);

        // Resumes for RESET_GAME, QUIT_GAME and GAME_OVER. In the other states the action does
        // nothing, though the slide-out still happens.
        noButton = createMenuButton("NO", new Color(444), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        if (dialogState == DialogState.RESET_GAME) {
                            callbacks.resumeGame();
                        } else if (dialogState == DialogState.QUIT_GAME) {
                            callbacks.resumeGame();
                        } else if (dialogState == DialogState.GAME_OVER) {
                            callbacks.resumeGame();
                        }
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        dialogTable.addActor(noButton);

        // Resumes with no state check, after the dialog has slid away.
        resumeButton = createMenuButton("RESUME", new Color(444), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        callbacks.resumeGame();
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        dialogTable.addActor(resumeButton);

        // Restarts with no state check, unlike the yes button.
        resetButton = createMenuButton("RESET", new Color(444), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        callbacks.restartGame();
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        dialogTable.addActor(resetButton);

        // In RESUME_GAME the action calls onMenu, which sets SHOW_DIALOG again. The next act then
        // slides the dialog back in as the quit question. busy is already cleared by then, so that
        // question takes taps.
        homeButton = createMenuButton("HOME", new Color(444), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        // Home on the pause dialog first asks (QUIT_GAME), whose home then leaves.
                        if (dialogState == DialogState.RESUME_GAME) {
                            onMenu();
                        } else {
                            callbacks.goHome();
                        }
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        dialogTable.addActor(homeButton);
        // A missing key gives 1, and a stored 0 is also mapped to 1. Asset.valueOf throws
        // IllegalArgumentException when no constant has the built name, so the piece buttons below
        // need a stored value that names an existing asset, as 1, 2 or 3 written by the theme
        // arrows do.
        themeIndex = Prefs.getInstance().getInteger("themeCount", 1);
        if (themeIndex == 0) {
            themeIndex = 1;
        }

        // Same fallback as the theme: a missing key or a stored 0 becomes 1.
        languageIndex = Prefs.getInstance().getInteger("languageCount", 1);
        if (languageIndex == 0) {
            languageIndex = 1;
        }

        // The promotion index passed to callbacks is 0 for this button, then 1 for rook, 2 for
        // bishop and 3 for knight. The piece buttons differ only in texture and in that index.
        queenButton = createPieceButton(Asset.valueOf("WHITE_QUEEN_" + themeIndex), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        callbacks.promotePiece(0);
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        // The button scale of 1.2 about its centre multiplies with the inner image scale of 1.5
        // set in createPieceButton.
        queenButton.setScale(1.2f);
        queenButton.setOrigin(Align.center);

        dialogTable.addActor(queenButton);

        rookButton = createPieceButton(Asset.valueOf("WHITE_ROOK_" + themeIndex), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        callbacks.promotePiece(1);
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        rookButton.setScale(1.2f);
        rookButton.setOrigin(Align.center);
        dialogTable.addActor(rookButton);

        bishopButton = createPieceButton(Asset.valueOf("WHITE_BISHOP_" + themeIndex), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        callbacks.promotePiece(2);
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        bishopButton.setScale(1.2f);
        bishopButton.setOrigin(Align.center);
        dialogTable.addActor(bishopButton);
        knightButton = createPieceButton(Asset.valueOf("WHITE_KNIGHT_" + themeIndex), new Runnable() {
            @Override
            public void run() {
                pendingAction = new Runnable() {
                    @Override
                    public void run() {
                        callbacks.promotePiece(3);
                    }
                };
                visibility = Visibility.HIDE;
            }
        });
        knightButton.setScale(1.2f);
        knightButton.setOrigin(Align.center);
        dialogTable.addActor(knightButton);

        // Added to the stage after the overlay, so the dialog draws above the dim layer. The
        // labels and arrows created after this line still go into dialogTable.
        addActor(dialogTable);
        languageLabel = new Label(Localization.getInstance().get("LANGUAGE"), labelStyle);
        languageLabel.setAlignment(Align.center);
        dialogTable.addActor(languageLabel);
        // Fixed starting text. refreshContent replaces it with the stored language before the
        // settings view is shown.
        languageValueLabel = new Label("ENGLISH", labelStyle);

        languageLabel.setAlignment(Align.center);
        dialogTable.addActor(languageValueLabel);

        themeLabel = new Label(Localization.getInstance().get("THEME"), labelStyle);

        dialogTable.addActor(themeLabel);
        // Fixed starting text. refreshContent replaces it with the name for the stored theme.
        themeValueLabel = new Label("CLASSIC", labelStyle);

        dialogTable.addActor(themeValueLabel);
        // Steps the theme forward through 1, 2, 3 and back to 1. For example, 3 becomes 4, wraps
        // to 1 and shows CLASSIC. The new index is saved and passed to callbacks.changeTheme at
        // once, on touchUp, not after any slide-out.
        themeRightButton = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_SETTING_RIGHT)))
        );
        themeRightButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The press shrinks the arrow at once, with no duration, and touchUp restores it.
                themeRightButton.addAction(Actions.scaleTo(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                themeRightButton.addAction(Actions.scaleTo(1f, 1f));
                themeIndex++;
                if (themeIndex > 3) {
                    themeIndex = 1;
                }
                switch (themeIndex) {
                    case 3:
                        themeValueLabel.setText("SEMI REAL");
                        break;
                    case 1:
                        themeValueLabel.setText("CLASSIC");
                        break;
                    case 2:
                        themeValueLabel.setText("WOOD");
                        break;
                }
                // After the wrap the index is between 1 and 3, so this save takes place on every
                // tap.
                if (themeIndex != 0) {
                    Prefs.getInstance().putInteger("themeCount", themeIndex);

                }
                // Applied while the dialog stays open. Nothing here touches pendingAction or
                // visibility.
                callbacks.changeTheme(themeIndex);

                // Passing touchUp to ClickListener keeps its pressed and clicked tracking in step
                // with the touch.
                super.touchUp(event, x, y, pointer, button);
            }
        });
        dialogTable.addActor(themeRightButton);
        // Steps the theme backward: 1 becomes 0, wraps to 3 and shows SEMI REAL.
        themeLeftButton = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_SETTING_LEFT)))
        );
        themeLeftButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                themeLeftButton.addAction(Actions.scaleTo(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                themeLeftButton.addAction(Actions.scaleTo(1f, 1f));
                themeIndex--;
                if (themeIndex < 1) {
                    themeIndex = 3;
                }
                switch (themeIndex) {
                    case 3:
                        themeValueLabel.setText("SEMI REAL");
                        break;

                    case 1:
                        themeValueLabel.setText("CLASSIC");
                        break;
                    case 2:
                        themeValueLabel.setText("WOOD");
                        break;
                }
                if (themeIndex != 0) {
                    Prefs.getInstance().putInteger("themeCount", themeIndex);

                }
                callbacks.changeTheme(themeIndex);

                super.touchUp(event, x, y, pointer, button);
            }

        });
        dialogTable.addActor(themeLeftButton);
        // Toggles between 1 (en) and 2 (vi). For example, 2 becomes 3 and wraps to 1. It saves
        // both the index and the code, switches Localization, and then redraws the open dialog in
        // the new language.
        languageRightButton = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_SETTING_RIGHT)))
        );
        languageRightButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                languageRightButton.addAction(Actions.scaleTo(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                languageRightButton.addAction(Actions.scaleTo(1f, 1f));
                languageIndex++;
                if (languageIndex > 2) {
                    languageIndex = 1;
                }
                switch (languageIndex) {
                    case 1:
                        currentLanguage = "en";
                        languageValueLabel.setText("ENGLISH");
                        break;
                    case 2:
                        currentLanguage = "vi";
                        languageValueLabel.setText("VIỆT NAM");
                        break;

                }
                if (languageIndex != 0) {
                    Prefs.getInstance().putInteger("languageCount", languageIndex);

                }
                // Both Prefs writes have to come before refreshContent. refreshContent reloads
                // currentLanguage, languageIndex and the value label from Prefs, and would
                // otherwise restore the old language.
                Prefs.getInstance().putString("currentLanguage", currentLanguage);
                Localization.getInstance().setLanguage(currentLanguage);
                // The state is SETTING_GAME here, so this call re-localizes the theme and language
                // labels and every button text.
                refreshContent();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        dialogTable.addActor(languageRightButton);
        // Same two-step cycle as the right arrow.
        languageLeftButton = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_SETTING_LEFT)))
        );
        languageLeftButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                languageLeftButton.addAction(Actions.scaleTo(0.9f, 0.9f));
                SoundManager.getInstance().play(Assets.getInstance().sounds.click);
                return true;
            }

            // with only two languages, stepping forward also steps back
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                languageLeftButton.addAction(Actions.scaleTo(1f, 1f));
                languageIndex++;
                if (languageIndex > 2) {
                    languageIndex = 1;
                }
                switch (languageIndex) {
                    case 1:
                        currentLanguage = "en";
                        languageValueLabel.setText("ENGLISH");
                        break;
                    case 2:
                        currentLanguage = "vi";
                        languageValueLabel.setText("VIỆT NAM");
                        break;

                }
                if (languageIndex != 0) {
                    Prefs.getInstance().putInteger("languageCount", languageIndex);

                }
                // Same order as the right arrow: save first, then switch Localization, then
                // refresh from Prefs.
                Prefs.getInstance().putString("currentLanguage", currentLanguage);
                Localization.getInstance().setLanguage(currentLanguage);
                refreshContent();
                super.touchUp(event, x, y, pointer, button);
            }
        });
        dialogTable.addActor(languageLeftButton);
    }

    /**
     * text is a Localization key, looked up again by refreshContent on each call. The style has
     * only an up drawable, so the press feedback is the scale animation. touchDown returns true
     * even while busy, so the listener still gets touchUp. The button is added to the stage here,
     * and scene2d then moves it into dialogTable when each caller adds it there.
     */
    public final TextButton createMenuButton(String text, Color fontColor, Runnable action) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = Assets.getInstance().fonts.buttonFont;
        style.fontColor = fontColor;
        style.up = new TextureRegionDrawable(
                new TextureRegion(Assets.getInstance().getTexture(Asset.UI_SETTING_BUTTON)));
        TextButton textButton = new TextButton(Localization.getInstance().get(text), style);
        textButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!busy) {
                    textButton.addAction(Actions.scaleTo(0.9f, 0.9f, 0.05f));
                    SoundManager.getInstance().play(Assets.getInstance().sounds.click);

                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!busy) {
                    // The action runs at the end of a 0.05 s scale-back, through the button's own
                    // action queue, so it runs during a later stage act. busy is set straight
                    // away, so a second tap in that window starts nothing.
                    textButton.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.05f), Actions.run(action)));
                    busy = true;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        // Transform has to be on for the 0.9 press scale about the centre to draw.
        textButton.setTransform(true);
        textButton.setOrigin(Align.center);
        addActor(textButton);
        return textButton;
    }

    /**
     * Works like createMenuButton, but the feedback scales the inner image instead of the button.
     * Pressing sets it to 1.4 and releasing returns it to 1.5 before the action runs. Both steps
     * have no duration.
     */
    public final ImageButton createPieceButton(Asset asset, Runnable action) {
        ImageButton imageButton = new ImageButton(
                new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(asset)))
        );
        imageButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!busy) {
                    imageButton.getImage().addAction(Actions.scaleTo(1.4f, 1.4f));
                    SoundManager.getInstance().play(Assets.getInstance().sounds.click);

                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!busy) {
                    imageButton.getImage().addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f), Actions.run(action)));
                    busy = true;
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
        imageButton.setTransform(true);
        imageButton.setOrigin(Align.center);
        // 1.5 is the rest scale that touchUp returns to.
        imageButton.getImage().setScale(1.5f);
        addActor(imageButton);
        return imageButton;
    }

    /**
     * Positions depend on the stage size, on dialogTable's size and on the current widths of
     * labels and buttons, so a label width changed by new text is only used when this runs again.
     * The dialog's own y depends on visibility: centred when shown or about to show, otherwise
     * below the stage.
     */
    public void updateLayout() {
        float stageWidth = getWidth();
        float stageHeight = getHeight();
        // Refreshes the overlay's projection from the current camera, so the overlay matches the
        // stage size.
        shapeRenderer.setProjectionMatrix(getCamera().combined);
        overlay.setBounds(0, 0, stageWidth, stageHeight);

        // Centred horizontally, with its top edge at 70% of the dialog height. The detail label
        // uses 50%.
        titleLabel.setPosition(
                dialogTable.getWidth() * 0.5f - titleLabel.getWidth() * 0.5f,
                dialogTable.getHeight() * 0.7f - titleLabel.getHeight()
        );
        detailLabel.setPosition(
                dialogTable.getWidth() * 0.5f - detailLabel.getWidth() * 0.5f,
                dialogTable.getHeight() * 0.5f - detailLabel.getHeight()
        );

        float buttonInset = 25f;

        // With Align.left, x is the left edge and y is the vertical centre. For example, a button
        // 90 high gets its centre at y = 60, 25 units from the left.
        homeButton.setPosition(buttonInset,
                homeButton.getHeight() / 1.5f
                , Align.left);

        // Reset and resume share the right slot: x = dialog width minus button width minus 25. For
        // example, a dialog 600 wide and a button 200 wide give x = 375. updateButtonVisibility
        // decides which of them shows, and refreshContent moves reset to the left in RESET_GAME.
        resetButton.setPosition(
                dialogTable.getWidth() *
                        1f -
                        resetButton.getWidth() -
                        buttonInset,
                resetButton.getHeight() / 1.5f
                , Align.left);
        resumeButton.setPosition(
                dialogTable.getWidth() *
                        1f -
                        resumeButton.getWidth() -
                        buttonInset,
                resumeButton.getHeight() / 1.5f
                , Align.left);
        // The four pieces form a two-by-two grid, 150 units either side of the dialog centre.
        // Knight and bishop sit at mid height, and rook and queen sit 300 lower.
        rookButton.setPosition(dialogTable.getWidth() * 0.5f - 150,
                dialogTable.getHeight() * 0.5f - 300, Align.center);
        bishopButton.setPosition(dialogTable.getWidth() * 0.5f + 150,
                dialogTable.getHeight() * 0.5f, Align.center);
        queenButton.setPosition(dialogTable.getWidth() * 0.5f + 150,
                dialogTable.getHeight() * 0.5f - 300, Align.center);
        knightButton.setPosition(dialogTable.getWidth() * 0.5f - 150,
                dialogTable.getHeight() * 0.5f, Align.center);

        // Both SHOWN and SHOW_DIALOG count as shown here. act's slide uses the same centred y.
        if (visibility != Visibility.HIDDEN && visibility != Visibility.HIDE) {
            dialogTable.setPosition(
                    stageWidth * 0.5f -
                            dialogTable.getWidth() * 0.5f,
                    stageHeight * VERTICAL_OFFSET_FACTOR -
                            dialogTable.getHeight() * 0.5f
            );
        } else {
            // 1.1 times the height puts the whole dialog below the stage with a 10% gap. For
            // example, a height of 600 gives y = -660. act slides to the same y.
            dialogTable.setPosition(
                    stageWidth * 0.5f -
                            dialogTable.getWidth() * 0.5f,
                    -dialogTable.getHeight() * 1.1f
            );
        }
        // Centred horizontally, with its centre at 95% of the dialog height less the title height.
        resultImage.setPosition(dialogTable.getWidth() * 0.5f,
                dialogTable.getHeight() * 0.95f -
                        titleLabel.getHeight(), Align.center);
        languageLabel.setPosition(dialogTable.getWidth() * 0.5f - languageLabel.getWidth() * 0.5f,
                dialogTable.getHeight() * 0.8f - languageLabel.getHeight());
        themeLabel.setPosition(dialogTable.getWidth() * 0.5f - themeLabel.getWidth() * 0.5f,
                dialogTable.getHeight() * 0.5f - themeLabel.getHeight());
        languageValueLabel.setPosition(dialogTable.getWidth() * 0.5f - languageValueLabel.getWidth() * 0.5f,
                dialogTable.getHeight() * 0.65f - languageValueLabel.getHeight());
        themeValueLabel.setPosition(dialogTable.getWidth() * 0.5f - themeValueLabel.getWidth() * 0.5f,
                dialogTable.getHeight() * 0.35f - themeValueLabel.getHeight());
        // The arrows sit one value-label width either side of the centre, so longer text pushes
        // them apart. Since x is each arrow's left edge, the left arrow starts a full label width
        // left of centre.
        languageRightButton.setPosition(dialogTable.getWidth() * 0.5f + languageValueLabel.getWidth() * 1f, dialogTable.getHeight() * 0.65f - languageValueLabel.getHeight());
        languageLeftButton.setPosition(dialogTable.getWidth() * 0.5f - languageValueLabel.getWidth() * 1f, dialogTable.getHeight() * 0.65f - languageValueLabel.getHeight());
        themeRightButton.setPosition(dialogTable.getWidth() * 0.5f + themeValueLabel.getWidth() * 1f, dialogTable.getHeight() * 0.35f - themeValueLabel.getHeight());
        themeLeftButton.setPosition(dialogTable.getWidth() * 0.5f - themeValueLabel.getWidth() * 1f, dialogTable.getHeight() * 0.35f - themeValueLabel.getHeight());

    }

    /**
     * Only stores the reference. No dialog state changes here.
     */
    public void setGameScreen(GameCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Depends only on dialogState. RESUME_GAME and QUIT_GAME show resume and home. RESET_GAME
     * shows resume and reset. SETTING_GAME shows resume plus the four settings labels and four
     * arrows. GAME_OVER shows reset and home. REQUEST_PROMOTE_PIECE shows only the four pieces.
     * Yes and no are hidden in every state.
     */
    public final void updateButtonVisibility() {
        resumeButton.setVisible(dialogState == DialogState.RESUME_GAME || dialogState == DialogState.RESET_GAME || dialogState == DialogState.QUIT_GAME || dialogState == DialogState.SETTING_GAME);
        yesButton.setVisible(false);
        noButton.setVisible(false);
        queenButton.setVisible(dialogState == DialogState.REQUEST_PROMOTE_PIECE);
        rookButton.setVisible(dialogState == DialogState.REQUEST_PROMOTE_PIECE);
        bishopButton.setVisible(dialogState == DialogState.REQUEST_PROMOTE_PIECE);
        knightButton.setVisible(dialogState == DialogState.REQUEST_PROMOTE_PIECE);
        resetButton.setVisible(dialogState == DialogState.RESET_GAME || dialogState == DialogState.GAME_OVER);
        homeButton.setVisible(dialogState == DialogState.GAME_OVER || dialogState == DialogState.RESUME_GAME || dialogState == DialogState.QUIT_GAME);
        themeValueLabel.setVisible(dialogState == DialogState.SETTING_GAME);
        themeLabel.setVisible(dialogState == DialogState.SETTING_GAME);
        languageLabel.setVisible(dialogState == DialogState.SETTING_GAME);
        languageValueLabel.setVisible(dialogState == DialogState.SETTING_GAME);
        languageRightButton.setVisible(dialogState == DialogState.SETTING_GAME);
        languageLeftButton.setVisible(dialogState == DialogState.SETTING_GAME);
        themeRightButton.setVisible(dialogState == DialogState.SETTING_GAME);
        themeLeftButton.setVisible(dialogState == DialogState.SETTING_GAME);
    }

    /**
     * Reloads theme and language from Prefs first, so the labels match the stored values. It then
     * resets the shared defaults (result image visible, white title, resume on the right) before
     * the state branch, because each branch changes only what differs. In GAME_OVER with mode 0,
     * every call also writes a counter and reports to services.
     */
    public final void refreshContent() {

        currentLanguage = Prefs.getInstance().getString("currentLanguage");

        themeIndex = Prefs.getInstance().getInteger("themeCount", 1);
        if (themeIndex == 0) {
            themeIndex = 1;
        }
        // A stored value outside 1 to 3 matches no case and leaves the previous text in place.
        switch (themeIndex) {
            case 1:
                themeValueLabel.setText("CLASSIC");
                break;
            case 2:
                themeValueLabel.setText("WOOD");
                break;
            case 3:
                themeValueLabel.setText("SEMI REAL");
                break;

        }

        languageIndex = Prefs.getInstance().getInteger("languageCount", 1);
        if (languageIndex == 0) {
            languageIndex = 1;
        }
        switch (languageIndex) {
            case 1:
                languageValueLabel.setText("ENGLISH");
                break;
            case 2:
                languageValueLabel.setText("VIỆT NAM");
                break;

        }
        // Resetting these on each call keeps an earlier state from leaking in, such as the
        // settings view hiding the image and centring resume, or a victory turning the title gold.
        resultImage.setVisible(true);
        titleLabel.setColor(Color.WHITE);

        float margin = 25;
        resumeButton.setPosition(dialogTable.getWidth() * 1f -
                resumeButton.getWidth() - margin,
                resumeButton.getHeight() / 1.5f
                , Align.left);

        // Moves reset to the left slot at x 25, since resume takes the right slot in this state
        // and home is hidden.
        if (dialogState == DialogState.RESET_GAME) {
            resetButton.setPosition(25,
                    resetButton.getHeight() / 1.5f
                    , Align.left);
            titleLabel.setText(Localization.getInstance().get("RESET"));
            detailLabel.setText(Localization.getInstance().get("RESET2"));

        } else if (dialogState == DialogState.QUIT_GAME) {
            titleLabel.setText(Localization.getInstance().get("QUITGAME"));
            detailLabel.setText(Localization.getInstance().get("QUITGAME2"));
            // Shows the lose texture as the picture for the quit question.
            resultImage.setDrawable(
                    new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_LOSE)))
            );


        } else if (dialogState == DialogState.RESUME_GAME) {
            titleLabel.setText(Localization.getInstance().get("PAUSING"));
            detailLabel.setText("");
        } else if (dialogState == DialogState.GAME_OVER) {
            // Puts reset back on the right, since an earlier RESET_GAME may have left it on the
            // left.
            resetButton.setPosition(dialogTable.getWidth() * 1f -
                    resetButton.getWidth() - margin,
                    resetButton.getHeight() / 1.5f
                    , Align.left);

            // A missing key gives 0, which takes the bot branch with its names and per-index
            // counters. Any other mode shows a fixed VICTORY title and a white or black result
            // text.
            int mode = Prefs.getInstance().getInteger("mode", 0);
            if (mode == 0) {
                String botName = Prefs.getInstance().getString("botName");
                String nextBoss = Prefs.getInstance().getString("nextName");

                // The unlock note is added only on a win when nextName is not empty, on its own
                // line in parentheses. The flag key joins "botlock" with nextId, so an id of 3
                // writes false to "botlock3".
                if (playerWon == true && !"".equals(nextBoss)) {
                    nextBoss = "\n(" + nextBoss + " " + Localization.getInstance().get("UNLOCKED") + ")";
                    int nextBossId = Prefs.getInstance().getInteger("nextId", 0);

                    Prefs.getInstance().putBoolean("botlock" + nextBossId, false);

                }
                // Selects the per-index counter keys. For example, an index of 2 uses "win2" or
                // "lose2".
                int bossIndex = Prefs.getInstance().getInteger("LastSelectedIndex", 0);
                if (playerWon == true) {
                    titleLabel.setText(Localization.getInstance().get("VICTORY"));
                    titleLabel.setColor(Color.GOLD);

                    // Adds one per call. For example, a stored 4 becomes 5, and a missing key
                    // becomes 1.
                    int win = Prefs.getInstance().getInteger("win" + bossIndex, 0) + 1;
                    Prefs.getInstance().putInteger("win" + bossIndex, win);
                    detailLabel.setText(Localization.getInstance().get("YOUWON") + botName + nextBoss);
                    gameSession.services.recordWin(bossIndex);
                    resultImage.setDrawable(
                            new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_WIN)))
                    );
                } else {
                    titleLabel.setText(Localization.getInstance().get("DEFEATE"));
                    int lose = Prefs.getInstance().getInteger("lose" + bossIndex, 0) + 1;
                    Prefs.getInstance().putInteger("lose" + bossIndex, lose);

                    detailLabel.setText(Localization.getInstance().get("YOUDEFEATED") + botName);
                    gameSession.services.recordLoss(bossIndex);
                    resultImage.setDrawable(
                            new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_LOSE)))
                    );
                }

            } else {
                titleLabel.setText(Localization.getInstance().get("VICTORY"));
                resultImage.setDrawable(
                        new TextureRegionDrawable(new TextureRegion(Assets.getInstance().getTexture(Asset.UI_WIN)))
                );
                if (playerWon == true) {
                    detailLabel.setText(Localization.getInstance().get("WHITEWIN"));
                } else {
                    detailLabel.setText(Localization.getInstance().get("BLACKWIN"));
                }
            }
        } else if (dialogState == DialogState.REQUEST_PROMOTE_PIECE) {
            titleLabel.setText(Localization.getInstance().get("promotionSelect"));
            detailLabel.setText("");
            // Reads the theme again from Prefs, so the piece textures follow a theme change made
            // in settings after buildUi.
            int theme = Prefs.getInstance().getInteger("themeCount", 1);
            if (themeIndex == 0) {
                themeIndex = 1;
            }
            if (theme == 3) {
                bishopButton.setScale(1.2f);
                rookButton.setScale(1.2f);
                queenButton.setScale(1.2f);
                knightButton.setScale(1.2f);
            }
            // Each piece's imageUp drawable is replaced by one built from the stored theme number.
            bishopButton.getStyle().imageUp = new TextureRegionDrawable(
                    new TextureRegion(Assets.getInstance().getTexture(Asset.valueOf("WHITE_BISHOP_" + theme)))
            );

            queenButton.getStyle().imageUp = new TextureRegionDrawable(
                    new TextureRegion(Assets.getInstance().getTexture(Asset.valueOf("WHITE_QUEEN_" + theme)))
            );
            rookButton.getStyle().imageUp = new TextureRegionDrawable(
                    new TextureRegion(Assets.getInstance().getTexture(Asset.valueOf("WHITE_ROOK_" + theme)))
            );
            knightButton.getStyle().imageUp = new TextureRegionDrawable(
                    new TextureRegion(Assets.getInstance().getTexture(Asset.valueOf("WHITE_KNIGHT_" + theme)))
            );
        } else if (dialogState == DialogState.SETTING_GAME) {
            // The settings view hides the picture, blanks the title and detail, and centres resume
            // at the bottom. The two setting labels are re-localized because a language arrow may
            // just have switched the language.
            resultImage.setVisible(false);
            titleLabel.setText("");
            detailLabel.setText("");
            resumeButton.setPosition(dialogTable.getWidth() * 0.5f -
                    resumeButton.getWidth() * 0.5f,
                    resumeButton.getHeight() / 1.5f
                    , Align.left);
            themeLabel.setText(Localization.getInstance().get("THEME"));
            languageLabel.setText(Localization.getInstance().get("LANGUAGE"));
        }
        // Every button text is re-localized on each call, hidden buttons included, so a language
        // switch reaches all of them.
        resumeButton.setText(Localization.getInstance().get("RESUME"));
        resetButton.setText(Localization.getInstance().get("RESET"));
        homeButton.setText(Localization.getInstance().get("HOME"));
        noButton.setText(Localization.getInstance().get("NO"));
        yesButton.setText(Localization.getInstance().get("YES"));
        updateButtonVisibility();
    }

    /**
     * Ignored only while SHOWN, so a visible dialog is not replaced. If a show or hide request is
     * still pending, the pause state replaces it.
     */
    @Override
    public void onPause() {
        if (visibility != Visibility.SHOWN) {
            visibility = Visibility.SHOW_DIALOG;
            dialogState = DialogState.RESUME_GAME;
            refreshContent();
        }
    }


    /**
     * Mirrors onBlackWin: a win sets playerWon and adds one to the wins count in Preferences.
     */
    @Override
    public void onWhiteWin() {
        playerWon = true;
        Preferences.getInstance().wins++;
        visibility = Visibility.SHOW_DIALOG;
        dialogState = DialogState.GAME_OVER;
        refreshContent();
    }

    /**
     * playerWon is left as it is, so the result text follows the last onWhiteWin or onBlackWin.
     */
    @Override
    public void onDraw() {
        visibility = Visibility.SHOW_DIALOG;
        dialogState = DialogState.GAME_OVER;
        refreshContent();
    }

    /**
     * Opens the settings view. Resume is its only text button, and the arrows act while it stays
     * open.
     */
    @Override
    public void onSettings() {
        visibility = Visibility.SHOW_DIALOG;
        dialogState = DialogState.SETTING_GAME;
        refreshContent();
    }

    /**
     * Opens the quit question. The home button in the pause view also reaches it.
     */
    @Override
    public void onMenu() {
        visibility = Visibility.SHOW_DIALOG;
        dialogState = DialogState.QUIT_GAME;
        refreshContent();
    }

    /**
     * Back and Escape request a hide with a resume action in any dialogState and whether or not
     * busy is set. They replace any pending action and do not set busy. Returning true marks the
     * key as handled, and every other key returns false.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            pendingAction = new Runnable() {
                @Override
                public void run() {
                    callbacks.resumeGame();
                }
            };
            visibility = Visibility.HIDE;
            return true;
        }
        return false;
    }

    /**
     * Opens the promotion choice. The picked piece's index reaches callbacks only after the
     * slide-out.
     */
    @Override
    public void onPromotePiece() {
        visibility = Visibility.SHOW_DIALOG;
        dialogState = DialogState.REQUEST_PROMOTE_PIECE;
        refreshContent();
    }

    /**
     * Opens the reset question, where reset restarts and resume continues.
     */
    @Override
    public void onRestart() {
        visibility = Visibility.SHOW_DIALOG;
        dialogState = DialogState.RESET_GAME;
        refreshContent();
    }

    /**
     * Each request is consumed once. SHOW_DIALOG fades the overlay to 0.6 over 0.5 s and slides
     * the dialog up over 0.3 s with pow2Out. HIDE fades the overlay out and slides the dialog
     * down, both over 0.5 s, with pow2In. pendingAction is read when the hide sequence is built,
     * so a later assignment does not change the Runnable this slide runs.
     */
    @Override
    public void act() {
        if (visibility == Visibility.SHOW_DIALOG) {
            float stageHeight = getHeight();
            overlay.addAction(Actions.alpha(0.6f, 0.5f));
            // The slide runs to the same centred y as updateLayout, using the same offset
            // factor.
            dialogTable.addAction(Actions.sequence(Actions.moveTo(
                    dialogTable.getX(),
                    stageHeight * VERTICAL_OFFSET_FACTOR -
                            dialogTable.getHeight() * 0.5f,
                    0.3f, Interpolation.pow2Out)));
            visibility = Visibility.SHOWN;
        } else if (visibility == Visibility.HIDE) {
            overlay.addAction(Actions.alpha(0, 0.5f));
            // busy is cleared before pendingAction runs. An action that opens another dialog, such
            // as home in the pause view calling onMenu, then leaves that dialog able to take taps.
            dialogTable.addAction(Actions.sequence(Actions.moveTo(
                    dialogTable.getX(), -dialogTable.getHeight() * 1.1f,
                    0.5f, Interpolation.pow2In),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            busy = false;
                        }
                    }),
                    Actions.run(pendingAction)));
            // Set immediately, so a second act call before the slide ends does not start
            // another slide.
            visibility = Visibility.HIDDEN;
        }
        // Advances the stage and its actions, so any fade or slide added just above starts in this
        // same call.
        super.act();
    }
}
