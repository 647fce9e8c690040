/*
 * Callback that receives one returned value of type T.
 */
package com.welvoria.git.x5webview.dsbridge;

public interface OnReturnValue<T> {
  public void onValue(T retValue);
}
