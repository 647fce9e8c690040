/*
 * Delivers ACCS messages on a looper thread. Each message that carries the shared message code and
 * a JSON object goes to every listener registered on the connector. The handler reads that list
 * under the connector's own lock.
 */
package nordefen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;

import org.json.JSONObject;

public final class AccsHandler extends Handler {
    public final QuavoVexAccsConnector connector;

    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        // Messages with any other code, or with no payload, are ignored once the base class has
        // handled them.
        if (msg.what == AccsConnectorBase.WHAT_ACCS_MSG && msg.obj != null) {
            JSONObject msgObj = (JSONObject) msg.obj;
            LinkedList<AccsConnectorBase.AccsMessageListener> listeners;
            // Iterate over a copy so listeners can be added while dispatching.
            synchronized (connector) {
                listeners = new LinkedList<>(connector.listeners);
            }
            for (AccsConnectorBase.AccsMessageListener listener : listeners) {
                listener.onMessage(msgObj);
            }
            // Clears the payload after every listener has seen it, so the recycled message no
            // longer refers to the JSON object.
            msg.obj = null;
        }
    }

    /**
     * The looper passed in decides which thread runs handleMessage, and so which thread calls the
     * listeners.
     */
    public AccsHandler(QuavoVexAccsConnector connector, Looper looper) {
        super(looper);
        this.connector = connector;
    }
}
