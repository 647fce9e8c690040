/*
 * Stand-in for the Alibaba mtopsdk (MTOP gateway client), which no registry serves and whose
 * gateway is not reachable from here: every request is answered, asynchronously, with a
 * network-error response.
 */
package mtopsdk.mtop.common;

import mtopsdk.mtop.domain.MtopResponse;

public class MtopFinishEvent {
    private final MtopResponse mResponse;

    public MtopFinishEvent(MtopResponse response) {
        mResponse = response;
    }

    public MtopResponse getMtopResponse() {
        return mResponse;
    }
}
