package app.managers;

import app.chess.MenuState;

/**
 * The menu that app.screens.MenuScreen shows; it follows a change on its next frame.
 */
public class MenuManager {
    private static MenuManager instance;

    public MenuState currentMenu = MenuState.MAIN_MENU;

    public static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    public void init() {
        currentMenu = MenuState.MAIN_MENU;
    }
}
