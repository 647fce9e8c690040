/*
 * Subclass of ApiResponse that adds no members, so only its type tells it apart.
 */
package com.quamemex.fq.main.http.livedata;

public class ApiEmptyResponse<T> extends ApiResponse<T> {
}
