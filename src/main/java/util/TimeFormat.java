package util;

/**
 * Formats a clock's seconds for display.
 */
public final class TimeFormat {

	private TimeFormat() {
	}

	/**
	 * 1200 gives "20:00", 3725 gives "1:02:05"; a negative value is an untimed clock.
	 */
	public static String format(int seconds) {
		if (seconds < 0) {
			return "--:--";
		}
		int hours = seconds / 3600;
		int minutes = seconds / 60 % 60;
		if (hours > 0) {
			return String.format("%d:%02d:%02d", hours, minutes, seconds % 60);
		}
		return String.format("%02d:%02d", minutes, seconds % 60);
	}
}
