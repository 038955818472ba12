/*
 * Four menu states: main menu, settings, bot menu and player menu.
 */
package app.chess;

public enum MenuState {
    MAIN_MENU,
    SETTINGS,
    BOT_MENU,
    PLAYER_MENU,
}
