// Stand-in for Tencent Soter (not served): receives the outcome of a Soter step on the main thread.
package com.tencent.soter.wrapper.wrap_callback;

public interface SoterProcessCallback<T extends SoterProcessResultBase<?>> {
    void onResult(T result);
}
