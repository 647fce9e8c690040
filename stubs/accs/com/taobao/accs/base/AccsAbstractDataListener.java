/*
 * Stand-in for the Alibaba ACCS push channel SDK, which no registry serves and whose server is
 * not reachable: no client is connected, so getAccsClient throws AccsException.
 */
package com.taobao.accs.base;

/** Receives the data of one registered service. */
public abstract class AccsAbstractDataListener {
}
