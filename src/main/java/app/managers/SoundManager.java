package app.managers;

import com.badlogic.gdx.audio.Sound;

/**
 * Plays sounds while sound is on. The starting value is the stored "sound" setting.
 */
public class SoundManager {
    private static SoundManager instance;

    private boolean soundOn = Prefs.getInstance().getBoolean("sound", true);

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public void play(Sound sound) {
        if (soundOn) {
            sound.play();
        }
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    /**
     * Called as a screen hides. Every sound is a short one-shot, so none plays on to be stopped.
     */
    public void onScreenChange() {
    }
}
