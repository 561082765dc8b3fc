/*
 * Base for platform modules: InitCallBack stores the callback and activity, which stay null until
 * it runs, and the two hooks here only log their arguments, giving lines such as "OnActResult 3:
 * -1".
 */
package com.meltevia.layagame.modulebase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class PlatformBase {

    private static final String TAG = "PlatformBase";

    protected Activity mactivity;
    protected JsCall m_JsCAll;

    public void InitCallBack(JsCall jsCall, Activity activity) {
        m_JsCAll = jsCall;
        mactivity = activity;
    }

    public void readMethod(int Method, String message) {
        Log.d(TAG, "readMethod " + Method + ": " + message);
    }

    public void OnActResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "OnActResult " + requestCode + ": " + resultCode);
    }
}
