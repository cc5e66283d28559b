/*
 * Hosts a web page whose JavaScript API object is an OldVersionJsApi, built lazily from the
 * hosting Activity and the inherited mWebViewManager. The base class can obtain that object
 * through getJsApiInterface, and the three listener setters reach it the same way. Both paths
 * share the one cached field, so listeners set before or after the base class asks for the
 * interface land on the same instance.
 */
package com.tencent.qqlive.jsapi.webview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.listener.OnWebInterfaceListenerForOutweb;
import com.tencent.qqlive.listener.OnWebInterfaceListenerForVote;
import com.tencent.qqlive.jsapi.api.InteractJSApi;
import com.tencent.qqlive.jsapi.api.JsApiInterface;
import com.tencent.qqlive.jsapi.api.OldVersionJsApi;

public class H5OldVersionView extends H5BaseView {

    public H5OldVersionView(Context context) {
        super(context);
    }

    public H5OldVersionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5OldVersionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public H5OldVersionView(Context context, int type) {
        super(context, type);
    }

    private OldVersionJsApi oldVersionJsApi;

    /**
     * Synchronized so that two first calls racing on different threads cannot each build their own
     * OldVersionJsApi. The cast of getContext() to Activity throws ClassCastException if the view
     * was constructed with a Context that is not an Activity, so create it with the Activity
     * itself.
     */
    @Override
    protected synchronized JsApiInterface getJsApiInterface() {
        if (oldVersionJsApi == null) {
            this.oldVersionJsApi = new OldVersionJsApi((Activity) getContext(), this.mWebViewManager);
        }
        return this.oldVersionJsApi;
    }

    public void setOnWebInterfaceListenerForOutweb(OnWebInterfaceListenerForOutweb outwebListener) {
        // getJsApiInterface already stores the new instance in the field, so this assignment
        // writes back the same object. The cast holds because the method in this class always
        // returns an OldVersionJsApi.
        if (oldVersionJsApi == null) {
            this.oldVersionJsApi =(OldVersionJsApi) getJsApiInterface();
        }
        oldVersionJsApi.setOnWebInterfaceListenerForOutweb(outwebListener);

    }

    public void setOnWebInterfaceListenerForVote(OnWebInterfaceListenerForVote voteListener) {
        if (oldVersionJsApi == null) {
            this.oldVersionJsApi =(OldVersionJsApi) getJsApiInterface();
        }
        oldVersionJsApi.setOnWebInterfaceListenerForVote(voteListener);
    }

    public void setWebViewOperationInterface(InteractJSApi.JsApiWebViewOperation jsApiWebViewOperation) {
        if (oldVersionJsApi == null) {
            this.oldVersionJsApi =(OldVersionJsApi) getJsApiInterface();
        }
        oldVersionJsApi.setWebViewOperationInterface(jsApiWebViewOperation);
    }
}
