package app;

/**
 * The platform services that the launcher gives the game: ads, messages, level and score
 * reports, the leaderboard and the per-bot results.
 */
public interface PlatformServices {

    /** Asks for an interstitial ad; onClosed, when not null, runs once it is gone. */
    void showInterstitial(Runnable onClosed);

    void onGameStart();

    void onGameEnd();

    void startLevel(int level);

    void submitScore(String leaderboard, int score);

    void showLeaderboard();

    void showMessage(String message);

    void recordWin(int bot);

    void recordLoss(int bot);
}
