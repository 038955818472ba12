package chessboard;

import app.chess.Asset;
import listeners.ClockListener;
import app.managers.Assets;
import app.managers.SoundManager;
import o2.b_2;
import o2.h_2;
import q2.d_2;
import q2.g_2;
import util.TimeFormat;

public class Clock extends b_2 {

	public boolean white;
	public d_2 background;
	public g_2 digits;
	public float tickAccumulator;
	public ClockListener listener;

	public 	int secondsLeft;

	public boolean running;

	/**
	 * -1 marks an untimed clock; such a clock never counts down.
	 */
	public int initialSeconds;

	public boolean isTimed() {
		return initialSeconds != -1;
	}

	public boolean isRunning() {
		// A timed clock at zero is inactive even if running was never cleared.
		if (isTimed())
			return secondsLeft != 0 && running;
		else
			return running;
	}

	public boolean isStarted() {
		return running;
	}

	public boolean isWhite() {
		return white;
	}


	public Clock(boolean white, int seconds) {
		this.white = white;
		this.initialSeconds = seconds;
		this.secondsLeft = seconds;
		running = false;

		background = new d_2(
				              Assets.getInstance().getTexture(Asset.UI_TIMEBOX));

		g_2.a_2 ls = new g_2.a_2(Assets.getInstance().fonts.timer, w1.b_2.e);

		digits = new g_2(TimeFormat.format(seconds), ls);	// formatted time string
		digits.I0(1);

		r0(
				background.I(),
				background.y()
		);

		p0(1);
	}

	public void start() {
		running = true;
	}

	public void reset() {
		running = false;
		secondsLeft = initialSeconds;
		digits.N0(TimeFormat.format(secondsLeft));
	}

	public void setListener(ClockListener listener) {
		this.listener = listener;
	}

	public void stop() {
		running = false;
	}

	@Override
	public void j(float delta) {
		super.j(delta);


		// The accumulator is kept while the clock is stopped, so a partial second carries over to
		// the next start.
		if (!running||!isTimed())
			return;

		tickAccumulator += delta;

		// 1 second decrement
		if (tickAccumulator >= 1) {
			secondsLeft--;
			if(secondsLeft>=0) {
				digits.N0(TimeFormat.format(secondsLeft));
			}

			// onTimeUp fires once, on the tick that reaches exactly 0, and the clock stops itself.
			if (secondsLeft == 0) {
				secondsLeft = 0;
				stop();
				if (listener != null)
					listener.onTimeOut(white);
				tickAccumulator = 0;
				return;
			}

			// Reset accumulator
			tickAccumulator=0;
			// The tick sounds from 59 down to 1; reaching 0 returns before this point.
			if(secondsLeft>=0&&secondsLeft<60)
				SoundManager.getInstance().play(Assets.getInstance().sounds.tick);

		}
	}

	@Override
	public void n0(float x, float y) {
		super.n0(x, y);

		// The background and digits are positioned and scaled through these overrides, so the
		// clock must be moved and scaled through n0 and p0.
		background.n0(x, y);

		float digitsX = x + I() * 0.5f - digits.I() * 0.5f;
		float digitsY = y + y() * 0.5f - digits.y() * 0.6f;

		digits.n0(digitsX, digitsY);
	}

	@Override
	public void p0(float scale) {
		super.p0(scale);

		background.p0(scale);
		digits.K0(scale);
	}

	@Override
	public void s0(h_2 stage) {
		super.s0(stage);

		stage.B0(background);
		stage.B0(digits);
	}
}
