/*
 * A transparent web view for pay pages that uses PayJsApi as its JavaScript bridge and registers
 * on KidEventBus as soon as it is built. WebMessageEvents posted on the bus are forwarded into the
 * page. Page start and finish switch the loading and error state views. load sets up Midas before
 * loading the URL, and onDestroy unregisters from the bus and releases the Midas H5 side.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.qqlive.h5.QQLiveKidWebView;
import com.tencent.qqlive.h5.WebMessageEvent;
import com.tencent.qqlive.module.browser.OnWebInterfaceListenerForPay;
import com.tencent.qqlive.module.kid.jsapi.api.InteractJSApi;
import com.tencent.qqlive.module.kid.jsapi.api.PayJsApi;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.setting.VipPayActivity2;
import com.tencent.qqlivekid.utils.KidEventBus;

import org.greenrobot.eventbus.Subscribe;

public class DetailPayWebView extends QQLiveKidWebView {

    private OnWebInterfaceListenerForPay mOnWebInterfaceListenerForPay;
    private boolean mShowRotateLoading = true;

    public DetailPayWebView(Context context) {
        super(context);
        init();
    }

    public DetailPayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setBackgroundTransparent();
        register();
    }

    public void load(String url) {
        VipPayActivity2.initMidas(getContext());
        // In the test environment a sandbox=1 parameter is added unless the URL already contains
        // "sandbox=", so a URL ending in ?a=1 becomes ?a=1&sandbox=1. In other environments the
        // URL is loaded as given.
        if (AndroidPayModel.isTestEnv() && !url.contains("sandbox=")) {
            Uri uri = Uri.parse(url);
            Uri.Builder uriBuilder = uri.buildUpon();
            uriBuilder.appendQueryParameter("sandbox", "1");
            uri = uriBuilder.build();
            url = uri.toString();
        }
        loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregister();
        APMidasPayAPI.H5Release();
    }

    @Subscribe
    public void onEvent(WebMessageEvent event) {
        publishMessageToH5(event.h5Message);
    }

    @Override
    protected void onPageFinished(Message msg) {
        super.onPageFinished(msg);
        if (isRequestError()) {
            showErrorStateView();
        } else {
            hideStateView();
        }
    }

    @Override
    protected void onPageStarted(Message msg) {
        super.onPageStarted(msg);
        // The flag defaults to true. setShowRotateLoading(false) suppresses the loading view,
        // while the finish handler still hides the state view or shows the error view.
        if (mShowRotateLoading) {
            showLoadingStateView();
        }
    }

    public void register() {
        KidEventBus.register(this);
    }

    public void setOnWebInterfaceListenerForPay(OnWebInterfaceListenerForPay listener) {
        // The cast holds because loadJsApiInterface supplies a PayJsApi. The listener is handed to
        // that bridge, not stored in this view.
        PayJsApi jsApi = (PayJsApi) getJsApi();
        jsApi.setOnWebInterfaceListenerForPay(listener);
    }

    public void setShowRotateLoading(boolean showRotateLoading) {
        mShowRotateLoading = showRotateLoading;
    }

    public void unregister() {
        KidEventBus.unregister(this);
    }

    @Override
    protected InteractJSApi loadJsApiInterface() {
        return new PayJsApi();
    }

    @Override
    protected boolean getUseCache() {
        return true;
    }
}
