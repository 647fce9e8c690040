/*
 * Deprecated subclass that passes a Retrofit response straight to retrofit2.HttpException.
 */
package com.quamemex.fq.main.rxjava2;

import retrofit2.Response;

@Deprecated
public final class HttpException extends retrofit2.HttpException {
    public HttpException(final Response<?> response) {
        super(response);
    }
}
