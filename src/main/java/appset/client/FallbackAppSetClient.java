/*
 * Gets the app set ID from the Play services client first and falls back to a LocalAppSetIdClient
 * on some failures. Successful or cancelled tasks are returned unchanged. ApiException status
 * 43001, 43002, 43003 or 17 switches to the local client; 17 is also what AppSetClient returns
 * when its availability check fails. Status 43000 and 15 are replaced by generic retry-later
 * exceptions, and any other status or exception type passes through unchanged.
 */
package appset.client;

import android.content.Context;

import apierrors.ApiException;
import appsetapi.AppSetIdClient;
import appsetapi.AppSetIdInfo;
import tasks.Task;
import tasks.Tasks;

public final class FallbackAppSetClient implements AppSetIdClient {
    public final AppSetIdClient fallbackClient;
    public final AppSetIdClient primaryClient;

    public FallbackAppSetClient(Context context) {
        // Both clients are created up front, with the local one taken from
        // LocalAppSetIdClient.getInstance.
        com.google.android.gms.common.b_2 availability = com.google.android.gms.common.b_2.f();
        this.primaryClient = new AppSetClient(context, availability);
        this.fallbackClient = LocalAppSetIdClient.getInstance(context);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        return this.primaryClient.getAppSetIdInfo().continueWithTask(task -> {
            if (task.isSuccessful() || task.isCanceled()) {
                return task;
            }
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return this.fallbackClient.getAppSetIdInfo();
                }
                if (statusCode == 43000) {
                    return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                return statusCode == 15 ? Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later.")) : task;
            }
            return task;
        });
    }
}
