/*
 * Three phases a game can be in: over, paused or playing.
 */
package app.chess;

public enum GameState {
    GAME_OVER,
    GAME_PAUSED,
    GAME_PLAYING;
}
