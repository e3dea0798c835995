// Stand-in for Tiny (not served): called on the main thread when an asynchronous compression ends.
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
