/*
 * Counts down one side's remaining seconds as a scene2d actor, shown through a background image
 * and a centred label that it puts on the stage itself. Each act call adds frame time, takes one
 * second off once a full second has built up, and tells the listener when the time runs out.
 */
package chessboard;

import app.chess.Asset;
import listeners.ClockListener;
import app.managers.Assets;
import app.managers.SoundManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import util.TimeFormat;

public class Clock extends Actor {

	public boolean white;
	public Image background;
	public Label digits;
	public float tickAccumulator;
	public ClockListener listener;

	public 	int secondsLeft;

	public boolean running;

	public int initialSeconds;

	/**
	 * An initial value of -1 marks an untimed clock, which act never counts down.
	 */
	public boolean isTimed() {
		return initialSeconds != -1;
	}

	public boolean isRunning() {
		// A timed clock at zero seconds counts as not running even while running is still set,
		// whereas isStarted looks only at the flag.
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

		background = new Image(
				              Assets.getInstance().getTexture(Asset.UI_TIMEBOX));

		Label.LabelStyle ls = new Label.LabelStyle(Assets.getInstance().fonts.timerFont, Color.WHITE);

		digits = new Label(TimeFormat.format(seconds), ls);	// formatted time string
		digits.setAlignment(Align.center);

		setSize(
				background.getWidth(),
				background.getHeight()
		);

		setScale(1);
	}

	public void start() {
		running = true;
	}

	public void reset() {
		running = false;
		secondsLeft = initialSeconds;
		digits.setText(TimeFormat.format(secondsLeft));
	}

	public void setListener(ClockListener listener) {
		this.listener = listener;
	}

	public void stop() {
		running = false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);


		if (!running||!isTimed())
			return;

		// Any time over one second is dropped when the accumulator resets, so a 1.3 second frame
		// counts as one second.
		tickAccumulator += delta;

		// 1 second decrement
		if (tickAccumulator >= 1) {
			secondsLeft--;
			if(secondsLeft>=0) {
				digits.setText(TimeFormat.format(secondsLeft));
			}

			// At zero the clock stops and calls onTimeOut with its own colour, then returns before
			// the tick sound can play.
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
			// Plays the tick only in the last minute, for values 59 down to 1, since zero returned
			// above.
			if(secondsLeft>=0&&secondsLeft<60)
				SoundManager.getInstance().play(Assets.getInstance().sounds.tick);

		}
	}

	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);

		// The background and digits are positioned and scaled through these overrides, so the
		// clock must be moved and scaled through setPosition and setScale.
		background.setPosition(x, y);

		float digitsX = x + getWidth() * 0.5f - digits.getWidth() * 0.5f;
		// The 0.6 factor puts the label a tenth of its height below true vertical centre.
		float digitsY = y + getHeight() * 0.5f - digits.getHeight() * 0.6f;

		digits.setPosition(digitsX, digitsY);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);

		background.setScale(scale);
		digits.setFontScale(scale);
	}

	@Override
	public void setStage(Stage stage) {
		super.setStage(stage);

		// The background and label are separate stage actors, so they follow this actor only
		// through the setPosition and setScale overrides.
		stage.addActor(background);
		stage.addActor(digits);
	}
}
