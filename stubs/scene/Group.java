// Stand-in for the game engine's group under its readable names (o2.e_2).
package scene;

public class Group extends o2.e_2 {
    public void addActor(Actor actor) {
        C0(actor);
    }
}
