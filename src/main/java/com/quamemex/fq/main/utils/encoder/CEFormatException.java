package com.quamemex.fq.main.utils.encoder;

import java.io.IOException;

/**
 * This exception may be thrown to report a format error that happend
 * while parsing the input stream while decoding an encoded stream.
 */
public class CEFormatException extends IOException {

    /**
     * Calls the super constructor with the specified detail message.
     *
     * @param Msg a message that gives some details about the exception.
     */
    public CEFormatException(String Msg) {
        // Keeps the detail message so callers catching IOException can still report which part of
        // the encoded input failed to parse.
        super(Msg);
    }
}
