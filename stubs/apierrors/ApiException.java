// Stand-in for the Play services API failure: an exception carrying a call's Status.
package apierrors;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(String.valueOf(status.getStatusCode()));
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
