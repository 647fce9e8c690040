/*
 * Stand-in for the Alibaba mtopsdk (MTOP gateway client), which no registry serves and whose
 * gateway is not reachable from here: every request is answered, asynchronously, with a
 * network-error response.
 */
package mtopsdk.mtop.intf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;

/** One request being set up; asyncRequest() sends it. */
public class MtopBuilder {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mtop-standin");
        t.setDaemon(true);
        return t;
    });

    private final IMTOPDataObject mRequest;
    private final String mTtid;
    private MethodEnum mMethod = MethodEnum.GET;
    private Object mReqContext;
    private final List<MtopListener> mListeners = new ArrayList<>();

    MtopBuilder(IMTOPDataObject request, String ttid) {
        mRequest = request;
        mTtid = ttid;
    }

    /**
     * The method is kept but never used, because no request is sent; the real SDK sends the
     * request as GET or POST by it.
     */
    public MtopBuilder reqMethod(MethodEnum method) {
        mMethod = method;
        return this;
    }

    public MtopBuilder reqContext(Object context) {
        mReqContext = context;
        return this;
    }

    public MtopBuilder addListener(MtopListener listener) {
        mListeners.add(listener);
        return this;
    }

    /** The gateway cannot be reached: the listeners get a network-error response. */
    public ApiID asyncRequest() {
        final Object context = mReqContext;
        final List<MtopListener> listeners = new ArrayList<>(mListeners);
        return new ApiID(EXECUTOR.submit(() -> {
            MtopFinishEvent event = new MtopFinishEvent(new MtopResponse(MtopResponse.NETWORK_ERROR,
                    "mtop gateway not reachable", null));
            for (MtopListener one : listeners) {
                if (one instanceof MtopCallback.MtopFinishListener) {
                    ((MtopCallback.MtopFinishListener) one).onFinished(event, context);
                }
            }
        }));
    }
}
