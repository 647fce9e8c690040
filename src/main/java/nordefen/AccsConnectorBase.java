/*
 * Shares the message code and listener callback between the ACCS connector and the handler that
 * delivers its messages.
 */
package nordefen;

import org.json.JSONObject;

public abstract class AccsConnectorBase {
    protected static final int WHAT_ACCS_MSG = 1;

    public interface AccsMessageListener {
        void onMessage(JSONObject message);
    }
}
