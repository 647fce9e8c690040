/*
 * Immutable pair of an integer error code and its message text.
 */
package com.youku.multiscreen;

public final class ErrorInfo2 {

	public final int code;
	public final String message;

	public ErrorInfo2(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
}
