/*
 * Drains an input stream in 2048-byte chunks and returns its bytes as text, closing the stream
 * after the last read.
 */
package com.quamemex.fq.question.service.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {

    public static String getStringContent(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[2048];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // Decoding uses the platform default charset.
        String v = new String(out.toByteArray());
        out.close();

        return v;
    }
}
