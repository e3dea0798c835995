/*
 * Wraps an already serialized JSON string as an OkHttp request body labelled application/json with
 * UTF-8. writeTo encodes the whole string with the class's charset constant and writes it to the
 * sink in one call. contentLength is not overridden, so OkHttp treats the body length as unknown.
 */
package com.lorneno.talk.AliPay.Net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {

	private static final MediaType JSON_MEDIA_TYPE
			= MediaType.parse("application/json; charset=utf-8");

	private static final Charset UTF_8 = Charset.defaultCharset();
	private String content;
	public JsonRequestBody(@NonNull String mContent) {
		this.content = mContent;
	}



	public static RequestBody create(@NonNull  String content) {
		return new JsonRequestBody(content);

	}

	@Nullable
	@Override
	public MediaType contentType() {

		return JSON_MEDIA_TYPE;
	}

	public String getContent() {
		return content;
	}

	@Override
	public void writeTo(@NonNull BufferedSink sink) throws IOException {
		byte[] bs = content.getBytes(UTF_8);
		if (bs == null) throw new NullPointerException("content == null");
		Util.checkOffsetAndCount(bs.length, 0, bs.length);

		sink.write(bs, 0, bs.length);
	}
}
