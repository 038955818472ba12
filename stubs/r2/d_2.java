// Stand-in for the game engine's change listener: b is told the event and the actor that changed.
package r2;

public abstract class d_2 implements scene.EventListener {
    public abstract void b(a_2 event, o2.b_2 actor);

    public static class a_2 extends uiutils.ChangeListener.ChangeEvent {
    }
}
