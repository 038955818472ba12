/*
 * Completes a pending task with the AppSet service's reply. onResult turns non-null ID data into
 * an AppSetIdInfo built from its zzb and zza values, and null stays null. It then gives that value
 * and the status to TaskResults.setResult on the stored task source.
 */
package appset.client;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

import apiinternal.TaskResults;
import appsetapi.AppSetIdInfo;
import tasks.TaskSource;

public final class AppSetIdCallbackImpl extends AppSetIdCallbackStub {
    public final TaskSource<AppSetIdInfo> taskSource;

    @Override
    public final void onResult(Status status, zzc idInfo) {
        TaskResults.setResult(status, idInfo != null ? new AppSetIdInfo(idInfo.zzb(), idInfo.zza()) : null, this.taskSource);
    }

    public AppSetIdCallbackImpl(AppSetClient appSetClient, TaskSource<AppSetIdInfo> taskSource) {
        super();
        this.taskSource = taskSource;
    }
}
