package com.fenretix.volley.oio;

import com.fenretix.volley.Response;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * One call of a service method: the request it will send and, once executed, its result.
 */
public final class Call<T> {

    private final OIO oio;
    final Method method;
    final Object body;
    final Type resultType;
    private final ProtectedRequest request;
    private volatile boolean canceled;

    Call(OIO oio, Method method, Object body, Type resultType, ProtectedRequest request) {
        this.oio = oio;
        this.method = method;
        this.body = body;
        this.resultType = resultType;
        this.request = request;
    }

    public ProtectedRequest request() {
        return request;
    }

    /**
     * Sends the request on the calling thread and waits for the reply.
     */
    public Response<T> execute() {
        return oio.execute(this);
    }

    void cancel() {
        canceled = true;
    }

    boolean isCanceled() {
        return canceled;
    }
}
