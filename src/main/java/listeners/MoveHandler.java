package listeners;

import commands.Action;
import game.Game;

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

	void handle(Game game, Action data);
}
