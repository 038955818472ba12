package app;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.screens.ChessGame;
import com.badlogic.gdx.backends.android.AndroidApplication;

/**
 * The launcher: runs the chess game on the engine's Android backend and serves it the platform
 * services. Ads, sign-in and the leaderboard are not on this build: those requests are stand-ins
 * that report what was asked, in the log and in requests.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformServices {
    public final List<String> requests = new ArrayList<>();
    public ChessGame game;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        game = new ChessGame(this);
        initialize(game);
    }

    public void report(String request) {
        Log.i("services", request);
        requests.add(request);
    }

    @Override
    public void showInterstitial(Runnable onClosed) {
        report("interstitial");
        if (onClosed != null) {
            onClosed.run();
        }
    }

    @Override
    public void onGameStart() {
        report("game start");
    }

    @Override
    public void onGameEnd() {
        report("game end");
    }

    @Override
    public void startLevel(int level) {
        report("level " + level);
    }

    @Override
    public void submitScore(String leaderboard, int score) {
        report("score " + score);
    }

    @Override
    public void showLeaderboard() {
        report("leaderboard");
    }

    @Override
    public void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void recordWin(int bot) {
        report("win " + bot);
    }

    @Override
    public void recordLoss(int bot) {
        report("loss " + bot);
    }
}
