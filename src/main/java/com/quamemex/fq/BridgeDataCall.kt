/*
 * Callback that receives either a result of type T or a possibly null error.
 */
package com.quamemex.fq

interface BridgeDataCall<T> {
    fun onSuccess(data: T)
    fun onError(e: Exception?)
}
