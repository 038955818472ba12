// Stand-in for the Play services clock: wall time, which tests can move forward.
package timing;

public class Clock {
    private static final Clock INSTANCE = new Clock();

    /** Added to the wall time; only tests change it. */
    public static long offsetMillis;

    public static Clock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }
}
