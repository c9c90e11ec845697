// Stand-in for OkGo's Response (com.lzy.okgo.model.Response): small working replacement written for this app.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    /**
     * The answer's body; null when the request failed before any answer came.
     */
    public T body() {
        return body;
    }
}
