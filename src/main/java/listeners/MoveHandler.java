package listeners;

import engine.Game;
import engine.Move;

/**
 * Handler that receives a game together with an action.
 */
public interface MoveHandler<T>{

	/**
	 * Handles the action.
	 *
	 * @param game
	 *   The game the action belongs to.
	 * @param data
	 *   the action data
	 */

	void handle(Game game, Move data);
}
