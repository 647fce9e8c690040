/*
 * Converts an input stream into a T; implementations may throw any Exception.
 */
package com.quamemex.fq.question.service.iface;

import java.io.InputStream;

public interface GetFileTransform<T> {
    T apply(InputStream in) throws Exception;
}
