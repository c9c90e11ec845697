// Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback): small working replacement written for this app.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Both methods run on the main thread.
 */
public abstract class StringCallback {

    /**
     * An HTTP 2xx answer, with the body as a string.
     */
    public abstract void onSuccess(Response<String> response);

    /**
     * A network failure (body null) or a non-2xx answer (body as sent). Does nothing by default.
     */
    public void onError(Response<String> response) {
    }
}
