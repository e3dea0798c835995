package com.fenretix.volley.oio;

import com.google.gson.JsonElement;

/** Turns the server's JSON reply into the JSON the result is read from; may reject the reply. */
public interface RewriteResponseBody {

    JsonElement onResponseJson(ProtectedRequest request, JsonElement element) throws Exception;
}
