package com.quamemex.fq.main.http.livedata;

/**
 * Base of the response wrappers that the LiveData helpers hand on.
 */
public abstract class ApiResponse<T> {
}
