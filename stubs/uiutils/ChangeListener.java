// Stand-in for the game engine's change listener under its readable names (r2.d_2).
package uiutils;

public abstract class ChangeListener extends r2.d_2 {
    @Override
    public void b(r2.d_2.a_2 event, o2.b_2 actor) {
        changed(event, actor);
    }

    public abstract void changed(ChangeEvent event, scene.Actor actor);

    public static class ChangeEvent {
    }
}
