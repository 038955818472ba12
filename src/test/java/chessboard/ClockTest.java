/*
 * Starts a default two-player game at 20:00 a side and lets the looper run, so the clocks count
 * real idle seconds. The black clock's listener is wrapped to count time-outs while still passing
 * each one on to the screen.
 */
package chessboard;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.Play;
import app.managers.Assets;
import app.managers.SoundManager;
import app.screen.GameScreen;
import util.TimeFormat;

/** The clocks of a two-player game as GameScreen runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Play.SCREEN)
public class ClockTest {

    @Test
    public void countsWhileRunningTicksAndTimesOutOnce() {
        GameScreen g = BoardTest.open(-1);
        SoundManager.getInstance().setSoundOn(true);
        Play.idle(3);
        assertTrue(g.whiteClock.secondsLeft <= 1197);
        assertEquals(TimeFormat.format(g.whiteClock.secondsLeft), g.whiteClock.digits.getText().toString());
        assertEquals(1200, g.blackClock.secondsLeft);
        assertEquals("20:00", g.blackClock.digits.getText().toString());
        BoardTest.play("e2e4");
        int white = g.whiteClock.secondsLeft;
        Play.idle(3);
        assertEquals(white, g.whiteClock.secondsLeft);
        assertTrue(g.blackClock.secondsLeft < 1200);

        int[] timeOuts = {0};
        listeners.ClockListener screen = g.blackClock.listener;
        g.blackClock.setListener(w -> { timeOuts[0]++; screen.onTimeOut(w); });
        int ticks = Play.plays(Assets.getInstance().sounds.tick);
        // 61 seconds against 65 seconds of idle runs the clock out with four to spare, so the
        // count of one also shows the time-out fires only once at zero.
        g.blackClock.secondsLeft = 61;
        Play.idle(65);
        assertEquals(0, g.blackClock.secondsLeft);
        assertEquals("00:00", g.blackClock.digits.getText().toString());
        assertEquals(59, Play.plays(Assets.getInstance().sounds.tick) - ticks);
        assertEquals(1, timeOuts[0]);
        assertTrue(g.presenter.stopped);
        // 3725 = 3600 + 120 + 5, giving 1:02:05.
        assertEquals("1:02:05", TimeFormat.format(3725));
    }

    @Test
    public void untimedClockNeverCounts() {
        // Item 3 of the time list gives an untimed game: -1 seconds and dashes.
        GameScreen g = BoardTest.open(3);
        Play.idle(3);
        assertEquals(-1, g.whiteClock.secondsLeft);
        assertEquals("--:--", g.whiteClock.digits.getText().toString());
    }
}
