// Stand-in for the Play services task: a result or failure that may come later; completes synchronously.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    /** Makes the next task from a completed one. */
    public interface Continuation<T, R> {
        R then(Task<T> task) throws Exception;
    }

    private final List<Runnable> onComplete = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    Task() {
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    /** Nothing here cancels a task. */
    public boolean isCanceled() {
        return false;
    }

    public Exception getException() {
        return exception;
    }

    public T getResult() {
        if (!isSuccessful()) {
            throw new IllegalStateException("Task has no result", exception);
        }
        return result;
    }

    /** Runs the continuation once this task completes; its task's outcome becomes the returned one's. */
    public <R> Task<R> continueWithTask(Continuation<T, Task<R>> continuation) {
        TaskSource<R> next = new TaskSource<>();
        whenComplete(() -> {
            try {
                Task<R> task = continuation.then(this);
                task.whenComplete(() -> next.getTask().complete(task.result, task.exception));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }

    void complete(T result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        this.result = result;
        this.exception = exception;
        for (Runnable runnable : onComplete) {
            runnable.run();
        }
        onComplete.clear();
    }

    private void whenComplete(Runnable runnable) {
        if (complete) {
            runnable.run();
        } else {
            onComplete.add(runnable);
        }
    }
}
