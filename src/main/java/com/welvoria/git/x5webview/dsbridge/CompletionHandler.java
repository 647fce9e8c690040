/*
 * Callback to finish, with or without a value, or to report progress data.
 */
package com.welvoria.git.x5webview.dsbridge;

public interface CompletionHandler<T> {
  public void complete();

  public void complete(T retValue);

  public void setProgressData(T value);
}
