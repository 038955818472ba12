/*
 * Per-game time limits stored in seconds, for example 1200 for TWENTY_MINUTES. TWENTY_MINUTES is
 * also the default.
 */
package app.chess;

public enum TimeLimit {
    TWENTY_MINUTES(1200),
    FORTY_FIVE_MINUTES(2700),
    NINETY_MINUTES(5400),
    /**
     * -1 is a marker, not a duration, so check hasTime before using getSeconds as a countdown.
     */
    NO_TIME_LIMIT(-1);

    public static final TimeLimit defaultTime = TimeLimit.TWENTY_MINUTES;
    private int seconds;

    private TimeLimit(int seconds) {
        this.seconds = seconds;
    }

    public int getSeconds() {
        return seconds;
    }

    public boolean hasTime() {
        return (this != NO_TIME_LIMIT);
    }
}
