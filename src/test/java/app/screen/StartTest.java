/*
 * Runs a short game against the first bot from a clean start, where the first card is already
 * selected, and then returns to the main menu through the game dialog.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import app.AndroidLauncher;
import app.Play;
import engine.Pieces;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class StartTest {

    /** The README's example: a game against the first bot, one move each, and back to the menu. */
    @Test
    public void fromACleanStartAGameAgainstTheFirstBotAndBack() throws Exception {
        AndroidLauncher launcher = Play.start();
        MainMenuScreen menu = (MainMenuScreen) Play.stage();
        Play.tap(launcher, menu.vsComputerButton);
        RankScreen rank = (RankScreen) Play.stage();
        assertEquals(0, rank.selectedIndex);
        Play.tap(launcher, rank.startButton);
        Play.idle(1);
        GameScreen game = Play.game(launcher);
        assertTrue(Play.stage() instanceof ComputerGameScreen);

        Play.tapSquare(launcher, "e2");
        Play.tapSquare(launcher, "e4");
        // Waits for the bot's reply, so two moves are counted.
        GameTest.awaitComputer(game);
        assertEquals(Pieces.WPAWN, GameTest.at(game, "e4"));
        assertEquals(2, game.presenter.game.moveCount());

        // Back opens the game dialog.
        Play.key(launcher, KeyEvent.KEYCODE_BACK);
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        // The first home tap asks to leave; the second, after 0.8 s of frames, goes to the menu.
        Play.tap(launcher, dialog.homeButton);
        Play.idle(0.8);
        Play.tap(launcher, dialog.homeButton);
        Play.idle(1);
        assertTrue(Play.stage() instanceof MainMenuScreen);
    }
}
