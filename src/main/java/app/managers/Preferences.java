package app.managers;

import app.chess.DifficultyLevel;
import app.chess.GameState;
import app.chess.PlayerMode;
import app.chess.TimeLimit;

/**
 * The settings of the running session. loadSettings takes the stored ones from Prefs.
 */
public class Preferences {
    private static Preferences instance;

    public PlayerMode gameMode = PlayerMode.ONE_PLAYER;
    public TimeLimit timeLimit = TimeLimit.defaultTime;
    public DifficultyLevel difficulty = DifficultyLevel.values()[0];
    public GameState gameState = GameState.GAME_OVER;
    public int wins;
    public int losses;
    /**
     * Board's switch between its two snapshot branches; only the false one logs moveCount.
     */
    public boolean enabled;
    public boolean whiteFirst = true;

    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
            instance.loadSettings();
        }
        return instance;
    }

    public boolean isWhiteFirst() {
        return whiteFirst;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Called as a game screen is built: the stored settings, then a game in play.
     */
    public void init() {
        loadSettings();
        onGameAction();
    }

    /**
     * "mode" holds the PlayerMode ordinal, "time.limit" the TimeLimit ordinal and
     * "LastSelectedIndex" the bot, which is the DifficultyLevel ordinal.
     */
    public void loadSettings() {
        Prefs prefs = Prefs.getInstance();
        gameMode = PlayerMode.values()[prefs.getInteger("mode", 0)];
        timeLimit = TimeLimit.values()[prefs.getInteger("time.limit", TimeLimit.defaultTime.ordinal())];
        difficulty = DifficultyLevel.values()[prefs.getInteger("LastSelectedIndex", 0)];
    }

    public void onGameAction() {
        gameState = GameState.GAME_PLAYING;
    }

    /**
     * Every caller opens the dialog next, which draws while the game is paused.
     */
    public void onUiAction() {
        gameState = GameState.GAME_PAUSED;
    }
}
