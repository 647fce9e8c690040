/*
 * Empty API interface that declares no endpoints or members.
 */
package com.quamemex.fq.main.api;

public interface VideoApi {
}
