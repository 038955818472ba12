/*
 * Single-player or two-player mode. isOnePlayer is true only for ONE_PLAYER.
 */
package app.chess;

public enum PlayerMode {
    ONE_PLAYER,
    TWO_PLAYERS;

    public boolean isOnePlayer() {
        return (this == ONE_PLAYER);
    }
}
