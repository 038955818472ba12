package listeners;

/**
 * Receives the end of a player's time.
 */
public interface ClockListener {

	void onTimeOut(boolean whiteTimedOut);
}
