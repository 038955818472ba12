/*
 * Plays chess games end to end through the screens and provides static helpers that DialogTest and
 * StartTest import. startGame walks from the main menu into a game, and move and awaitComputer
 * play moves and wait for the bot. at and assertBoardShows compare the engine position in
 * game.presenter.game with the drawn board, and setPosition swaps in a custom position. The tests
 * cover the bot's reply, turn and clock rules, promotion, mate, stalemate, a win and a time loss.
 * Preferences is a singleton that outlives a test, so the test that changes whiteFirst restores it
 * in finally.
 */
package app.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.AndroidLauncher;
import app.Play;
import app.chess.Asset;
import app.chess.DifficultyLevel;
import app.managers.Assets;
import app.managers.Localization;
import app.managers.Preferences;
import app.managers.Prefs;
import app.managers.SoundManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import engine.Game;
import engine.Pieces;
import engine.Position;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class GameTest {

    /** From the main menu into a game: against bot 0..5, or two players (-1). */
    static GameScreen startGame(AndroidLauncher launcher, int bot) {
        // Language and sound are set first because other tests change these shared singletons, and
        // the label and sound checks depend on them.
        Localization.getInstance().setLanguage("en");
        SoundManager.getInstance().setSoundOn(true);
        MainMenuScreen menu = (MainMenuScreen) Play.stage();
        // A negative bot opens the two-player setup; any other value opens the bot list.
        Play.tap(launcher, bot < 0 ? menu.vsPlayerButton : menu.vsComputerButton);
        // Bot 0 is already selected on a clean start, so only higher bots need their card tapped,
        // at 60% of its height. Bot 1, for example, selects the Bishop.
        if (bot > 0) {
            Actor card = ((RankScreen) Play.stage()).botButtons[bot].getChildren().get(0);
            float[] p = Play.toScreen(card, card.getWidth() / 2, card.getHeight() * 0.6f);
            Play.tapScreen(launcher, p[0], p[1]);
        }
        Stage stage = Play.stage();
        // The start button differs by screen, so the stage is cast to whichever screen the branch
        // above opened. One second of frames covers the 0.5 s transition.
        Play.tap(launcher, bot < 0 ? ((PlayerModeScreen) stage).startButton : ((RankScreen) stage).startButton);
        Play.idle(1);
        return Play.game(launcher);
    }

    /** Plays a move by two touches and lets its animation end. */
    static void move(AndroidLauncher launcher, String from, String to) {
        // Two taps, source then target, make one move, and 0.6 s of frames lets its animation
        // finish. A refused move simply leaves the pieces where they were.
        Play.tapSquare(launcher, from);
        Play.tapSquare(launcher, to);
        Play.idle(0.6);
    }

    /** Waits until the computer has answered and its move is on the board. */
    static void awaitComputer(GameScreen game) throws InterruptedException {
        // Polls at most 500 times, each with 20 ms of real sleep plus 0.05 s of frames. That caps
        // the wait at about 10 s real and 25 s simulated, and on timeout it returns without
        // failing, leaving the callers' assertions to catch an unfinished reply.
        for (int i = 0; i < 500 && (game.presenter.isThinking() || game.board.isBusy()); i++) {
            Thread.sleep(20);
            Play.idle(0.05);
        }
    }

    static int at(GameScreen game, String square) {
        // Reads the engine's piece code, not the drawn board, after converting the square name
        // with Play.square.
        return game.presenter.game.getPosition().pieceAt(Play.square(square));
    }

    /** The board's pieces stand where the game's position has them. */
    static void assertBoardShows(GameScreen game) {
        // Walks all 64 squares, counting an empty drawn square as 0 so it must match an empty
        // square in the position. The message names the failing square index.
        for (int i = 0; i < 64; i++) {
            chessboard.Piece piece = game.board.squares.get(i);
            assertEquals("square " + i, game.presenter.game.getPosition().pieceAt(i), piece == null ? 0 : piece.getPieceType());
        }
    }

    /** Puts a position into the running game, as if play had reached it. */
    static void setPosition(GameScreen game, int... squaresAndPieces) {
        // Starts from a new Position and sets pieces from square and piece pairs, so the arguments
        // must come in pairs.
        Position position = new Position(false);
        for (int i = 0; i < squaresAndPieces.length; i += 2) {
            position.setPiece(squaresAndPieces[i], squaresAndPieces[i + 1]);
        }
        // The new Game replaces the presenter's, then setBoardDisplay redraws from its position so
        // the board matches it.
        game.presenter.game = new Game(position);
        game.setBoardDisplay(game.presenter.game.getPosition());
    }

    @Test
    public void computerAnswersAtTheChosenLevelAndBlackTurnTouchesShowAMessage() throws Exception {
        // Unlocks the second bot in the chess preferences file before the app starts, so its card
        // can be chosen.
        RuntimeEnvironment.getApplication().getSharedPreferences("chess", 0).edit().putBoolean("botlock1", false).commit();
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, 1);
        assertTrue(game instanceof ComputerGameScreen);
        // Bot 1 is the Bishop and uses LEVEL_2's strength and thinking time, one level above its
        // index.
        assertEquals("Bishop", game.playerLabel2.getText().toString());
        assertEquals(DifficultyLevel.LEVEL_2.getStrength(), game.getEngineStrength());
        assertEquals(DifficultyLevel.LEVEL_2.getLimitThinkingTime(), game.getThinkingTime());

        move(launcher, "e2", "e4");
        assertEquals(Pieces.WPAWN, at(game, "e4"));
        // During the computer's turn, a tap on a white piece is refused with a toast.
        Play.tapSquare(launcher, "d2");
        assertEquals("Black to move", ShadowToast.getTextOfLatestToast());
        awaitComputer(game);
        // Two moves are counted, the player's e4 and the bot's reply, and white's clock runs
        // again.
        assertEquals(2, game.presenter.game.moveCount());
        assertBoardShows(game);
        assertTrue(game.whiteClock.isRunning() && !game.blackClock.isRunning());
        // The launcher logs the chosen bot index as level 1.
        assertTrue(launcher.requests.contains("level 1"));
    }

    @Test
    public void twoPlayersMoveOnTheirOwnTurnAndClock() {
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, -1);
        assertTrue(game instanceof HumanGameScreen);
        // White moves first by default, so only white's clock starts.
        assertTrue(game.whiteClock.isRunning() && !game.blackClock.isRunning());
        move(launcher, "e2", "e4");
        assertTrue(!game.whiteClock.isRunning() && game.blackClock.isRunning());
        move(launcher, "d2", "d4"); // white's piece on black's turn
        assertEquals(Pieces.WPAWN, at(game, "d2"));
        // A second of frames on black's turn must lower black's 1200-second clock.
        Play.idle(1);
        assertTrue(game.blackClock.secondsLeft < 1200);
        move(launcher, "e7", "e5");
        assertEquals(Pieces.BPAWN, at(game, "e5"));
        assertTrue(game.whiteClock.isRunning() && !game.blackClock.isRunning());
    }

    @Test
    public void blackMovingFirstStartsTheBlackClock() {
        // whiteFirst belongs to a shared singleton, so the finally block restores it for later
        // tests whatever happens here.
        Preferences.getInstance().whiteFirst = false;
        try {
            GameScreen game = startGame(Play.start(), -1);
            assertTrue(game.blackClock.isRunning() && !game.whiteClock.isRunning());
        } finally {
            Preferences.getInstance().whiteFirst = true;
        }
    }

    @Test
    public void promotionOpensTheDialogAndTheChosenPieceAppears() {
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, -1);
        // Clears the way for a pawn. hxg5 takes a pawn, the knight goes to f6 and back to g8, gxh7
        // takes the h-pawn and e6 passes the turn, so the h7 pawn can capture on g8.
        String[] line = {"h2", "h4", "g7", "g5", "h4", "g5", "g8", "f6", "g5", "g6", "f6", "g8", "g6", "h7", "e7", "e6"};
        for (int i = 0; i < line.length; i += 2) {
            move(launcher, line[i], line[i + 1]);
        }
        // Capturing onto the last rank opens the dialog in its promotion view instead of finishing
        // the move.
        move(launcher, "h7", "g8");
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertEquals(GameMenuDialog.DialogState.REQUEST_PROMOTE_PIECE, dialog.dialogState);
        assertEquals("PROMOTE TO", dialog.titleLabel.getText().toString());
        assertTrue(dialog.knightButton.isVisible() && dialog.queenButton.isVisible());
        // Choosing the knight completes the move. After 1.5 s the game is back, g8 holds a white
        // knight and black's clock runs.
        Play.tap(launcher, dialog.knightButton);
        Play.idle(1.5);
        assertEquals(game, Play.stage());
        assertEquals(Pieces.WKNIGHT, at(game, "g8"));
        assertBoardShows(game);
        assertTrue(game.blackClock.isRunning());
        // Settings is opened, then the theme button of the dialog object captured above is tapped,
        // so this relies on that instance serving the settings view. The promoted knight must take
        // the second-theme texture.
        Play.tap(launcher, game.settingButton);
        Play.tap(launcher, dialog.themeRightButton);
        assertBoardShows(game);
        assertEquals(Assets.getInstance().getTexture(Asset.WHITE_KNIGHT_2), game.board.squares.get(Play.square("g8")).image);
    }

    @Test
    public void mateAndStalemateShowTheirImageThenTheGameOverDialog() {
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, -1);
        // Fool's mate: f3, e5, g4, Qh4 mates white, giving the state BLACK_MATE.
        move(launcher, "f2", "f3");
        move(launcher, "e7", "e5");
        move(launcher, "g2", "g4");
        move(launcher, "d8", "h4");
        assertEquals(Game.GameState.BLACK_MATE, game.presenter.getGameState());
        assertTrue(game.checkmateImage.isVisible());
        // Both clocks stop at mate.
        assertFalse(game.whiteClock.isRunning() || game.blackClock.isRunning());
        // The checkmate image shows first; after 3.5 s of frames the game-over dialog replaces it.
        Play.idle(3.5);
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertEquals(GameMenuDialog.DialogState.GAME_OVER, dialog.dialogState);
        assertEquals("Black wins", dialog.detailLabel.getText().toString());
        assertEquals("VICTORY", dialog.titleLabel.getText().toString());
        assertEquals(Assets.getInstance().getTexture(Asset.UI_WIN), ((TextureRegionDrawable) dialog.resultImage.getDrawable()).getRegion().getTexture());
        // The result image must be centred in the dialog table, within half a unit.
        assertEquals(dialog.dialogTable.getWidth() / 2, dialog.resultImage.getX() + dialog.resultImage.getWidth() / 2, 0.5f);

        // Reset returns to the game, where a stalemate position is set next.
        Play.tap(launcher, dialog.resetButton);
        Play.idle(0.5);
        assertEquals(game, Play.stage());
        // White king a6, queen d1, black king a8. After Qd6 the queen covers b8, the king covers
        // a7 and b7, and a8 itself is not attacked, so black has no move and is not in check.
        setPosition(game, Play.square("a6"), Pieces.WKING, Play.square("d1"), Pieces.WQUEEN, Play.square("a8"), Pieces.BKING);
        move(launcher, "d1", "d6");
        assertEquals(Game.GameState.BLACK_STALEMATE, game.presenter.getGameState());
        assertTrue(game.drawImage.isVisible() && !game.checkmateImage.isVisible());
        // The stalemate ends in the same dialog instance, in its game-over view.
        Play.idle(3);
        assertEquals(dialog, Play.stage());
        assertEquals(GameMenuDialog.DialogState.GAME_OVER, dialog.dialogState);
    }

    @Test
    public void aWinAgainstABotCountsAndUnlocksTheNext() {
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, 0);
        // Back-rank mate against bot 0: Ra8 checks along the rank, and the h8 king is boxed in by
        // its own g7 and h7 pawns.
        setPosition(game, Play.square("e1"), Pieces.WKING, Play.square("a1"), Pieces.WROOK,
                Play.square("h8"), Pieces.BKING, Play.square("g7"), Pieces.BPAWN, Play.square("h7"), Pieces.BPAWN);
        move(launcher, "a1", "a8");
        assertTrue(game.checkmateImage.isVisible());
        Play.idle(3);
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertEquals("VICTORY", dialog.titleLabel.getText().toString());
        assertEquals("You beat Pawn\n(Bishop unlocked)", dialog.detailLabel.getText().toString());
        // The win is counted under win0, unlocks bot 1 and is logged as win 0.
        assertEquals(1, Prefs.getInstance().getInteger("win0", 0));
        assertFalse(Prefs.getInstance().getBoolean("botlock1", true));
        assertTrue(launcher.requests.contains("win 0"));
    }

    @Test
    public void timeRunningOutShowsItsImageAndTheBotWins() {
        AndroidLauncher launcher = Play.start();
        GameScreen game = startGame(launcher, 0);
        // With one second left on white's clock, 1.5 s of frames runs it out.
        game.whiteClock.secondsLeft = 1;
        Play.idle(1.5);
        assertTrue(game.timeOverImage.isVisible());
        assertFalse(game.blackClock.isRunning());
        // After the time-out, taps no longer move pieces.
        Play.tapSquare(launcher, "e2");
        Play.tapSquare(launcher, "e4");
        assertEquals(Pieces.WPAWN, at(game, "e2"));
        Play.idle(3);
        GameMenuDialog dialog = (GameMenuDialog) Play.stage();
        assertEquals("DEFEAT", dialog.titleLabel.getText().toString());
        // The loss is counted under lose0 and logged as loss 0, under a defeat title.
        assertEquals(1, Prefs.getInstance().getInteger("lose0", 0));
        assertTrue(launcher.requests.contains("loss 0"));
    }
}
