package com.quamemex.fq.main.http;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart form body of a file upload: one "file" part holding the file's bytes.
 */
public class MultipartBuilder {

    public static MultipartBody filesToMultipartBody(File file) {
        // The part is typed multipart/form-data, not by the file's own type, and is named after
        // the file. OkHttp reads the file when the request is written, so the file must still
        // exist then.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
    }
}
