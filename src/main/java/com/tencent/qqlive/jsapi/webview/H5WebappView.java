/*
 * A web view subclass that chooses which JavaScript bridge object its base class uses, and
 * forwards configuration to that bridge. getJsApiInterface builds the bridge once and caches it in
 * webappJsApi. The hosting context reports a data mode: XQE_DATA_MODE selects XqeWebApi, and any
 * other mode selects WebappJsApi. Each setter forwards only when the cached bridge has the
 * matching type. While the bridge is still null, every setter does nothing, so configuration given
 * before getJsApiInterface has first run is dropped.
 */
package com.tencent.qqlive.jsapi.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.tencent.qqlive.jsapi.acitvity.H5BaseActivity;
import com.tencent.qqlive.jsapi.api.InteractJSApi;
import com.tencent.qqlive.jsapi.api.JsApiInterface;
import com.tencent.qqlive.jsapi.api.OldVersionJsApi;
import com.tencent.qqlive.jsapi.api.WebappJsApi;
import com.tencent.qqlivekid.setting.VipPayActivity;
import com.tencent.qqlivekid.setting.VipPayActivity2;

import app.core.web.listener.WebInterfaceListeners;

public class H5WebappView extends H5BaseView {
    /**
     * 使用 XqeWebApi 的数据模式
     */
    public static final int XQE_DATA_MODE = 0;


    /**
     * Null until getJsApiInterface first runs, then reused for the life of the view. Every setter
     * checks its type before casting.
     */
    protected JsApiInterface webappJsApi;



    public H5WebappView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5WebappView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public H5WebappView(Context context) {
        super(context);
    }

    public H5WebappView(Context context, int type) {
        super(context, type);
    }



    @Override
    protected JsApiInterface getJsApiInterface() {
        if (webappJsApi == null) {
            // Stays at XQE_DATA_MODE when the context is none of the three types checked below, so
            // for example a plain application Context always gets XqeWebApi.
            int webMode = 0;
            if (getContext() instanceof H5BaseActivity) {
                webMode = ((H5BaseActivity) getContext()).getXqeDataMode();
            } else if (getContext() instanceof VipPayActivity) {
                webMode = ((VipPayActivity) getContext()).getXqeDataMode();
            } else if (getContext() instanceof VipPayActivity2) {
                webMode = ((VipPayActivity2) getContext()).getXqeDataMode();
            }
            if (webMode == XQE_DATA_MODE) {
                webappJsApi = new XqeWebApi();
            } else {
                // The cast to Activity relies on a non-zero mode coming only from the three
                // context types checked above.
                webappJsApi = new WebappJsApi((Activity)getContext(), mWebViewManager);
            }
        }
        return webappJsApi;
    }




    public void setActivity(Activity activity) {
        // Has effect only with a WebappJsApi bridge; with XqeWebApi, or before the bridge exists,
        // the activity is ignored.
        if (webappJsApi instanceof WebappJsApi) {
            ((WebappJsApi) webappJsApi).setActivity(activity);
        }
    }



    public void setOnWebInterfaceListenerForOutweb(WebInterfaceListeners.OnWebInterfaceListenerForOutweb onWebInterfaceListenerForOutweb) {
        // Forwards only to an OldVersionJsApi bridge; with any other bridge, or none yet, the
        // listener is dropped.
        if (webappJsApi instanceof OldVersionJsApi) {
            ((OldVersionJsApi) webappJsApi).setOnWebInterfaceListenerForOutweb(onWebInterfaceListenerForOutweb);
        }
    }



    public void setOnWebInterfaceListenerForVote(WebInterfaceListeners.OnWebInterfaceListenerForVote onWebInterfaceListenerForVote) {
        // Same rule as the outweb listener: only an OldVersionJsApi bridge receives it.
        if (webappJsApi instanceof OldVersionJsApi) {
            ((OldVersionJsApi) webappJsApi).setOnWebInterfaceListenerForVote(onWebInterfaceListenerForVote);
        }
    }

    public void setPackageId(String packageId) {
        // The package id reaches only a WebappJsApi bridge; H5WebappViewController calls this
        // before asking PackageLoader for the package.
        if (webappJsApi instanceof WebappJsApi) {
            ((WebappJsApi) webappJsApi).setPackageId(packageId);

        }
    }

    public void setUiHandler(Handler uiHandler) {
        // H5WebappViewController passes its main-looper handler here, so the bridge can post
        // progress and back messages to it.
        if (webappJsApi instanceof WebappJsApi) {
            ((WebappJsApi) webappJsApi).setUiHandler(uiHandler);

        }
    }


    public void setWebViewOperationInterface(InteractJSApi.JsApiWebViewOperation jsApiWebViewOperation) {
        // The controller installs its close, hide and show callbacks through this; they are lost
        // unless the bridge is an OldVersionJsApi.
        if (webappJsApi instanceof OldVersionJsApi) {
            ((OldVersionJsApi) webappJsApi).setWebViewOperationInterface(jsApiWebViewOperation);
        }
    }
}
