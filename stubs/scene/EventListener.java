// Stand-in for the game engine's event listener: what an actor's addListener takes.
package scene;

public interface EventListener {
}
