/*
 * Clears a LocalAppSetIdClient's stored ID once it has expired. run treats -1 as never expiring
 * and otherwise resets the ID only when the clock is strictly past the expiration time; a clock
 * equal to it does not reset.
 */
package appset.client;

import timing.Clock;

public final class TimeoutChecker implements Runnable {
    public final LocalAppSetIdClient clientTask;

    @Override
    public final void run() {
        long expiration = this.clientTask.getExpirationTime();
        if (expiration != -1 && Clock.getInstance().currentTimeMillis() > expiration) {
            LocalAppSetIdClient.resetId(LocalAppSetIdClient.getStorage(this.clientTask));
        }
    }

    public TimeoutChecker(LocalAppSetIdClient localClient, ConstructorMarker marker) {
        this.clientTask = localClient;
    }
}
