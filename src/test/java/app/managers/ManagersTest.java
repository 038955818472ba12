/*
 * Checks the app's singleton managers against a libGDX Android backend: stored preferences,
 * localized texts, sound switching and asset files. Before each test a new AndroidApplication
 * activity is initialized with an empty listener, so the Gdx globals the managers use are set.
 * Several tests write through a shared instance and then build a new manager, to see that it reads
 * the stored value when constructed.
 */
package app.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.chess.Asset;
import app.chess.AssetFolder;
import app.chess.DifficultyLevel;
import app.chess.GameState;
import app.chess.PlayerMode;
import app.Play;
import app.chess.TimeLimit;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagersTest {
    @Before
    public void startApp() {
        // get without setup leaves the activity uncreated, so initialize is called by hand with an
        // adapter that does nothing.
        Robolectric.buildActivity(AndroidApplication.class).get().initialize(new ApplicationAdapter() {
        });
    }

    @Test
    public void storedSettingsSurviveANewPrefsAndFeedTheSession() {
        Prefs.getInstance().putInteger("mode", 1);
        Prefs.getInstance().putInteger("time.limit", 2);
        Prefs.getInstance().putInteger("LastSelectedIndex", 4);
        Prefs.getInstance().putString("botName", "Rook");
        Prefs.getInstance().putBoolean("botlock1", false);
        // A second backend is set up before new Prefs is built, so the values it reads must come
        // from storage rather than from the first instance.
        startApp();
        Prefs prefs = new Prefs();
        assertEquals(1, prefs.getInteger("mode", 0));
        assertEquals("Rook", prefs.getString("botName"));
        // A missing string key reads as the empty string, and a missing boolean key reads as the
        // default given, as "botlock2" shows.
        assertEquals("", prefs.getString("nextName"));
        assertFalse(prefs.getBoolean("botlock1", true));
        assertTrue(prefs.getBoolean("botlock2", true));

        // init maps the stored numbers to settings: mode 1 becomes two players, time limit 2
        // becomes ninety minutes, and selected index 4 becomes level 5.
        Preferences.getInstance().init();
        assertEquals(PlayerMode.TWO_PLAYERS, Preferences.getInstance().gameMode);
        assertEquals(TimeLimit.NINETY_MINUTES, Preferences.getInstance().timeLimit);
        assertEquals(DifficultyLevel.LEVEL_5, Preferences.getInstance().difficulty);
        assertEquals(GameState.GAME_PLAYING, Preferences.getInstance().gameState);
    }

    @Test
    public void languageSwitchChangesTheTexts() {
        Localization texts = Localization.getInstance();
        texts.setLanguage("en");
        assertEquals("20 minutes", texts.get("minutes", 20));
        assertEquals("Black to move", texts.get("tomove", texts.get("black")));
        texts.setLanguage("vi");
        assertTrue(texts.isVietnamese());
        assertEquals("20 phút", texts.get("minutes", 20));
        assertEquals("Lượt của Đen", texts.get("tomove", texts.get("black")));
        // An unknown key comes back as the key itself.
        assertEquals("NOKEY", texts.get("NOKEY"));

        // A new Localization reads currentLanguage from Prefs, so storing "en" makes it not
        // Vietnamese.
        Prefs.getInstance().putString("currentLanguage", "en");
        assertFalse(new Localization().isVietnamese());
    }

    @Test
    public void soundOffPlaysNothing() {
        // The play count is read before and after each call, so the test does not need the count
        // to start at zero.
        Sound click = Assets.getInstance().sounds.click;
        int plays = Play.plays(click);
        SoundManager.getInstance().setSoundOn(false);
        SoundManager.getInstance().play(click);
        assertEquals(plays, Play.plays(click));
        SoundManager.getInstance().setSoundOn(true);
        SoundManager.getInstance().play(click);
        assertEquals(plays + 1, Play.plays(click));

        // A new SoundManager reads the "sound" key, so storing false makes it start with sound
        // off.
        Prefs.getInstance().putBoolean("sound", false);
        assertFalse(new SoundManager().isSoundOn());
    }

    @Test
    public void everyAssetLoads() {
        Assets assets = Assets.getInstance();
        for (Asset asset : Asset.values()) {
            // Each asset's path must be found on the class path, and the path serves as the
            // failure message.
            assertNotNull(asset.getPath(), getClass().getClassLoader().getResource(asset.getPath()));
            // Only assets in the ROOT folder are loaded as textures here, and each must have a
            // positive width and height.
            if (asset.type == AssetFolder.ROOT) {
                assertTrue(asset.name(), assets.getTexture(asset).getWidth() > 0 && assets.getTexture(asset).getHeight() > 0);
            }
        }
        assertNotNull(assets.fonts.timerFont);
        assertNotNull(assets.sounds.move);
    }
}
