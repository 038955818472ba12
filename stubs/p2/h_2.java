// Stand-in for the game engine's run action: runs the runnable once, when reached.
package p2;

public class h_2 extends actions.Action {
    private final Runnable runnable;

    public h_2(Runnable runnable) {
        super(0, null);
        this.runnable = runnable;
    }

    @Override
    protected void update(float percent) {
        runnable.run();
    }
}
