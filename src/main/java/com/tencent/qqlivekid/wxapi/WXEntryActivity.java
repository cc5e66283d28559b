/*
 * Activity that the WeChat SDK launches to deliver results. onCreate and onNewIntent pass the
 * incoming intent to a fresh SDK object, with this activity as the handler, so the object calls
 * back onReq or onResp. Login responses go to LoginServiceClient and share responses go to
 * WXShareManager. Show-message requests from WeChat become a view intent that is confined to this
 * app. Every onReq and onResp path ends in finish(). Touch and configuration events are also
 * reported to EventCollector.
 */
package com.tencent.qqlivekid.wxapi;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.login.services.LoginServiceClient;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionManager;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        try {
            WXAPIManager.getIWXAPI().handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        try {
            super.onNewIntent(intent);
            // setIntent keeps getIntent in step with the latest delivery when this instance is
            // reused.
            setIntent(intent);
            WXAPIManager.getIWXAPI().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Only show-message requests carry something to act on; any other request just closes the
        // activity.
        if (req.getType() != ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            finish();
            return;
        }
        handlerMsg((ShowMessageFromWX.Req) req);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The transaction string tags which request this response answers; the share branch below
        // checks it against share_app_info.
        String prompt = resp.transaction;
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) { // 登录回调
            SendAuth.Resp r = (SendAuth.Resp) resp;
            String code = r.code;
            String flag = r.state;
            // A non-empty code means authorization succeeded, and it is forwarded with error 0.
            if (!TextUtils.isEmpty(code)) {
                // Only a state of exactly "isMain=1" marks the login as main; anything else,
                // including null, gives false.
                boolean isMain = TextUtils.equals("isMain=1", flag);
                LoginServiceClient.getInstance().onWXEntryFinish(0, null, code, null, isMain);
            } else {
                // Denied and user-cancelled both report a cancel, and comm and unsupported errors
                // are forwarded with their code. Any other error code produces no login callback,
                // only finish().
                if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED || resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    LoginServiceClient.getInstance().onWXLoginCancel(null);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_COMM || resp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                    LoginServiceClient.getInstance().onWXEntryFinish(resp.errCode, null, null, null, false);
                }
            }
            finish();
            return;
        }
        // Mapping for tagged shares: 0 means success, -2 means cancelled and -3 means sending
        // failed. Other codes, such as -4, notify nothing.
        if (prompt != null && prompt.equals("share_app_info")) {
            if (resp.errCode == 0) {
                WXShareManager.getInstance().onShareSuccess();
            } else if (-2 == resp.errCode) {// 用户取消分享
                WXShareManager.getInstance().onShareCanceled();
            } else if (-3 == resp.errCode) {
                WXShareManager.getInstance().onShareFailed(resp.errCode);
            }
            finish();
            return;
        }
        // Untagged responses of any non-auth type get the same mapping as tagged shares.
        if (resp.errCode == 0) {
            WXShareManager.getInstance().onShareSuccess();
        } else if (-2 == resp.errCode) {// 用户取消分享
            WXShareManager.getInstance().onShareCanceled();
        } else if (-3 == resp.errCode) {
            WXShareManager.getInstance().onShareFailed(resp.errCode);
        }
        finish();
    }

    private void handlerMsg(ShowMessageFromWX.Req req) {
        try {
            // A null message or a non-WXAppExtendObject media object throws here, and the catch
            // below logs it instead of crashing.
            WXAppExtendObject obj = (WXAppExtendObject) req.message.mediaObject;
            if (obj != null && !TextUtils.isEmpty(obj.extInfo)) {
                String url = obj.extInfo;
                if (url.startsWith("v.qq.com")) {
                    url = "qqlivekid://" + url;
                }
                url = ActionManager.changeSenderSelfWeiXin(url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Restricting the intent to this package keeps the link inside this app even if
                // other apps accept the URI.
                intent.setPackage(getPackageName());
                startActivity(intent);
            }
        } catch (Throwable e) {
            LogService.e("WXEntryActivity", e);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is reported both before and after dispatch; the second call passes whether the
        // view hierarchy handled it.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean ret = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, ret, false);
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The monitor hook runs before the base handling so it sees every activity result.
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The collector is notified after the base class has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
