/*
 * Stand-in for the Alibaba mtopsdk (MTOP gateway client), which no registry serves and whose
 * gateway is not reachable from here: every request is answered, asynchronously, with a
 * network-error response.
 */
package mtopsdk.mtop.common;

import java.util.concurrent.Future;

/** Handle of one asynchronous call. */
public class ApiID {
    private final Future<?> mFuture;

    public ApiID(Future<?> future) {
        mFuture = future;
    }

    public boolean cancelApiCall() {
        return mFuture.cancel(false);
    }
}
