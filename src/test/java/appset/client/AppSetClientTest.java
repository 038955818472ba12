/*
 * Checks how the app-set id clients choose, make and receive an id. FallbackAppSetClient gets a
 * replaced primary client to show which remote failures become a local app-scope id, which become
 * plain exceptions and which pass through. LocalAppSetIdClient keeps its id across instances until
 * the shifted clock passes its expiry. AppSetServiceClient and the callback run on hand-made
 * Parcels, showing a service answer completing a task and a wrong interface token being refused.
 */
package appset.client;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apierrors.ApiException;
import appsetapi.AppSetIdInfo;
import tasks.Task;
import tasks.TaskSource;
import tasks.Tasks;
import timing.Clock;

@RunWith(RobolectricTestRunner.class)
public class AppSetClientTest {
    /**
     * Robolectric's application context serves every client here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fallsBackToLocalIdWithoutPlayServices() {
        // Without Play Services the fallback answers with a local 36-character id in app scope.
        AppSetIdInfo info = new FallbackAppSetClient(context).getAppSetIdInfo().getResult();
        assertEquals(36, info.getId().length());
        assertEquals(AppSetIdInfo.SCOPE_APP, info.getScope());
    }

    @Test
    public void mapsRemoteFailures() throws Exception {
        // Codes 43001 to 43003 fall back to a local app-scope id, while 43000 and 15 become a
        // plain Exception instead of the ApiException. Code 8 passes its exception object through,
        // and a successful remote result comes back as the same object.
        for (int code : new int[] {43001, 43002, 43003}) {
            assertEquals(AppSetIdInfo.SCOPE_APP, withRemote(failure(code)).getResult().getScope());
        }
        for (int code : new int[] {43000, 15}) {
            Exception e = withRemote(failure(code)).getException();
            assertEquals(Exception.class, e.getClass());
        }
        Task<AppSetIdInfo> other = failure(8);
        assertSame(other.getException(), withRemote(other).getException());
        AppSetIdInfo remote = new AppSetIdInfo("remote", 2);
        assertSame(remote, withRemote(Tasks.forResult(remote)).getResult());
    }

    @Test
    public void localIdLastsUntilExpiry() {
        // A second instance reads the same id, so the id outlives the client object.
        String id = new LocalAppSetIdClient(context).getAppSetIdInfo().getResult().getId();
        LocalAppSetIdClient restarted = new LocalAppSetIdClient(context);
        assertEquals(id, restarted.getAppSetIdInfo().getResult().getId());
        assertEquals(id, restarted.getAppSetIdInfo().getResult().getId());
        // Moving the shared clock offset one millisecond past EXPIRY_MILLIS makes the next call
        // create a new id. The static offset stays moved after this test.
        Clock.offsetMillis += LocalAppSetIdClient.EXPIRY_MILLIS + 1;
        assertNotEquals(id, restarted.getAppSetIdInfo().getResult().getId());
    }

    @Test
    public void remoteCallCompletesTaskFromServiceAnswer() throws Exception {
        // The fake service checks the IAppSetService token and reads the request parcelable and
        // the callback binder. It then calls the callback with code 1, a Status of 0 and a zzc
        // holding remote-id and scope 2.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
                assertNotNull(ParcelUtils.createParcelable(data, zza.CREATOR));
                IBinder callback = data.readStrongBinder();
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
                ParcelUtils.writeParcelable(answer, new Status(0));
                ParcelUtils.writeParcelable(answer, new zzc("remote-id", 2));
                try {
                    callback.transact(1, answer, null, 0);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                reply.writeNoException();
                return true;
            }
        };
        AppSetServiceClient client = new AppSetServiceClient(context, Looper.getMainLooper(), null, null, null);
        // Connecting the fake binder directly lets the call reach it without binding a real
        // service.
        client.onServiceConnected(null, service);
        TaskSource<AppSetIdInfo> source = new TaskSource<>();
        new AppSetRemoteCall(null).a(client, source);
        // The result is read at once, so the fake's synchronous callback must have completed the
        // task during the call.
        assertEquals("remote-id", source.getTask().getResult().getId());
        assertEquals(2, source.getTask().getResult().getScope());
    }

    @Test
    public void callbackRefusesWrongInterfaceToken() throws Exception {
        TaskSource<AppSetIdInfo> source = new TaskSource<>();
        Parcel data = Parcel.obtain();
        // A token other than the callback's own makes it write a SecurityException into the reply
        // and leave the task unsuccessful.
        data.writeInterfaceToken("wrong.Token");
        ParcelUtils.writeParcelable(data, new Status(0));
        ParcelUtils.writeParcelable(data, new zzc("id", 1));
        Parcel reply = Parcel.obtain();
        new AppSetIdCallbackImpl(null, source).transact(1, data, reply, 0);
        assertThrows(SecurityException.class, reply::readException);
        assertFalse(source.getTask().isSuccessful());
    }

    private Task<AppSetIdInfo> withRemote(Task<AppSetIdInfo> remote) throws Exception {
        FallbackAppSetClient client = new FallbackAppSetClient(context);
        // Reflection swaps primaryClient for a lambda that returns the given task, so the fallback
        // logic sees any chosen remote outcome.
        java.lang.reflect.Field primary = FallbackAppSetClient.class.getField("primaryClient");
        primary.setAccessible(true);
        primary.set(client, (appsetapi.AppSetIdClient) () -> remote);
        return client.getAppSetIdInfo();
    }

    private static Task<AppSetIdInfo> failure(int code) {
        // Builds a failed task carrying an ApiException with the given status code.
        return Tasks.forException(new ApiException(new Status(code)));
    }
}
