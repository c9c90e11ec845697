// Stand-in for OkGo's entry point (com.lzy.okgo.OkGo): small working replacement written for this app.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    /**
     * One client for every request, so connections and threads are shared.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
