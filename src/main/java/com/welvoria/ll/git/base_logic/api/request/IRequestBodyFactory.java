package com.welvoria.ll.git.base_logic.api.request;

import java.io.File;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Makes request parameter maps and turns objects, bytes and files into request bodies.
 */
public interface IRequestBodyFactory {

    /**
     * A fresh parameter map for one request.
     */
    RequestObj getReq();

    /** JSON body of any object. */
    RequestBody build(Object obj);

    /** Multipart body with the bytes as one file named keyName. */
    RequestBody build(String keyName, byte[] bytes);

    /** Multipart body with the files and, if given, the extra parameters as form fields. */
    RequestBody build(RequestObj extraParams, List<File> files);
}
