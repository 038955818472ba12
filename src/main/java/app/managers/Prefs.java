/*
 * Reads and writes settings in the app's private SharedPreferences file named "chess", through one
 * lazily made shared instance.
 */
package app.managers;

import android.content.Context;
import android.content.SharedPreferences;
import com.badlogic.gdx.Gdx;

/**
 * Stored key-value settings, kept in the app's SharedPreferences so they outlive the program.
 */
public class Prefs {
    private static final String NAME = "chess";
    private static Prefs instance;

    public static Prefs getInstance() {
        if (instance == null) {
            instance = new Prefs();
        }
        return instance;
    }

    /**
     * The engine's app object is the backend Activity.
     */
    private SharedPreferences store() {
        // Looked up again on every call. The cast works only while the engine's application is an
        // Android Context, and it fails if called before Gdx.app is set.
        return ((Context) Gdx.app).getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInteger(String key, int defValue) {
        return store().getInt(key, defValue);
    }

    public void putInteger(String key, int value) {
        // apply commits to memory at once, so the next read sees the value; the write to disk
        // finishes in the background.
        store().edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, not null.
        return store().getString(key, "");
    }

    public void putString(String key, String value) {
        store().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        store().edit().putBoolean(key, value).apply();
    }
}
