/*
 * Posts a JSON body with OkGo and turns the reply into one listener call. The terminal type is
 * added to the caller's object, the request is tagged with the context, and the response text is
 * parsed: error_code 0 hands the data object to requestSuccess, any other code passes that code
 * and error_message to requestFailure. A null body, a parse error or a transport error all report
 * -1 with the net_error string.
 */
package cn.com.symerio.common;

import android.content.Context;

import cn.com.symerio.R;
import cn.com.symerio.intr.OnRequestDataListener;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPost {

    /**
     * 提交的是Json数据
     *
     * @param url
     * @param context
     * @param jsonObject
     * @param listener
     */
    protected static void postJsonRequest(String url, Context context, JSONObject jsonObject, final OnRequestDataListener listener) {
        // Resolved now, while the context is at hand; every failure path in the callbacks uses
        // this string.
        final String netError = context.getString(R.string.net_error);
        try {
            // This changes the caller's JSONObject; if the put fails the request still goes out
            // without it.
            jsonObject.put("terminal", Contacts.terminalType);
        } catch (JSONException e) {
        }

        // Tagging with the context lets OkGo cancel this request by that tag.
        OkGo.<String>post(url)
                .tag(context)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> result) {
                        if (result.body() != null) {
                            //错误码为0是正常数据反馈
                            int errorCode = -1;
                            try {
                                JSONObject object = new JSONObject(result.body());
                                // A missing error_code throws and falls into the catch, which
                                // reports -1.
                                errorCode = object.getInt("error_code");
                                if (errorCode == 0) {
                                    JSONObject dataJson = object.getJSONObject("data");
                                    listener.requestSuccess(0, dataJson);
                                } else {
                                    // E.g. a body with error_code 2 and an error_message gives
                                    // requestFailure(2, that message).
                                    listener.requestFailure(errorCode, object.getString("error_message"));

                                }
                            } catch (JSONException e) {
                                // A body that can't be read is reported as a network error.
                                listener.requestFailure(-1, netError);
                            }
                        } else {
                            listener.requestFailure(-1, netError);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Keeps StringCallback's own error handling before notifying the listener.
                        super.onError(response);
                        listener.requestFailure(-1, netError);
                    }
                });

    }

}
