// Stand-in for the game engine's input event (o2.f_2 is the one the stage sends).
package scene;

public class InputEvent {
}
