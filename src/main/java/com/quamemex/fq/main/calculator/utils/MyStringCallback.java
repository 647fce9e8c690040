/*
 * Receives the outcome of a string request made through NetWorkUtils; each method gets the
 * requestID the caller passed, so one callback can tell several requests apart.
 */
package com.quamemex.fq.main.calculator.utils;

public interface MyStringCallback {

    void onSuccess(int requestID, String response);

    void onError(int requestID, String msg);

    void onBefore(int requestID);

    void onAfter(int requestID);
}
