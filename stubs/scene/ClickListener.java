// Stand-in for the game engine's click listener: here the same as InputListener.
package scene;

public class ClickListener extends InputListener {
}
