// Stand-in for the Play services task factory: tasks already completed.
package tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <T> Task<T> forResult(T result) {
        TaskSource<T> source = new TaskSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <T> Task<T> forException(Exception exception) {
        TaskSource<T> source = new TaskSource<>();
        source.setException(exception);
        return source.getTask();
    }
}
