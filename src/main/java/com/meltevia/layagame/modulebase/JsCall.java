/*
 * Callback that returns a type, a code and JSON data to the script.
 */
package com.meltevia.layagame.modulebase;

import org.json.JSONObject;

public interface JsCall {
    void CallBackToJS(int type, int mess, JSONObject data);
}
