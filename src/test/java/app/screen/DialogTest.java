/*
 * Drives the game screen's buttons and its GameMenuDialog with simulated taps, keys and frames,
 * using the GameTest helpers to start games and make moves. The localization, sound and preference
 * singletons survive from one test to the next, so the settings test sets English again when it
 * ends. After each action the test checks the current stage, then reads the dialog's dialogState,
 * labels and button visibility to see which view is open.
 */
package app.screen;

import static app.screen.GameTest.assertBoardShows;
import static app.screen.GameTest.at;
import static app.screen.GameTest.awaitComputer;
import static app.screen.GameTest.move;
import static app.screen.GameTest.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import app.AndroidLauncher;
import app.Play;
import app.chess.Asset;
import app.chess.GameState;
import app.managers.Assets;
import app.managers.Localization;
import app.managers.Preferences;
import app.managers.Prefs;
import app.managers.SoundManager;
import engine.Pieces;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class DialogTest {

    @Test
    public void undoTakesBackTheLastMove() throws Exception {
        AndroidLauncher launcher = Play.start();
        // Bot 0 is the first bot, which is already selected on the bot list, so startGame needs no
        // card tap.
        GameScreen game = startGame(launcher, 0);
        move(launcher, "e2", "e4");
        // The computer must answer before undo runs. A move count of 0 afterwards shows that one
        // undo took back both the player's move and the reply.
        awaitComputer(game);
        Play.tap(launcher, game.undoButton);
        assertEquals(0, game.presenter.game.moveCount());
        assertEquals(Pieces.WPAWN, at(game, "e2"));
        assertBoardShows(game);
        // After the undo white is to move again, so only white's clock may run.
        assertTrue(game.whiteClock.isRunning() && !game.blackClock.isRunning());
        // A fresh move after undo shows that the board accepts input again.
        move(launcher, "d2", "d4");
        assertEquals(Pieces.WPAWN, at(game, "d4"));
    }

    @Test
    public void restartAsksThenResetsBoardClocksAndCapturedIcons() {
        AndroidLauncher launcher = Play.start();
        // A two-player game (-1) lets taps move both sides.
        GameScreen game = startGame(launcher, -1);
        move(launcher, "e2", "e4");
        move(launcher, "d7", "d5");
        // e4xd5 captures a black pawn. The 1.5 s of frames lets the animation finish and the
        // clocks tick before the checks.
        move(launcher, "e4", "d5");
        Play.idle(1.5);
        // The capture changes the visibility of game.blackPawns[7], and the reset below must
        // restore it.
        assertFalse(game.blackPawns[7].isVisible());
        // Clocks start at 1200 seconds, which the display shows as 20:00 after the reset, so any
        // lower value proves black's clock ran.
        assertTrue(game.blackClock.secondsLeft < 1200);
        Play.tap(launcher, game.restartButton);
        // The restart button opens the dialog as the new stage in its confirm view, with both
        // reset and resume offered.
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertEquals("Start a new game?", dialog.detailLabel.getText().toString());
        assertTrue(dialog.resetButton.isVisible() && dialog.resumeButton.isVisible());
        // Confirming, plus half a second for the dialog to close, returns to the game stage. The
        // move count, board, clocks and captured icons are all back at their start.
        Play.tap(launcher, dialog.resetButton);
        Play.idle(0.5);
        assertEquals(game, Play.stage());
        assertEquals(0, game.presenter.game.moveCount());
        assertBoardShows(game);
        assertEquals("20:00", game.blackClock.digits.getText().toString());
        assertTrue(game.whiteClock.isRunning() && !game.blackClock.isRunning());
        assertTrue(game.blackPawns[7].isVisible());
    }

    @Test
    public void pauseOffersResumeAndHomeWhichAsksThenLeaves() {
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, 0);
        Play.tap(launcher, game.pauseButton);
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertEquals("PAUSED", dialog.titleLabel.getText().toString());
        // The pause view offers resume and home but hides reset.
        assertTrue(dialog.resumeButton.isVisible() && dialog.homeButton.isVisible() && !dialog.resetButton.isVisible());
        Play.tap(launcher, dialog.resumeButton);
        Play.idle(0.5);
        assertEquals(game, Play.stage());
        // Resuming stores the playing state again.
        assertEquals(GameState.GAME_PLAYING, Preferences.getInstance().gameState);

        // Back opens the same dialog instance in its resume view, just as the pause button does.
        Play.key(launcher, KeyEvent.KEYCODE_BACK);
        assertEquals(dialog, Play.stage());
        assertEquals(GameMenuDialog.DialogState.RESUME_GAME, dialog.dialogState);
        // The first home tap only switches the dialog to the leave question. The second tap, after
        // 0.8 s of frames, leaves for the main menu.
        Play.tap(launcher, dialog.homeButton);
        Play.idle(0.8);
        assertEquals(dialog, Play.stage());
        assertEquals("Leave this game?", dialog.detailLabel.getText().toString());
        Play.tap(launcher, dialog.homeButton);
        Play.idle(1);
        assertTrue(Play.stage() instanceof MainMenuScreen);
        // Leaving logs a game end, and the launcher's request log holds exactly two interstitial
        // requests over the whole test.
        assertTrue(launcher.requests.contains("game end"));
        assertEquals(2, java.util.Collections.frequency(launcher.requests, "interstitial"));
    }

    @Test
    public void settingsChangeThemeLanguageAndSoundAndStoreThem() {
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, -1);
        Play.tap(launcher, game.settingButton);
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertTrue(dialog.themeRightButton.isVisible() && dialog.languageRightButton.isVisible());
        // One step right on the theme stores themeCount 2 and swaps the board and piece textures
        // straight away. pieces[4] is checked against the white king's second-theme texture.
        Play.tap(launcher, dialog.themeRightButton);
        assertEquals(2, Prefs.getInstance().getInteger("themeCount", 0));
        assertEquals(Assets.getInstance().getTexture(Asset.INGAME_BOARD_BG2), game.board.boardImage);
        assertEquals(Assets.getInstance().getTexture(Asset.WHITE_KING_2), game.board.pieces[4].image);
        assertEquals("WOOD", dialog.themeValueLabel.getText().toString());

        // One step right on the language stores vi and relabels the open dialog at once.
        Play.tap(launcher, dialog.languageRightButton);
        assertEquals("vi", Prefs.getInstance().getString("currentLanguage"));
        assertEquals("TIẾP TỤC", dialog.resumeButton.getText().toString());
        assertEquals("GIAO DIỆN", dialog.themeLabel.getText().toString());
        Play.tap(launcher, dialog.resumeButton);
        Play.idle(0.5);
        assertEquals(game, Play.stage());

        // Sound toggles off and is stored under the sound key. The click count is read before
        // sound is switched back on.
        Play.tap(launcher, game.soundButton);
        assertFalse(SoundManager.getInstance().isSoundOn());
        assertFalse(Prefs.getInstance().getBoolean("sound", true));
        assertFalse(game.soundButton.isChecked());
        int clicks = Play.plays(Assets.getInstance().sounds.click);
        Play.tap(launcher, game.soundButton);
        assertTrue(Prefs.getInstance().getBoolean("sound", false) && game.soundButton.isChecked());
        // A higher click count proves that the tap turning sound on played its click.
        assertTrue(Play.plays(Assets.getInstance().sounds.click) > clicks);
        // Sets English again because Localization is a shared singleton that later tests read.
        Localization.getInstance().setLanguage("en");
    }

    @Test
    public void resumingTheProgramDuringAGamePausesIt() {
        // Builds the activity with a controller instead of Play.start, so the test can drive
        // Android's pause and resume.
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidLauncher launcher = controller.get();
        Play.idle(0.1);
        GameScreen game = startGame(launcher, -1);
        assertEquals(game, Play.stage());
        // Pausing and resuming the activity during play must open the dialog in its resume view
        // and store the paused state. The 0.5 s of frames lets both happen.
        controller.pause().resume();
        Play.idle(0.5);
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertEquals(GameMenuDialog.DialogState.RESUME_GAME, dialog.dialogState);
        assertEquals(GameState.GAME_PAUSED, Preferences.getInstance().gameState);
    }
}
