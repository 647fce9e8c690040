/*
 * Contract for a cast transport chosen by QuavoVexManager. It covers lifecycle calls, binding from
 * a JSON description, device search, listener registration and sending a payload to a client. The
 * nested listener interfaces declare no methods.
 */
package com.youku.multiscreen;

/**
 * Interface of protocols which handle send messages to device
 */
public interface QuavoVexProtocol {
	
    void start();
    
    void stop();
    
    void closeObj();
    
    boolean applyBind(final String jsonStr);

    void search();

    void addSearchListener(SearchListenerImpl eventListener);
    
    void addActionListener(ActionListenerImpl eventListener);

    void addDeviceListener(DeviceListenerImpl eventListener);
    
    void addStatusListener(StatusListenerImpl eventListener);

    void sendToDevice(Client client, CastPayload object);
    
    public interface ProtocolActionListener {
    }
    
    public interface ProtocolStatusListener {
    }

    public interface DeviceListener {
    }

    public interface SearchListener {
    }

}
