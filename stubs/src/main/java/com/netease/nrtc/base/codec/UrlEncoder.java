// Stand-in for the NetEase NRTC engine (not served): URL encoding.
package com.netease.nrtc.base.codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String s, String charset) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, charset);
    }
}
