package listeners;

import engine.Move;

/**
 * Receives what the board reports while it animates moves and restores them.
 */
public interface BoardListener {

	/** A piece of this code left the board, captured. */
	void hideCapturedPiece(int pieceType);

	/** A piece of this code came back on the board, by undo or promotion. */
	void revealCapturedPiece(int pieceType);

	/** The move's animation has ended; whiteTurn tells who moves next. */
	void onMoveApplied(Move move, boolean whiteTurn);
}
