/*
 * Holds a coroutine Deferred that will yield a RequestResult and exposes it unchanged through
 * getJob.
 */
package app.coil2;

import kotlinx.coroutines.Deferred;

public final class RequestJob {
    private final Deferred<RequestResult> job;

    public RequestJob(Deferred<RequestResult> job) {
        this.job = job;
    }

    public final Deferred<RequestResult> getJob() {
        return job;
    }
}
