// Stand-in for the game engine's input event under its short name; the stage creates it.
package o2;

public class f_2 extends scene.InputEvent {
}
