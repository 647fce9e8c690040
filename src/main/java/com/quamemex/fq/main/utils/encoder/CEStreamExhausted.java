package com.quamemex.fq.main.utils.encoder;

import java.io.IOException;

/**
 * This exception is thrown to indicate a successfull termination
 * of the whole Cascading Encoding "Document" or a segment within
 * it.
 */
public class CEStreamExhausted extends IOException {

}
