package listeners;

/**
 * What the in-game dialog asks of the game screen.
 */
public interface GameCallbacks {

	void restartGame();

	void goHome();

	void resumeGame();

	/** 0 queen, 1 rook, 2 bishop, 3 knight. */
	void promotePiece(int choice);

	void changeTheme(int theme);
}
