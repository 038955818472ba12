/*
 * Tests the main menu, the bot list, the two-player setup and the screen transition between them.
 * Each test then checks what was stored in Prefs and the shared Preferences. Before each test,
 * session resets the language, time limit, player mode and difficulty, because those singletons
 * outlive a test. Difficulty starts at LEVEL_6 so that the level test shows its own choice was
 * written.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import app.AndroidLauncher;
import app.Play;
import app.chess.DifficultyLevel;
import app.chess.PlayerMode;
import app.chess.TimeLimit;
import app.managers.Localization;
import app.managers.Preferences;
import app.managers.Prefs;
import app.screens.LoadingScreen;
import app.screens.ScreenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class MenusTest {
    @Before
    public void session() {
        // Gives Gdx.app an application before any screen code runs; the activity is built but not
        // set up.
        Gdx.app = Robolectric.buildActivity(AndroidApplication.class).get();
        Localization.getInstance().setLanguage("en");
        Preferences.getInstance().timeLimit = TimeLimit.TWENTY_MINUTES;
        Preferences.getInstance().gameMode = PlayerMode.ONE_PLAYER;
        Preferences.getInstance().difficulty = DifficultyLevel.LEVEL_6;
    }

    @Test
    public void mainMenuOpensBothMenusAndEscapeLeaves() {
        AndroidLauncher launcher = Play.start();
        MainMenuScreen menu = (MainMenuScreen) Play.stage();
        // The background and logo must be attached to the menu stage itself.
        assertTrue(menu.background.getStage() == menu && menu.logo.getStage() == menu);
        Play.tap(launcher, menu.vsComputerButton);
        assertTrue(Play.stage() instanceof RankScreen);
        // Back from the bot list returns to the menu, whose vs player button is tapped next.
        Play.key(launcher, KeyEvent.KEYCODE_BACK);
        Play.tap(launcher, menu.vsPlayerButton);
        assertTrue(Play.stage() instanceof PlayerModeScreen);
        // Escape closes the setup screen, and a second escape on the menu finishes the activity.
        Play.key(launcher, KeyEvent.KEYCODE_ESCAPE);
        assertEquals(menu, Play.stage());
        Play.key(launcher, KeyEvent.KEYCODE_ESCAPE);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void levelSelectShowsLocksStoresChoicesAndStarts() {
        // as won games leave them: Pawn beaten 3 times, Bishop unlocked and chosen last
        Prefs prefs = Prefs.getInstance();
        // With these counts bot 0's card shows three wins and one loss. Bot 2 stays locked because
        // only botlock1 is cleared.
        prefs.putInteger("win0", 3);
        prefs.putInteger("lose0", 1);
        prefs.putInteger("win1", 2);
        prefs.putBoolean("botlock1", false);
        prefs.putInteger("LastSelectedIndex", 1);
        // mode is set to 1 so that starting a bot game must write 0.
        prefs.putInteger("mode", 1);
        AndroidLauncher launcher = Play.start();
        Play.tap(launcher, ((MainMenuScreen) Play.stage()).vsComputerButton);
        RankScreen rank = (RankScreen) Play.stage();
        // texts lists each card's labels in child order.
        assertEquals("[Win:3, Lose:1, Pawn, SCORE, 100]", texts(rank.botButtons[0]));
        assertEquals("[Defeat, Bishop, to unlock]", texts(rank.botButtons[2]));
        // The total score label reads 300 with these counts, and LastSelectedIndex brings back the
        // Bishop as selected.
        assertEquals(": 300", rank.scoreLabel.getText().toString());
        assertEquals(1, rank.selectedIndex);

        // Tapping a locked card leaves the stored selection unchanged.
        card(launcher, rank, 2); // locked
        assertEquals(1, prefs.getInteger("LastSelectedIndex", -1));
        // Card 0 selects the Pawn and LEVEL_1; card 1 then puts the Bishop back.
        card(launcher, rank, 0);
        assertEquals(0, prefs.getInteger("LastSelectedIndex", -1));
        assertEquals(DifficultyLevel.LEVEL_1, Preferences.getInstance().difficulty);
        card(launcher, rank, 1);
        assertEquals(1, prefs.getInteger("LastSelectedIndex", -1));

        // Choice 1 in the time box is stored as 1 and maps to forty-five minutes.
        Play.choose(launcher, rank.timeLimitBox, 1);
        assertEquals(1, prefs.getInteger("time.limit", -1));
        assertEquals(TimeLimit.FORTY_FIVE_MINUTES, Preferences.getInstance().timeLimit);
        Play.tap(launcher, rank.leaderboardButton);
        // The leaderboard tap logs the score, then the leaderboard request, and nothing else has
        // been logged yet.
        assertEquals("[score 300, leaderboard]", launcher.requests.toString());
        Play.key(launcher, KeyEvent.KEYCODE_BACK);
        assertTrue(Play.stage() instanceof MainMenuScreen);

        // The earlier rank reference is tapped next, so this relies on the menu showing the same
        // RankScreen instance again.
        Play.tap(launcher, ((MainMenuScreen) Play.stage()).vsComputerButton);
        Play.tap(launcher, rank.startButton);
        Play.idle(1);
        // Starting stores mode 0 for one player, the chosen bot's name and the next bot's name and
        // id. It also sets LEVEL_2 for the Bishop and logs an interstitial and level 1.
        assertEquals(0, prefs.getInteger("mode", -1));
        assertEquals("Bishop", prefs.getString("botName"));
        assertEquals("Knight", prefs.getString("nextName"));
        assertEquals(2, prefs.getInteger("nextId", -1));
        assertEquals(DifficultyLevel.LEVEL_2, Preferences.getInstance().difficulty);
        assertEquals(PlayerMode.ONE_PLAYER, Preferences.getInstance().gameMode);
        assertTrue(launcher.requests.containsAll(java.util.List.of("interstitial", "level 1")));
        assertTrue(Play.stage() instanceof ComputerGameScreen);
    }

    @Test
    public void twoPlayerSetupStoresTimeAndStarts() {
        AndroidLauncher launcher = Play.start();
        MainMenuScreen menu = (MainMenuScreen) Play.stage();
        Play.tap(launcher, menu.vsPlayerButton);
        PlayerModeScreen setup = (PlayerModeScreen) Play.stage();
        // Back returns to the menu. Reopening shows the same setup instance, whose time box is
        // used next.
        Play.key(launcher, KeyEvent.KEYCODE_BACK);
        assertEquals(menu, Play.stage());
        Play.tap(launcher, menu.vsPlayerButton);
        // Choice 2 maps to ninety minutes, and starting then stores mode 1 for two players.
        Play.choose(launcher, setup.timeLimitBox, 2);
        assertEquals(2, Prefs.getInstance().getInteger("time.limit", -1));
        assertEquals(TimeLimit.NINETY_MINUTES, Preferences.getInstance().timeLimit);
        Play.tap(launcher, setup.startButton);
        Play.idle(1);
        assertEquals(1, Prefs.getInstance().getInteger("mode", -1));
        assertEquals(PlayerMode.TWO_PLAYERS, Preferences.getInstance().gameMode);
        assertTrue(Play.stage() instanceof HumanGameScreen);
    }

    @Test
    public void screenChangeRunsTransitionThenTakesInput() {
        AndroidLauncher launcher = Play.start();
        Play.tap(launcher, ((MainMenuScreen) Play.stage()).vsPlayerButton);
        PlayerModeScreen setup = (PlayerModeScreen) Play.stage();
        float[] p = Play.toScreen(setup.startButton, setup.startButton.getWidth() / 2, setup.startButton.getHeight() / 2);
        long now = SystemClock.uptimeMillis();
        // The touch goes in as raw down and up events at the button centre with no frames between
        // them, so the checks see the transition from its start.
        launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[0], p[1], 0));
        ScreenManager game = launcher.game;
        // The transition lasts 0.5 s. After 0.3 s its progress lies between 0.2 and 0.5, no stage
        // takes input and the loading screen waits as the next screen.
        assertEquals(0.5f, game.transition.getDuration(), 0);
        Play.idle(0.3);
        assertTrue(game.transitionProgress > 0.2f && game.transitionProgress < 0.5f);
        assertTrue(game.nextScreen instanceof LoadingScreen);
        assertNull(Play.stage());
        // Starting the game asks for one interstitial, and finishing the transition asks for no
        // more.
        assertEquals(1, Collections.frequency(launcher.requests, "interstitial"));
        // Another 0.5 s passes the end, which clears nextScreen and transition and makes the game
        // screen the current stage.
        Play.idle(0.5);
        assertNull(game.nextScreen);
        assertNull(game.transition);
        assertNotNull(Play.game(launcher));
        assertEquals(Play.game(launcher), Play.stage());
        assertEquals(1, Collections.frequency(launcher.requests, "interstitial"));
    }

    /** Taps a card on its button, clear of the labels. */
    private static void card(AndroidLauncher launcher, RankScreen rank, int i) {
        // Taps the card's first child, its button.
        Actor button = rank.botButtons[i].getChildren().get(0);
        float[] p = Play.toScreen(button, button.getWidth() / 2, button.getHeight() * 0.6f);
        Play.tapScreen(launcher, p[0], p[1]);
    }

    private static String texts(Group card) {
        // Collects only Label children, in order. List.toString gives the bracketed,
        // comma-separated form the assertions compare.
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Actor a : card.getChildren()) {
            if (a instanceof Label) {
                texts.add(((Label) a).getText().toString());
            }
        }
        return texts.toString();
    }
}
