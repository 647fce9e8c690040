package com.welvoria.ll.git.base_logic.api.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds JSON and multipart bodies; subclasses say how a fresh parameter map is made.
 */
public abstract class RequestBodyFactory implements IRequestBodyFactory {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    /** Form field name of uploaded files. */
    private static final String FILE_KEY = "file";

    @Override
    public abstract RequestObj getReq();

    @Override
    public RequestBody build(Object obj) {
        // Uses RequestObj.gson, the shared serializer for request bodies.
        return RequestBody.create(RequestObj.gson.toJson(obj), JSON);
    }

    @Override
    public RequestBody build(String keyName, byte[] bytes) {
        // The bytes go in a single part under the field "file", with keyName as the file name,
        // typed application/octet-stream.
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(FILE_KEY, keyName, RequestBody.create(bytes, STREAM))
                .build();
    }

    @Override
    public RequestBody build(RequestObj extraParams, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (extraParams != null) {
            for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                // Null values are left out instead of being sent as the text "null".
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // Each file is its own part under "file", so the server receives repeated fields with that
        // name. With no files and no parameters, build() throws IllegalStateException.
        for (File file : files) {
            builder.addFormDataPart(FILE_KEY, file.getName(), RequestBody.create(file, STREAM));
        }
        return builder.build();
    }
}
