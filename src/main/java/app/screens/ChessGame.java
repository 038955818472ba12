package app.screens;

import app.PlatformServices;

/**
 * The game the launcher runs: it opens on the main menu.
 */
public class ChessGame extends ScreenManager {

    public ChessGame(PlatformServices services) {
        super(services);
    }

    @Override
    public void create() {
        setScreen(new MenuScreen(this));
    }
}
