/*
 * Process-wide event hub. reportEvent can upload a code, subcode and message as a tracking event.
 * It then hands a QuavoVexEvent to each non-null registered listener, in the order the listeners
 * were added. The singleton is created lazily, with double-checked locking on a volatile field.
 */
package com.youku.multiscreen;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.util.ArrayList;
import java.util.Properties;

public final class QuavoVexEventBus {
	public static volatile QuavoVexEventBus instance;
    public final ArrayList<QuavoVexEventListener> listeners = new ArrayList<>();
    public static QuavoVexEventBus getInstance() {
        if (instance == null) {
            synchronized (QuavoVexEventBus.class) {
                if (instance == null) {
                    instance = new QuavoVexEventBus();
                }
            }
        }
        return instance;
    }
    /**
     * Short form: always asks to upload, still subject to the remote switch, with subCode 0.
     */
    public final void reportEvent(int scene, int code, String msg) {
        reportEvent(true, scene, code, 0, msg);
    }
    
    public final void addListener(QuavoVexEventListener listener) {
        listeners.add(listener);
    }

    public final void reportEvent(boolean upload, int scene, int code, int subCode, String msg) { 
        // An upload needs both the caller's flag and the remote switch, while listeners are
        // notified in every case.
        if (upload && SupportApiBu.api().orange().multiscreen().isEnable_commit_cloud()) {
        	Properties prop = new Properties();
        	PropUtil.safePutProp(prop, "cloud_code", String.valueOf(code));
        	PropUtil.safePutProp(prop, "cloud_subcode", String.valueOf(subCode));
        	PropUtil.safePutProp(prop, "msg", msg);
            SupportApiBu.api().ut().commitEvt("tp_cloud_service", prop);
        }

        // Listeners receive only the code and message; subCode and the upload decision are not
        // passed on.
        final QuavoVexEvent event = new QuavoVexEvent(code, msg);
        for (QuavoVexEventListener listener : listeners) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }

}
