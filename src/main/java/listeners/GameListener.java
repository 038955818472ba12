package listeners;

/**
 * What the game screen asks of the in-game dialog.
 */
public interface GameListener {

	void onPause();

	void onRestart();

	void onSettings();

	void onMenu();

	void onDraw();

	void onWhiteWin();

	void onBlackWin();

	/** The player's pawn reached the last rank and a piece must be chosen. */
	void onPromotePiece();
}
