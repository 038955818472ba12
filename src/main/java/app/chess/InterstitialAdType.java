/*
 * Names two interstitial ad types as enum constants.
 */
package app.chess;

public enum InterstitialAdType {
    ADMOB_INSTERSTITIAL,
    STARTAPP_INSTERSTITIAL
}
