package appset.client;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import appsetapi.AppSetIdClient;
import appsetapi.AppSetIdInfo;
import tasks.Task;
import tasks.Tasks;
import timing.Clock;

/**
 * App Set ID made on the device: a random UUID kept in SharedPreferences with its expiration time.
 * Each read first lets TimeoutChecker clear an expired ID, makes a new one if there is none, and
 * moves the expiration to a fixed period after this use.
 */
public final class LocalAppSetIdClient implements AppSetIdClient {
    static final long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(390);
    private static final String KEY_ID = "app_set_id";
    private static final String KEY_EXPIRATION = "app_set_id_expiration";
    private static LocalAppSetIdClient instance;
    private final SharedPreferences storage;

    LocalAppSetIdClient(Context context) {
        this.storage = context.getSharedPreferences("appset_client", Context.MODE_PRIVATE);
    }

    public static synchronized LocalAppSetIdClient getInstance(Context context) {
        if (instance == null) {
            instance = new LocalAppSetIdClient(context.getApplicationContext());
        }
        return instance;
    }

    public static SharedPreferences getStorage(LocalAppSetIdClient client) {
        return client.storage;
    }

    public static void resetId(SharedPreferences storage) {
        storage.edit().remove(KEY_ID).remove(KEY_EXPIRATION).apply();
    }

    /** -1 while there is no ID. */
    public long getExpirationTime() {
        return this.storage.getLong(KEY_EXPIRATION, -1);
    }

    @Override
    public synchronized Task<AppSetIdInfo> getAppSetIdInfo() {
        new TimeoutChecker(this, null).run();
        String id = this.storage.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        this.storage.edit().putString(KEY_ID, id)
                .putLong(KEY_EXPIRATION, Clock.getInstance().currentTimeMillis() + EXPIRY_MILLIS).apply();
        return Tasks.forResult(new AppSetIdInfo(id, AppSetIdInfo.SCOPE_APP));
    }
}
