package app.screens;

/**
 * The game the launcher runs: it opens on the main menu.
 */
public class ChessGame extends ScreenManager {

    public ChessGame(z2.d_2 services) {
        super(services);
    }

    @Override
    public void create() {
        setScreen(new MenuScreen(this));
    }
}
