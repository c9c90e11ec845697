/*
 * Callbacks for a request: a code with JSON, or a failure message.
 */
package cn.com.symerio.intr;

import org.json.JSONObject;

public interface OnRequestDataListener {

     void requestSuccess(int code, JSONObject js);

     void requestFailure(int code, String msg);

}
