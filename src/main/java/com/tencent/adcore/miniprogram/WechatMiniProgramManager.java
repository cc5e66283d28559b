/*
 * Launches a WeChat mini program through the WeChat open SDK and routes the SDK's launch result to
 * a caller-supplied callback. openMiniProgram checks that WeChat is installed and supports the
 * API, stores the callback in the shared singleton and sends the launch request. The SDK's answer
 * arrives later through handleIntent, which passes any launch response to that stored callback.
 * openMiniProgramWithDialog first asks the user for consent, with the ad service handler's custom
 * dialog or a plain AlertDialog, and calls openMiniProgram only on confirmation. Only one callback
 * is kept, so a newer launch replaces an earlier one's callback.
 */
package com.tencent.adcore.miniprogram;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.adcore.service.AppAdCoreConfig;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCoreServiceHandler;
import com.tencent.adcore.wechat.WechatManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信小程序管理类
 */
public class WechatMiniProgramManager {
    /**
     * Reports the consent dialog's outcome: onCancel for the negative button or a dismissal,
     * onComfirm before the launch is attempted, then onOpenMiniProgramResult with whether the
     * request was sent.
     */
    public interface OpenMiniProgramDialogListener {
        void onCancel();

        void onComfirm();

        void onOpenMiniProgramResult(boolean result);
    }

    private static final String TAG = "WechatMiniProgramManager";
    /**
     * Set only by openMiniProgram after its checks pass, and read when handleIntent receives a
     * launch response; a launch that fails the checks keeps the previous value.
     */
    private LaunchMiniProgramCallback launchMiniProgramCallback;

    private WechatMiniProgramManager() {
    }

    public static WechatMiniProgramManager getInstance() {
        return WechatMiniProgramManagerHolder.INSTANCE;
    }

    public boolean handleIntent(Intent data) {
        IWXAPI iwxapi = WechatManager.getInstance().getWxApi();
        SLog.d(TAG, "handleIntent, api: " + iwxapi);
        if (iwxapi != null) {
            // A new handler is made per call; requests from WeChat are ignored, and only
            // WXLaunchMiniProgram responses are forwarded, to whichever callback is stored when
            // the response arrives.
            return iwxapi.handleIntent(data, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    SLog.d(TAG, "handleIntent, onResp, baseResp: " + baseResp +
                            ", errCode: " + baseResp.errCode + ", errStr: " + baseResp.errStr
                            + ", transaction: " + baseResp.transaction + ", openId: " + baseResp.openId);
                    if (baseResp instanceof WXLaunchMiniProgram.Resp) {
                        if (launchMiniProgramCallback != null) {
                            launchMiniProgramCallback.onCallback((WXLaunchMiniProgram.Resp) baseResp);
                        }
                    }
                }
            });
        }
        return false;
    }

    /**
     * 打开微信小程序
     *
     * @param userName   原始ID
     * @param path       拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果
     * @param env        拉启动对于的微信小程序正式版还是测试版  0=正式  1=测试  2=体验
     * @param callback   微信的回调
     * @return 是否成功发送请求
     */
    public boolean openMiniProgram(String userName, String path, int env,
            LaunchMiniProgramCallback callback) {
        SLog.d(TAG, "openMiniProgram, userName: " + userName + ", path: " + path + ", env: " + env);
        boolean isWeixinInstalled = WechatManager.getInstance().isWeixinInstalled();
        if (!isWeixinInstalled) {
            // When WeChat is missing or lacks API support, no request is sent; the callback gets a
            // locally built response carrying errCode -136 or -137 and a text reason, and false is
            // returned.
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -136;
                resp.errStr = "Weixin is not installed.";
                callback.onCallback(resp);
            }
            return false;
        }

        boolean isWXAppSupportAPI = WechatManager.getInstance().isWXAppSupportAPI();
        if (!isWXAppSupportAPI) {
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -137;
                resp.errStr = "Weixin api is not supported.";
                callback.onCallback(resp);
            }
            return false;
        }

        // Stored before sending, so a response delivered through handleIntent can find it.
        launchMiniProgramCallback = callback;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // Any env other than 1 or 2, including unknown values, keeps miniprogramType 0; for
        // example env 2 selects MINIPROGRAM_TYPE_PREVIEW.
        int miniprogramType = 0;
        if (env == 1) {
            miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else if (env == 2) {
            miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        SLog.d(TAG, "openMiniProgram, miniprogramType: " + miniprogramType);
        req.miniprogramType = miniprogramType;
        // The result says whether the SDK accepted the request for sending, not whether the mini
        // program opened; that outcome comes later through handleIntent.
        return WechatManager.getInstance().getWxApi().sendReq(req);
    }

    /**
     * 打开小程序提示框
     *
     * @param context
     * @param userName 原始ID
     * @param path 拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果
     * @param env 拉启动对于的微信小程序正式版还是测试版  0=正式  1=测试  2=体验
     * @param listener
     */
    public Dialog openMiniProgramWithDialog(Context context, String userName, String path, int env, OpenMiniProgramDialogListener listener) {
        SLog.d(TAG, "openMiniProgramWithDialog, context: " + context + ", userName: " + userName + ", path: " + path
                + ", env: " + env + ", listener: " + listener);
        // A null context gives null without calling the listener.
        if (context == null) {
            return null;
        }
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (listener != null) {
                    listener.onComfirm();
                }
                // Confirming launches with a plain LaunchMiniProgramCallback, which only logs the
                // response, so the dialog's caller learns only whether sending succeeded.
                boolean isOpenSuccess = WechatMiniProgramManager.getInstance().openMiniProgram(userName, path, env, new LaunchMiniProgramCallback());
                if (listener != null) {
                    listener.onOpenMiniProgramResult(isOpenSuccess);
                }
            }
        };
        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };

        // Covers dismissal without a button, such as the back key; the fallback dialog below turns
        // off cancelling by touching outside.
        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };

        Dialog dialog = null;
        AdCoreServiceHandler serviceHandler = AppAdCoreConfig.getInstance().getAdServiceHandler();
        // The host's custom dialog is tried only for an Activity context with a registered service
        // handler; if it returns null, the AlertDialog below is built instead.
        if (context instanceof Activity && serviceHandler != null) {
            dialog = serviceHandler.showCustomDialog((Activity) context,
                    String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context)), "允许", onClickListener, "取消", cancelClickListener, onCancelListener);
        }

        if (dialog == null) {
            try {
                // show() is called inside the builder chain, so the message view already exists
                // for the centering lookup that follows.
                dialog = new AlertDialog.Builder(context)
                        .setMessage(String.format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(context)))
                        .setPositiveButton("允许", onClickListener)
                        .setNegativeButton("取消", cancelClickListener)
                        .setOnCancelListener(onCancelListener).show();
                TextView txtMessage = (TextView) dialog.findViewById(android.R.id.message);
                if (txtMessage != null) {
                    txtMessage.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                }
                dialog.setCanceledOnTouchOutside(false);
            } catch (Throwable throwable) {
                // Failures are only logged; the method then returns whatever dialog was assigned,
                // which is null if show() did not complete.
                SLog.e(TAG, "openMiniProgramWithDialog, create dialog error.", throwable);
            }
        }
        return dialog;
    }

    public static class LaunchMiniProgramCallback {
        /**
         * The base callback only logs; callers override it to act on errCode.
         */
        public void onCallback(WXLaunchMiniProgram.Resp response) {
            if (response != null) {
                SLog.d(TAG, "onCallback, errCode: " + response.errCode + ", errStr: " + response.errStr + ", extMsg: " + response.extMsg);
            } else {
                SLog.d(TAG, "onCallback, resp is null.");
            }
        }
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class, and class
     * initialization makes that creation happen once.
     */
    private static class WechatMiniProgramManagerHolder {
        private static WechatMiniProgramManager INSTANCE = new WechatMiniProgramManager();
    }
}
