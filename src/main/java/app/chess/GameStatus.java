/*
 * Progress and result states of a game, with two helpers that group them.
 */
package app.chess;

public enum GameStatus {
    GAME_STATUS_BLACK_WIN,
    GAME_STATUS_DRAWN,
    GAME_STATUS_ENDED,
    GAME_STATUS_IN_PROGRESS,
    GAME_STATUS_READY,
    GAME_STATUS_RED_WIN,
    GAME_STATUS_UNKNOWN;

    /**
     * Only ENDED counts, so DRAWN and both WIN statuses return false here.
     */
    public boolean isGameEnded() {
        return (this == GAME_STATUS_ENDED);
    }

    public boolean isGameInProgress() {
        // Treats READY the same as IN_PROGRESS. Every other status returns false.
        return (this == GAME_STATUS_IN_PROGRESS || this == GAME_STATUS_READY);
    }
}
