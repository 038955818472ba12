/*
 * Runs a two-player game on one device, where touches are accepted for whichever side is to move.
 * A tap either completes a move passed to the presenter or highlights the tapped square's legal
 * targets. Hints appear only while the white clock runs, and each shown move is marked white or
 * black by which clock is running.
 */
package app.screen;

import java.util.List;

import chessboard.Clock;
import app.screens.ScreenManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

import engine.Move;

public class HumanGameScreen extends GameScreen {
    public HumanGameScreen(Viewport viewport, ScreenManager navigator) {
        super(viewport, navigator);
        setupBoard();
    }

    public final void setupBoard() {
        initGame();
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
        } else {
            board.showMove(move, false);
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        Vector2 touchPoint = screenToStageCoordinates(
                new Vector2(screenX, screenY));
        if (board.containsPoint(touchPoint.x, touchPoint.y)) {
            Clock playerClock = getActiveClock();
            // A touch counts only when the active clock exists, belongs to the side to move and is
            // running.
            if (playerClock != null
                    && playerClock.isWhite() == presenter.isWhiteTurn()
                    && playerClock.isRunning()) {
                final int srcIdx = board.squareAt(touchPoint.x,
                        touchPoint.y);
                Move move = board.pickMove(srcIdx, presenter.isWhiteTurn());
                if (move != null) {
                    presenter.makeMove(move);
                } else {
                    // Highlights are set only when the board reports its current selection as
                    // valid; otherwise the tap changes nothing here.
                    if (board.isValidSelection(board.getSelectedSquare())) {
                        List<Integer> moves = presenter.legalTargets(srcIdx);
                        board.setHighlights(moves);
                    }
                }
            }
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public void onMoveApplied(Move move, boolean whiteTurn) {
        super.onMoveApplied(move, whiteTurn);
    }
}
