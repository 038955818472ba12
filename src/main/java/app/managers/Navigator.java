/*
 * Switches menus by setting the shared MenuManager.currentMenu, which the menu screen picks up on
 * its next frame.
 */
package app.managers;

import app.chess.MenuState;

/**
 * Moves between the menus by changing MenuManager.currentMenu.
 */
public class Navigator {
    private static Navigator instance;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void showMenu() {
        MenuManager.getInstance().currentMenu = MenuState.MAIN_MENU;
    }

    public void showComputerMode() {
        MenuManager.getInstance().currentMenu = MenuState.BOT_MENU;
    }

    public void showTwoPlayerMode() {
        MenuManager.getInstance().currentMenu = MenuState.PLAYER_MENU;
    }

    /**
     * Always returns to the main menu, whichever menu was showing.
     */
    public void back() {
        showMenu();
    }
}
