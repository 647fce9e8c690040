/*
 * Turns a value of type T into the text that gets logged.
 */
package com.welvoria.ll.git.common.log;

public interface HiLogFormatter<T> {

    String format(T data);
}
