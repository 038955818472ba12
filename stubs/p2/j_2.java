// Stand-in for the game engine's sequence action: each action starts when the one before is done
// (in the same frame, so instant ones follow at once).
package p2;

import actions.Action;

public class j_2 extends Action {
    private final Action[] actions;
    private int index;

    public j_2(Action... actions) {
        super(0, null);
        this.actions = actions;
    }

    @Override
    public void setActor(scene.Actor actor) {
        super.setActor(actor);
        for (Action action : actions) {
            action.setActor(actor);
        }
    }

    @Override
    public boolean act(float delta) {
        for (; index < actions.length; index++, delta = 0) {
            if (!actions[index].act(delta)) {
                return false;
            }
        }
        return true;
    }
}
