// Stand-in for the Play services helper that completes a task from a call's Status.
package apiinternal;

import com.google.android.gms.common.api.Status;

import apierrors.ApiException;
import tasks.TaskSource;

public final class TaskResults {
    private TaskResults() {
    }

    /** Status 0 gives the result; any other fails the task with an ApiException of that status. */
    public static <T> void setResult(Status status, T result, TaskSource<T> source) {
        if (status.getStatusCode() == 0) {
            source.setResult(result);
        } else {
            source.setException(new ApiException(status));
        }
    }
}
