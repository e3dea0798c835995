/*
 * Carries a ready-made JSON string as a request body, so no converter touches it.
 */
package com.selbelia.mpImSdk.ImNet;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A request body holding JSON text. */
public class ImRemoteRequestBody extends RequestBody {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final String json;

    public ImRemoteRequestBody(String json) {
        this.json = json;
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes UTF-8 to match contentType's charset; contentLength isn't overridden, so OkHttp
        // treats the length as unknown.
        sink.writeUtf8(json);
    }
}
