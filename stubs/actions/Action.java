// Stand-in for the game engine's action: runs on an actor over a duration as the stage acts,
// with begin at the first act and update with the (interpolated) share of the time gone.
package actions;

public class Action {
    public scene.Actor actor;
    private final float duration;
    private final l2.e_2 interpolation;
    private float time;
    private boolean began;

    public Action(float duration, l2.e_2 interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    public void setActor(scene.Actor actor) {
        this.actor = actor;
    }

    protected void begin() {
    }

    protected void update(float percent) {
    }

    /** Advances the action by delta seconds; true once it is done. */
    public boolean act(float delta) {
        if (!began) {
            began = true;
            begin();
        }
        time += delta;
        boolean done = time >= duration;
        float percent = done ? 1 : time / duration;
        update(interpolation == null ? percent : interpolation.apply(percent));
        return done;
    }
}
