// Stand-in for the game engine's touchable states: a disabled actor and its children take no touch.
package o2;

public enum i_2 {
    enabled,
    disabled
}
