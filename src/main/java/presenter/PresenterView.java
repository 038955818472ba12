package presenter;

import app.chess.DifficultyLevel;
import engine.Move;
import engine.Position;

/**
 * What the presenter asks of the game screen.
 */
public interface PresenterView {

    /** The position the board shows and reads. */
    void setBoardDisplay(Position position);

    /** Animates a player's legal move. */
    default void onMove(Move move) {
    }

    /** Animates the computer's move. */
    default void onComputerMove(Move move) {
    }

    /** A move has been played on the game. */
    void onMoveMade(Move move);

    void reportMove(Move move);

    /** The player's pawn reached the last rank: a piece must be chosen. */
    void onPromotePiece();

    /** The moves were taken back: the board restores its last layout. */
    void refreshBoard(int theme);

    default void onHint(int square) {
    }

    void onWarning(String warningMessage);

    void onNotice(String message);

    void onLog(String message);

    void onCountdown(int seconds);

    void onProgress(int percent);

    boolean isPaused();

    boolean canUndo();

    int getMoveDelay();

    /** Milliseconds the computer may think. */
    int getThinkingTime();

    default int getEngineStrength() {
        return DifficultyLevel.defaultLevel.getStrength();
    }

    /** Runs the runnable on the render thread. */
    void postRunnable(Runnable runnable);
}
