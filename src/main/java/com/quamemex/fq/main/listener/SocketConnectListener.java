package com.quamemex.fq.main.listener;

/**
 * Empty class with no members; nothing in it holds or calls a listener.
 */
public class SocketConnectListener {

}
