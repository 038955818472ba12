/*
 * Drives the app through its menus into a two-player game, plays it by tapping squares, and checks
 * what GameScreen shows against the engine's Position. open and play share the static launcher, so
 * every test calls open first; ClockTest reuses both. Each move gets idle time so its animation
 * ends before the next tap. assertLayout then requires each square's Piece to match
 * Position.pieceAt, to be fully opaque and to sit at its square's anchor. Piece codes run from
 * white king 1 to black pawn 12, so 6 is a white pawn and 9 a black rook.
 */
package chessboard;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AndroidLauncher;
import app.Play;
import app.screen.GameMenuDialog;
import app.screen.GameScreen;
import app.screen.MainMenuScreen;
import app.screen.PlayerModeScreen;
import engine.Position;

/** Board and pieces as GameScreen joins them, played by touch in a two-player game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class BoardTest {
    /**
     * Set again by each open call; play and the tap helpers read it, so they always act on the
     * most recently launched app.
     */
    static AndroidLauncher launcher;

    /** Opens Player vs Player, first choosing the time list's item at timeIndex (-1 leaves it). */
    static GameScreen open(int timeIndex) {
        launcher = Play.start();
        Play.tap(launcher, ((MainMenuScreen) Play.stage()).vsPlayerButton);
        Play.idle(1);
        PlayerModeScreen mode = (PlayerModeScreen) Play.stage();
        if (timeIndex >= 0) {
            Play.choose(launcher, mode.timeLimitBox, timeIndex);
        }
        Play.tap(launcher, mode.startButton);
        Play.idle(2);
        return Play.game(launcher);
    }

    /** Plays moves such as "e2e4 e7e5" by touch, each to the end of its animation. */
    static void play(String moves) {
        for (String m : moves.split(" ")) {
            Play.tapSquare(launcher, m.substring(0, 2));
            Play.tapSquare(launcher, m.substring(2, 4));
            // 1.5 seconds is more than the one second that touchSelectsAndMoves shows a move's
            // animation needs.
            Play.idle(1.5);
        }
    }

    /** The board's pieces are those of the position, shown, on their squares. */
    static void assertLayout(GameScreen g) {
        Board b = g.board;
        for (int sq = 0; sq < 64; sq++) {
            Piece p = b.squares.get(sq);
            assertEquals("square " + sq, g.presenter.game.getPosition().pieceAt(sq), p == null ? 0 : p.getPieceType());
            if (p != null) {
                assertTrue(p.isVisible() && p.getColor().a == 1);
                // The expected anchor, e.g. with squareSize 80 and a piece 40 wide: x =
                // squareX(file) + 40 - 42 and y = squareY(rank) + 44, with half a pixel of slack
                // for float rounding.
                assertEquals(b.squareX(Position.file(sq)) + b.squareSize * 0.5f - p.getWidth() * 1.05f, p.getX(), 0.5f);
                assertEquals(b.squareY(Position.rank(sq)) + b.squareSize * 0.55f, p.getY(), 0.5f);
            }
        }
    }

    @Test
    public void touchSelectsAndMoves() {
        GameScreen g = open(-1);
        Play.tapSquare(launcher, "e7");
        // White moves first, so tapping a black pawn selects nothing.
        assertEquals(-1, g.board.selected);
        Play.tapSquare(launcher, "e2");
        assertEquals(Play.square("e2"), g.board.selected);
        assertEquals(2, g.board.highlights.size());
        assertTrue(g.board.highlights.contains(Play.square("e3")) && g.board.highlights.contains(Play.square("e4")));
        Play.tapSquare(launcher, "e4");
        // While the move animates, the board is busy and the clocks have not switched; only after
        // a second of idle does black's clock run and the selection clear.
        assertTrue(g.board.isBusy());
        assertTrue(g.whiteClock.isRunning() && !g.blackClock.isRunning());
        Play.idle(1);
        assertFalse(g.board.isBusy());
        assertTrue(g.blackClock.isRunning() && !g.whiteClock.isRunning());
        assertEquals(-1, g.board.selected);
        assertLayout(g);
    }

    @Test
    public void capturesEnPassantAndCastling() {
        GameScreen g = open(-1);
        // d7d5 lands beside the white pawn on e5, so e5d6 takes en passant the pawn on d5, not on
        // the target square.
        play("e2e4 a7a6 e4e5 d7d5");
        Piece taken = g.board.squares.get(Play.square("d5"));
        play("e5d6");
        assertTrue(!taken.isVisible() && taken.getColor().a == 0);
        assertEquals(7, g.blackPawnCount);
        assertFalse(g.blackPawns[7].isVisible());
        taken = g.board.squares.get(Play.square("d6"));
        play("d8d6");
        assertTrue(!taken.isVisible() && taken.getColor().a == 0);
        assertFalse(g.whitePawns[7].isVisible());
        // e1g1 castles short and e8c8 long, so the rooks must have moved too: a white rook (3) on
        // f1 and a black rook (9) on d8.
        play("g1f3 c8g4 f1e2 b8c6 e1g1 e8c8");
        assertEquals(3, g.board.squares.get(Play.square("f1")).getPieceType());
        assertEquals(9, g.board.squares.get(Play.square("d8")).getPieceType());
        assertLayout(g);
    }

    @Test
    public void promotionAndCheck() {
        GameScreen g = open(-1);
        play("h2h4 g7g5 h4g5 h7h6 g5h6 f8g7 h6g7 g8f6 g7h8");
        Play.tap(launcher, ((GameMenuDialog) Play.stage()).queenButton);
        Play.idle(1.5);
        assertEquals(2, g.board.squares.get(Play.square("h8")).getPieceType());
        // The new queen on h8 sees e8 across f8 and g8, both emptied earlier; f6g8 then blocks and
        // clears the mark.
        assertEquals(Play.square("e8"), g.board.checkSquare);
        assertLayout(g);
        play("f6g8");
        assertEquals(-1, g.board.checkSquare);
    }

    @Test
    public void undoAndRestart() {
        GameScreen g = open(-1);
        play("e2e4 d7d5 e4d5 d8d5 b1c3");
        Play.tap(launcher, g.undoButton);
        assertLayout(g);
        assertFalse(g.whitePawns[7].isVisible() || g.blackPawns[7].isVisible());
        // The first undo took back only b1c3, so both captures stood; the asserts require this
        // second tap to take back d8d5 and e4d5 together, putting the pawn on e4 again.
        Play.tap(launcher, g.undoButton);
        assertEquals(6, g.presenter.game.getPosition().pieceAt(Play.square("e4")));
        assertLayout(g);
        assertTrue(g.whitePawns[7].isVisible() && g.blackPawns[7].isVisible());
        Play.tap(launcher, g.restartButton);
        Play.tap(launcher, ((GameMenuDialog) Play.stage()).resetButton);
        Play.idle(1);
        assertEquals(6, g.presenter.game.getPosition().pieceAt(Play.square("e2")));
        for (Piece p : g.board.pieces) {
            assertSame(p, g.board.squares.get(p.square));
        }
        assertLayout(g);
        play("d2d4 d7d5 c2c4");
        Play.tap(launcher, g.undoButton);
        assertLayout(g);
    }
}
