// Stand-in for the game engine's actor under its short name; scene.Actor holds the behaviour.
package o2;

public class b_2 extends scene.Actor {
}
