/*
 * Runs a game in which the human plays white against the engine. Engine strength and thinking time
 * come from the stored difficulty. Hints and moves are shown only while the matching clock runs,
 * and touches on the board become white moves. When an applied move leaves black to move, the next
 * engine move is requested, so play alternates between touchDown and onMoveApplied.
 */
package app.screen;

import java.util.List;

import app.managers.Localization;
import app.managers.Preferences;
import chessboard.Clock;
import app.screens.ScreenManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

import engine.Move;

public class ComputerGameScreen extends GameScreen {
    public ComputerGameScreen(Viewport viewport, ScreenManager navigator) {
        super(viewport, navigator);
        setupBoard();
    }

    @Override
    public int getEngineStrength() {
        return Preferences.getInstance().difficulty.getStrength();
    }

    public final void setupBoard() {
        initGame();
    }

    @Override
    public int getThinkingTime() {
        // Clamped to at least 1, so a difficulty whose limit is 0 or negative still yields a
        // thinking time of 1.
        return Math
                .max(1, Preferences.getInstance().difficulty
                        .getLimitThinkingTime());
    }

    @Override
    public void onHint(int square) {
        if (whiteClock.isRunning()) {
            board.showHint(square);
        }
    }

    @Override
    public void onMove(Move move) {
        if (whiteClock.isRunning()) {
            board.showMove(move, true);
        }
    }

    @Override
    public void onComputerMove(Move move) {
        if (blackClock.isRunning()) {
            board.showMove(move, false);
        }
    }

    @Override
    public void onMoveApplied(Move move, boolean whiteTurn) {
        super.onMoveApplied(move, whiteTurn);
        // When a move leaves black to move, the next engine move is requested.
        if (!whiteTurn) {
            presenter.requestComputerMove();
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector2 touchPoint = screenToStageCoordinates(
                new Vector2(screenX, screenY));
        // Touches outside the board skip move handling but still reach the base class at the end,
        // whose result is returned.
        if (board.containsPoint(touchPoint.x, touchPoint.y)) {
            Clock playerClock = getActiveClock();
            if (presenter.isWhiteTurn()
                    && playerClock != null
                    && playerClock.isWhite()) {
                if (playerClock.isRunning()) {
                    final int srcIdx = board.squareAt(touchPoint.x,
                            touchPoint.y);
                    // A null result means the tap did not complete a move, so the legal targets of
                    // the tapped square are highlighted instead.
                    Move move = board.pickMove(srcIdx, presenter.isWhiteTurn());
                    if (move != null) {
                        presenter.makeMove(move);
                    } else {
                        List<Integer> moves = presenter.legalTargets(srcIdx);
                        board.setHighlights(moves);
                    }
                }
            } else {
                // Shown when it is not white's turn, or the active clock is missing or not white,
                // to tell the player that black is to move.
                screenManager.services.showMessage(Localization.getInstance().get("tomove",
                        Localization.getInstance().get("black")));
            }
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }
}
