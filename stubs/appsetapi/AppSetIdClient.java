// Stand-in for the Play services App Set ID client interface.
package appsetapi;

import tasks.Task;

public interface AppSetIdClient {
    Task<AppSetIdInfo> getAppSetIdInfo();
}
