/*
 * Shows a web-based payment panel over the player. showChargeView inflates a DetailPayWebView from
 * its stub, hooks it to the activity's web interface listener and loads the pay URL.
 * publishMessageToH5 sends an onPageAppear event to that page, and release destroys the web view.
 */
package com.tencent.qqlivekid.videodetail.view.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.qqlive.jsapi.api.H5Message;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.view.DetailPayWebView;

public class PlayerChargeViewHelper extends PlayerViewBaseHelper {
    private DetailPayWebView mPayWebView;
    public void publishMessageToH5(){
        if(mPayWebView!=null){
            mPayWebView.publishMessageToH5(new H5Message("event","onPageAppear"));
        }
    }
    public void release() {
        if (mPayWebView != null) {
            mPayWebView.onDestroy();
        }
    }

    public void showChargeView(ViewGroup rootView, String payUrl) {
        // An empty or null URL leaves the panel untouched.
        if (TextUtils.isEmpty(payUrl)) {
            return;
        }
        try {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.charge_rootview) ;
            mPayWebView = (DetailPayWebView) stub.inflate();
            // The web view also serves as mRootView, so the base dismiss and isShowing act on it.
            mRootView = mPayWebView;
        } catch (Exception e) {
            LogService.e("PlayerNormalFloatView", e);
        }
        if (mPayWebView != null) {
            mPayWebView.setVisibility(View.VISIBLE);
        }
        if (rootView.getContext() instanceof KidDetailActivity) {
            mPayWebView.setOnWebInterfaceListenerForPay(((KidDetailActivity)rootView.getContext()).getWebInterfaceListener());
        }
        mPayWebView.load(payUrl);
    }
}
