/*
 * Requests the app set ID from the Google Play services AppSet service. getAppSetIdInfo first
 * calls apiAvailability.h with the context and 212800000. Any nonzero result gives a task failed
 * with an ApiException of status 17, which FallbackAppSetClient treats as a reason to use the
 * local client. Otherwise it hands e a call built with AppSetFeatures.ALL and an AppSetRemoteCall,
 * and the task that e returns is completed through that remote call.
 */
package appset.client;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import apierrors.ApiException;
import appsetapi.AppSetFeatures;
import appsetapi.AppSetIdClient;
import appsetapi.AppSetIdInfo;
import tasks.Task;
import tasks.Tasks;

public final class AppSetClient extends com.google.android.gms.common.api.c_2<com.google.android.gms.common.api.a_2.d_2.c_2>
        implements AppSetIdClient {
    /**
     * The API object ties the name "AppSet.API" to AppSetClientFactory as its builder and to
     * CLIENT_KEY, and is passed to the superclass constructor.
     */
    public static final com.google.android.gms.common.api.a_2.g_2<AppSetServiceClient> CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.a_3<AppSetServiceClient, com.google.android.gms.common.api.a_2.d_2.c_2> CLIENT_BUILDER = new AppSetClientFactory();
    public static final com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> API = new com.google.android.gms.common.api.a_2<>("AppSet.API",
            CLIENT_BUILDER, CLIENT_KEY);
    public final com.google.android.gms.common.b_2 apiAvailability;
    public final Context context;

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        int availability = this.apiAvailability.h(this.context, 212800000);
        if (availability != 0) {
            return Tasks.forException(new ApiException(new Status(17)));
        }
        return e(com.google.android.gms.common.api.internal.b_2.a().d(AppSetFeatures.ALL).b(new AppSetRemoteCall(this)).c(false).e(27601)
                .a());
    }

    public AppSetClient(Context context, com.google.android.gms.common.b_2 availability) {
        super(context, API, com.google.android.gms.common.api.a_2.d_2.b, com.google.android.gms.common.api.c_2.a_2.c);
        this.context = context;
        this.apiAvailability = availability;
    }
}
