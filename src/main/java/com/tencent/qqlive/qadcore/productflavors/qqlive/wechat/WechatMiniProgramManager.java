/*
 * Launches and preloads WeChat mini programs and mini games through the OpenSDK API held by
 * WechatManager, and routes the launch reply back to the caller. A launch can start with an
 * optional confirmation dialog, which is the ad service handler's custom dialog or, failing that,
 * a native AlertDialog. It then goes through openMiniGame or openMiniProgram, which check that
 * WeChat is installed and supports the API, store the caller's callback in the single shared
 * launchMiniProgramCallback field and send a WXLaunchMiniProgram.Req. handleIntent, given WeChat's
 * reply Intent, passes the first launch response to that stored callback and clears it. Preloading
 * reduces a PB action, a JCE action or raw fields to a user name, path, token and trace data, and
 * sends a WXPreloadMiniProgram.Req only when config allows it and a non-blank token exists.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import app.util.LogStringUtil;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXPreloadMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenMiniProgramItem;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.qadconfig.adInfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniGameDialogListener;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.minigameaction.QADMiniGameActionHandler;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONObject;

/*
 * 微信小程序/小游戏的拉起与预加载
 */
public class WechatMiniProgramManager {
    // 微信小程序
    public static final int TYPE_MINIPROGRAM = 102;
    // 微信小游戏
    public static final int TYPE_MINIGAME = 104;
    /**
     * Log tag, also passed to LogStringUtil so that callback logs share the manager's tag.
     */
    private static final String TAG = "WechatMiniProgramManager";
    private WechatMiniProgramManager() {
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once, even across threads.
     */
    private static class WechatMiniProgramManagerHolder {
        private static WechatMiniProgramManager INSTANCE = new WechatMiniProgramManager();
    }

    public static WechatMiniProgramManager getInstance() {
        return WechatMiniProgramManagerHolder.INSTANCE;
    }

    //============ Wechat api 回调处理相关 ============

    /*
     * 微信OpenSDK处理Intent
     */
    public boolean handleIntent(Intent intent) {
        // The API object is owned by WechatManager and fetched on each call, so a null result
        // means the SDK is not set up yet and the Intent is not handled.
        IWXAPI api = WechatManager.getInstance().getWxApi();
        QAdLog.d(TAG, "handleIntent, api: " + api);
        // The return value is the SDK's own verdict on whether the Intent was a WeChat message;
        // handler callbacks run from inside this call.
        if (api != null) {
            return api.handleIntent(intent, new IWXAPIEventHandler() {
                @Override
                public void onReq(BaseReq baseReq) {
                }

                @Override
                public void onResp(BaseResp baseResp) {
                    // The openId is passed separately so LogStringUtil can append it to the prefix
                    // built here.
                    LogStringUtil.logAppendedQAdDebug(
                            new StringBuilder("handleIntent, onResp, baseResp: " + baseResp + ", errCode: " + baseResp.errCode + ", errStr: " + baseResp.errStr + ", transaction: " + baseResp.transaction + ", openId: "),
                            baseResp.openId, TAG);
                    // Only launch responses are routed; other response types are just logged. If
                    // no open call stored a callback, a launch response is dropped.
                    if (baseResp instanceof WXLaunchMiniProgram.Resp
                            && launchMiniProgramCallback != null) {
                        launchMiniProgramCallback.onCallback((WXLaunchMiniProgram.Resp) baseResp);
                        // Clearing makes each stored callback fire at most once, so a repeated or
                        // stale Intent cannot notify the same caller twice.
                        launchMiniProgramCallback = null;
                    }
                }
            });
        }
        // Reached only when no API object exists.
        return false;
    }

    /**
     * One pending launch callback shared by the mini game and mini program paths. Each successful
     * pre-check in an open call overwrites it, so with two launches in flight only the later
     * caller hears back.
     */
    private LaunchMiniProgramCallback launchMiniProgramCallback;
    /**
     * Callback for a launch result. The base version only logs errCode, errStr and extMsg, so
     * callers who need the result subclass it and override onCallback.
     */
    public static class LaunchMiniProgramCallback {
        /**
         * resp may be a real WeChat reply or a synthetic one built by the open methods with
         * errCode -136 or -137.
         */
        public void onCallback(WXLaunchMiniProgram.Resp resp) {
            if(resp != null){
                LogStringUtil.logAppendedQAdDebug(
                        new StringBuilder("onCallback, errCode: " + resp.errCode + ", errStr: " + resp.errStr + ", extMsg: "),
                        resp.extMsg, TAG);
            } else {
                QAdLog.d(TAG, "onCallback, resp is null.");
            }
        }
    }



    //=========== 微信小游戏相关  ===========
    /**
     * 小游戏
     */
    public boolean openMiniGame(final String userName, final String path, final String token, final String adTraceData, int env,
            LaunchMiniProgramCallback callback) {
        // The token and trace data are logged in full together with the target user name and path.
        QAdLog.d(TAG,
                "openMiniGame," + " userName: " + userName
                        + ", path: " + path
                        + ", token: " + token
                        + ", adTraceData: " + adTraceData
                        + ", env: " + env
        );

        //未安装微信
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            // On a failed pre-check the callback is invoked right away, on the caller's thread,
            // with a synthetic Resp, and is never stored, so handleIntent will not call it later.
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                // -136 marks "WeChat not installed" in the synthetic Resp; -137 below marks an
                // unsupported API level.
                resp.errCode = -136;
                resp.errStr = "Weixin is not installed.";
                callback.onCallback(resp);
            }
            return false;
        }

        //微信版本不支持openAPI
        if (!WechatManager.getInstance().isWXAppSupportAPI()) {
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -137;
                resp.errStr = "Weixin api is not supported.";
                callback.onCallback(resp);
            }
            return false;
        }


        // Stored before sendReq so that the reply, which arrives later through handleIntent, finds
        // it. A null callback clears any earlier pending one.
        launchMiniProgramCallback = callback;

        // userName receives the target's original id. path is left unset when empty so the
        // target's default page opens.
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        //填小游戏的原始id
        req.userName = userName;
        //拉起的小游戏的路径
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        //可选打开 开发版，体验版和正式版
        int miniprogramType = 1;
        // env maps to miniprogramType: 1 gives 1, 2 gives 2, and any other value gives 0. For
        // example env = 3 takes the else branch and yields 0, as does env = 0.
        if (env != 1) {
            if (env == 2) {
                miniprogramType = 2;
            } else {
                miniprogramType = 0;
            }
        }

        //extData: {'pathType': 2, 'invokeData': {'ad_trace_data': 'xxxx', 'token': 'xxxx'}}
        try {
            // Unlike openMiniProgram, extData is always built here, even when token and trace data
            // are empty. org.json drops a key whose value is null, so a null token leaves "token"
            // out of invokeData.
            JSONObject json = new JSONObject();
            json.put("pathType", 2);
            JSONObject invokeDataJson = new JSONObject();
            // With adTraceData "a" and token "t" the result is
            // {"pathType":2,"invokeData":{"ad_trace_data":"a","token":"t"}}; key order in the
            // string is not guaranteed.
            invokeDataJson.put("ad_trace_data", adTraceData);
            invokeDataJson.put("token", token);
            json.put("invokeData", invokeDataJson);

            req.extData = json.toString();
            QAdLog.d(TAG, "openMiniGame, make extData json success: " + req.extData);

            QAdLog.d(TAG, "openMiniGame, miniprogramType: " + miniprogramType);

            //可选打开 开发版，体验版和正式版
            req.miniprogramType = miniprogramType;

            boolean result = WechatManager.getInstance().getWxApi().sendReq(req);
            return result;
        } catch (Exception e) {
            QAdLog.w(TAG, e, "openMiniGame failed!");
            return false;
        }
    }

    /**
     * 小游戏带弹框
     */
    public Dialog openMiniGameWithDialog(final Context context,
            final String userName,
            final String path,
            final String token,
            final String adTraceData,
            final int env,
            final OpenMiniGameDialogListener listener) {
        QAdLog.d(
                TAG, "openMiniGameWithDialog, context: " + context
                        + ", userName: " + userName
                        + ", path: " + path
                        + ", token: " + token
                        + ", adTraceData: " + adTraceData
                        + ", env: " + env
                        + ", listener: " + listener);
        // Without a context no dialog is built and the listener gets no callback at all.
        if (context == null) {
            return null;
        }


        // Stays null unless the custom or the native dialog is created; null is what the caller
        // gets when both fail.
        Dialog alertDialog = null;
        AdCoreServiceHandler adCoreServiceHandler= QADUtilsConfig.getServiceHandler();
        // 确定
        DialogInterface.OnClickListener dialogPositiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no listener, tapping confirm launches nothing.
                if (listener == null) {
                    return;
                }

                listener.onComfirm();
                String dialogTokenParam = token;
                String dialogDspParam = adTraceData;
                // The fallback runs only when the passed token is empty. It then takes both token
                // and trace data from the listener's ResultInfo, replacing a non-empty adTraceData
                // too. If ResultInfo is null, both original values are kept.
                if (TextUtils.isEmpty(token)) {
                    //如果token为空，则从listener的结果信息中获取
                    QADMiniGameActionHandler.ResultInfo resultInfo = listener.getResultInfo();
                    if (resultInfo != null) {
                        dialogTokenParam = resultInfo.token;
                        dialogDspParam = resultInfo.adTraceData;
                    }
                }
                // A fresh base callback is passed, so the launch reply is only logged; the caller
                // learns just whether the request was sent.
                boolean ret = WechatMiniProgramManager.getInstance()
                        .openMiniGame(userName, path, dialogTokenParam, dialogDspParam, env,
                                new LaunchMiniProgramCallback());
                // ret is false both for a failed pre-check and for a failed send, and true only
                // when the SDK accepted the request.
                listener.onOpenMiniGameResult(ret);

            }
        };

        // 取消
        DialogInterface.OnClickListener dialogNegativeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The negative button and a dialog cancel (back key) both map to the same
                // onCancel, so the listener cannot tell them apart.
                if (null != listener) {
                    listener.onCancel();
                }


            }
        };

        // 弹框被取消的监听器
        DialogInterface.OnCancelListener dialogOnCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This fires on back-key dismissal. Outside taps do not trigger it on the native
                // dialog because it turns off cancel-on-touch-outside.
                if (null != listener) {
                    listener.onCancel();
                }


            }
        };

        // A dialog needs an Activity window. When the given context is not an Activity and a
        // service handler exists, the handler's top Activity is used instead. Without a handler,
        // the original context is kept.
        Context topActivity = context;
        if (!(context instanceof Activity) && null != adCoreServiceHandler) {
            //获取当前顶部Activity
            topActivity = QADUtilsConfig.getServiceHandler().getTopActivity();
        }
        // The custom dialog is tried only with a real Activity and a service handler; otherwise
        // alertDialog stays null and the native fallback runs.
        if (topActivity instanceof Activity && null != adCoreServiceHandler) {
            //优先使用自定义弹框
            //创建弹框
            String title = String
                    .format("即将离开%s\n进入\"微信小游戏\"", AdCoreUtils.getAppName(topActivity));
            // The custom dialog receives the same three listeners as the native one, so the flow
            // after a click is identical. It may return null, and that triggers the fallback.
            alertDialog = adCoreServiceHandler.
                    showCustomDialog((Activity) topActivity,
                            title, "允许", dialogPositiveClickListener,
                            "取消", dialogNegativeClickListener,
                            dialogOnCancelListener
                    );
        }

        // 如果自定义弹框失败，则使用原生alertDialog
        if (null == alertDialog) {
            //创建弹框
            try {
                String title = String
                        .format("即将离开%s\n进入\"微信小游戏\"", AdCoreUtils.getAppName(topActivity));
                // show() is called inside the try, so a context unable to host a window, including
                // a null topActivity, throws here. The Throwable is logged and null is returned.
                alertDialog = new AlertDialog.Builder(topActivity)
                        .setMessage(title)
                        .setPositiveButton("允许", dialogPositiveClickListener)
                        .setNegativeButton("取消", dialogNegativeClickListener)
                        .setOnCancelListener(dialogOnCancelListener)
                        .show();

                TextView tvContent = (TextView) alertDialog.findViewById(android.R.id.message);
                if (tvContent != null) {
                    // CENTER | CENTER equals CENTER. The message view is looked up by the platform
                    // id and centred only if the dialog layout exposes it.
                    tvContent.setGravity(Gravity.CENTER | Gravity.CENTER);
                }

                // Set after show(), so only taps outside the dialog are blocked from dismissing
                // it; the back key still cancels and reaches onCancel.
                alertDialog.setCanceledOnTouchOutside(false);
            } catch (Throwable e) {
                // The log text names openMiniProgramWithDialog even though this is the mini game
                // path.
                LogStringUtil.logThrowableError(
                        e, new StringBuilder("openMiniProgramWithDialog, create dialog error."), TAG);
            }
        }

        // May be the custom dialog, the native one, or null when both attempts failed.
        return alertDialog;
    }


    /**
     * 小程序
     */
    public boolean openMiniProgram(final String userName, final String path, final String token, final String adTraceData, int env,
            LaunchMiniProgramCallback callback) {
        QAdLog.d(TAG,
                "openMiniProgram," + " userName: " + userName
                        + ", path: " + path
                        + ", token: " + token
                        + ", adTraceData: " + adTraceData
                        + ", env: " + env
        );


        //未安装微信
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -136;
                resp.errStr = "Weixin is not installed.";
                callback.onCallback(resp);
            }
            return false;
        }

        //微信版本不支持openAPI
        if (!WechatManager.getInstance().isWXAppSupportAPI()) {
            if (callback != null) {
                WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = -137;
                resp.errStr = "Weixin api is not supported.";
                callback.onCallback(resp);
            }
            return false;
        }


        // Same shared field as openMiniGame; a later call from either path replaces this callback
        // before its reply arrives.
        launchMiniProgramCallback = callback;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        //填小程序的原始id
        req.userName = userName;
        //拉起的小程序的路径
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        //可选打开 开发版，体验版和正式版
        int miniprogramType = 1;
        // The same mapping as openMiniGame: env 1 gives 1, env 2 gives 2, and anything else gives
        // 0.
        if (env != 1) {
            if (env == 2) {
                miniprogramType = 2;
            } else {
                miniprogramType = 0;
            }
        }

        //extData: {'pathType': 2, 'invokeData': {'ad_trace_data': 'xxxx', 'token': 'xxxx'}}
        if (!TextUtils.isEmpty(token) || !TextUtils.isEmpty(adTraceData)) {
            // Here extData is attached only when the token or the trace data is non-empty, so with
            // both empty the request has no extData.
            try {
                JSONObject json = new JSONObject();
                json.put("pathType", 2);
                JSONObject invokeDataJson = new JSONObject();
                invokeDataJson.put("ad_trace_data", adTraceData);
                invokeDataJson.put("token", token);
                json.put("invokeData", invokeDataJson);

                req.extData = json.toString();
                QAdLog.d(TAG, "openMiniProgram, make extData json success: " + req.extData);
            } catch (Exception e) {
                //只是尝试添加extData参数，如果这里发生了异常不应该影响正常流程
                QAdLog.w(TAG, "openMiniProgram, make extData json failed!");
            }
        }

        LogStringUtil.logQAdAppendedIntDebug("openMiniProgram, miniprogramType: ", miniprogramType,
                TAG);

        //可选打开 开发版，体验版和正式版
        req.miniprogramType = miniprogramType;

        // Unlike openMiniGame, a null API is checked here and gives false without throwing. The
        // stored callback is not cleared on this or the exception path.
        IWXAPI wxApi = WechatManager.getInstance().getWxApi();
        if (wxApi != null) {
            try {
                // sendReq's boolean says whether the request was handed to WeChat, not whether the
                // mini program opened; the real outcome comes later through handleIntent.
                boolean ret = wxApi.sendReq(req);
                return ret;
            } catch (Exception e) {
                LogStringUtil.logQAdException(e, new StringBuilder("sendReq error, msg="), TAG);
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 小程序带弹框
     */
    public Dialog openMiniProgramWithDialog(final Context context,
            final String userName,
            final String path,
            final String token,
            final String adTraceData,
            final int env,
            final OpenMiniProgramDialogListener listener) {
        QAdLog.d(
                TAG, "openMiniProgramWithDialog, context: " + context
                        + ", userName: " + userName
                        + ", path: " + path
                        + ", token: " + token
                        + ", adTraceData: " + adTraceData
                        + ", env: " + env
                        + ", listener: " + listener);
        // Same contract as openMiniGameWithDialog: a null context gives null and the listener gets
        // no callbacks.
        if (context == null) {
            return null;
        }


        Dialog alertDialog = null;
        AdCoreServiceHandler adCoreServiceHandler= QADUtilsConfig.getServiceHandler();
        // 确定
        DialogInterface.OnClickListener dialogPositiveClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) {
                    return;
                }

                listener.onComfirm();
                String dialogTokenParam = token;
                String dialogDspParam = adTraceData;
                // If token is empty, both token and trace data come from ResultInfo when it
                // exists, overriding the passed adTraceData.
                if (TextUtils.isEmpty(token)) {
                    //如果token为空，则从listener的结果信息中获取
                    QADMiniProgramActionHandler.ResultInfo resultInfo = listener.getResultInfo();
                    if (resultInfo != null) {
                        dialogTokenParam = resultInfo.token;
                        dialogDspParam = resultInfo.adTraceData;
                    }
                }
                // Passes a new base callback that only logs, so the listener learns only the send
                // result through onOpenMiniProgramResult.
                boolean ret = WechatMiniProgramManager.getInstance()
                        .openMiniProgram(userName, path, dialogTokenParam, dialogDspParam, env,
                                new LaunchMiniProgramCallback());
                listener.onOpenMiniProgramResult(ret);
            }
        };

        // 取消
        DialogInterface.OnClickListener dialogNegativeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != listener) {
                    listener.onCancel();
                }


            }
        };

        // 弹框被取消的监听器
        DialogInterface.OnCancelListener dialogOnCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != listener) {
                    listener.onCancel();
                }


            }
        };
        Context topActivity = context;
        // Same top-Activity substitution as the mini game dialog; only the title text differs
        // between the two dialog methods.
        if (!(context instanceof Activity) && null != adCoreServiceHandler) {
            //获取当前顶部Activity
            topActivity = QADUtilsConfig.getServiceHandler().getTopActivity();
        }
        // The custom dialog needs both an Activity and the service handler; if it returns null,
        // the AlertDialog below is built instead.
        if (topActivity instanceof Activity && null != adCoreServiceHandler) {
            //优先使用自定义弹框
            //creat dialog
            String title = String
                    .format("即将离开%s\n打开\"微信小程序\"", AdCoreUtils.getAppName(topActivity));
            alertDialog = adCoreServiceHandler.
                    showCustomDialog((Activity) topActivity,
                            title, "允许", dialogPositiveClickListener,
                            "取消", dialogNegativeClickListener,
                            dialogOnCancelListener
                    );
        }

        // 如果自定义弹框失败，则使用原生alertDialog
        if (null == alertDialog) {
            //creat dialog
            try {
                String title = String.format("即将离开%s\n打开\"微信小程序\"",
                        AdCoreUtils.getAppName(topActivity));
                // Throws inside the try if topActivity cannot host a dialog; the error is logged
                // and the method returns null.
                alertDialog = new AlertDialog.Builder(topActivity)
                        .setMessage(title)
                        .setPositiveButton("允许", dialogPositiveClickListener)
                        .setNegativeButton("取消", dialogNegativeClickListener)
                        .setOnCancelListener(dialogOnCancelListener)
                        .show();

                TextView tvContent = (TextView) alertDialog.findViewById(android.R.id.message);
                if (tvContent != null) {
                    tvContent.setGravity(Gravity.CENTER | Gravity.CENTER);
                }

                // Blocks dismissal by outside taps only; back-key dismissal still reaches
                // onCancel.
                alertDialog.setCanceledOnTouchOutside(false);
            } catch (Throwable e) {
                LogStringUtil.logThrowableError(
                        e, new StringBuilder("openMiniProgramWithDialog, create dialog error."), TAG);
            }
        }

        return alertDialog;
    }

    /**
     * 小游戏小程序预加载
     */

    public boolean preloadMiniProgramAndGame(int actionType, AdActionItem adActionItem, int env) {
        // Picks the item for the given action type: 102 reads adOpenMiniProgram, 104 reads
        // adOpenMiniGame, and any other type returns false without preloading.
        if (adActionItem == null) {
            return false;
        }


        if (actionType == TYPE_MINIPROGRAM) {
            AdOpenMiniProgramItem adOpenMiniProgramItem = adActionItem.adOpenMiniProgram;
            return preloadMiniProgramAndGame(adOpenMiniProgramItem, env);
        } else if (actionType == TYPE_MINIGAME) {
            AdOpenMiniProgramItem adOpenMiniGame = adActionItem.adOpenMiniGame;
            return preloadMiniProgramAndGame(adOpenMiniGame, env);
        } else {
            return false;
        }
    }

    /**
     * The PB action is converted to its JCE form and then follows the JCE path, so both protocols
     * share one set of checks.
     */
    public boolean preloadMiniProgramAndGameWithPBProtocol(final AdAction adAction, int env) {
        if (adAction == null) {
            return false;
        }
        //PB Protocol 转成 Jce 解析
        com.tencent.qqlive.ona.protocol.jce.AdAction jceAdAction = (com.tencent.qqlive.ona.protocol.jce.AdAction)JCEConvertManager.get().convert(adAction);
        return preloadMiniProgramAndGame(jceAdAction, env);
    }

    /**
     * Reads the action type from the action itself; a null action or item, or a type other than
     * 102 or 104, returns false.
     */
    public boolean preloadMiniProgramAndGame(final com.tencent.qqlive.ona.protocol.jce.AdAction adAction, int env) {
        if (adAction == null) {
            return false;
        }

        AdActionItem adActionItem = adAction.actionItem;
        if (adActionItem == null) {
            return false;
        }

        int actionType = adAction.actionType;
        if (actionType != TYPE_MINIPROGRAM && actionType != TYPE_MINIGAME) {
            return false;
        }


        if (actionType == TYPE_MINIPROGRAM) {
            AdOpenMiniProgramItem adOpenMiniProgramItem = adActionItem.adOpenMiniProgram;
            return preloadMiniProgramAndGame(adOpenMiniProgramItem, env);
        } else if (actionType == TYPE_MINIGAME) {
            AdOpenMiniProgramItem adOpenMiniGame = adActionItem.adOpenMiniGame;
            return preloadMiniProgramAndGame(adOpenMiniGame, env);
        } else {
            return false;
        }
    }

    public boolean preloadMiniProgramAndGame(AdOpenMiniProgramItem adOpenMiniGame, int env) {
        // A non-null urlItem is required, because its url becomes the path. appName is passed on
        // as the request userName.
        if (adOpenMiniGame != null && adOpenMiniGame.urlItem != null) {
            String appName = adOpenMiniGame.appName;
            String path = adOpenMiniGame.urlItem.url;
            String token = adOpenMiniGame.token;
            String adTraceData = adOpenMiniGame.adTraceData;
            return preloadMiniProgramAndGame(appName, path, token, adTraceData, env);
        }
        return false;
    }

    public boolean preloadMiniProgramAndGame(final String userName, final String path,
            final String token, final String adTraceData, int env) {


        // 判断是否允许预加载小程序
        QAdAppConfig qAdAppConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
        // Preload is refused only when a config exists and disables it; a null config lets
        // preloading continue.
        if (qAdAppConfig != null && !qAdAppConfig.enableMiniProgramPreload) {
            return false;
        }


        //缺少token不预加载
        if (TextUtils.isEmpty(token)) {
            // A null or empty token stops the preload here, before anything is logged or WeChat is
            // checked.
            return false;
        }

        //空字符串不预加载
        if (TextUtils.isEmpty(token.trim())) {
            // Whitespace-only tokens are refused too: "  " trims to "" and returns false. The
            // untrimmed token is still what goes into extData.
            return false;
        }

        QAdLog.d(TAG,
                "preloadMiniProgramAndGame," + " userName: " + userName
                        + ", path: " + path
                        + ", token: " + token
                        + ", adTraceData: " + adTraceData
                        + ", env: " + env
        );

        //未安装微信
        if (!WechatManager.getInstance().isWeixinInstalled()) {
            // Unlike the open methods, these pre-check failures report nothing beyond the false
            // return, and no callback is stored for a preload.
            return false;
        }

        //微信版本不支持openAPI
        if (!WechatManager.getInstance().isWXAppSupportAPI()) {
            return false;
        }

        //构造预加载 request
        WXPreloadMiniProgram.Req req = new WXPreloadMiniProgram.Req();

        //填小游戏的原始id
        req.userName = userName;
        //拉起的小游戏的路径
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        //可选打开 开发版，体验版和正式版
        int miniprogramType = 1;
        // Same env mapping as the launch paths, so a preload targets the same version the later
        // launch would: 1 gives 1, 2 gives 2, and other values give 0.
        if (env != 1) {
            if (env == 2) {
                miniprogramType = 2;
            } else {
                miniprogramType = 0;
            }
        }

        //extData: {'pathType': 2, 'invokeData': {'ad_trace_data': 'xxxx', 'token': 'xxxx'}}
        try {
            // extData is always attached because the token is known to be non-blank here; a JSON
            // failure is logged and the preload is still sent without extData.
            JSONObject json = new JSONObject();
            json.put("pathType", 2);
            JSONObject invokeDataJson = new JSONObject();
            invokeDataJson.put("ad_trace_data", adTraceData);
            invokeDataJson.put("token", token);
            json.put("invokeData", invokeDataJson);

            req.extData = json.toString();
            QAdLog.d(TAG, "openMiniGame, make extData json success: " + req.extData);
        } catch (Exception e) {
            // The log text in this method reuses the openMiniGame prefix, even though it builds a
            // preload request.
            QAdLog.w(TAG, "openMiniGame, make extData json failed!");
        }

        LogStringUtil.logQAdAppendedIntDebug("openMiniGame, miniprogramType: ", miniprogramType,
                TAG);

        //可选打开 开发版，体验版和正式版
        req.miniprogramType = miniprogramType;

        //发送进行预加载
        IWXAPI wxApi = WechatManager.getInstance().getWxApi();
        // Returns whether the SDK accepted the preload request; with no API object, false.
        if (wxApi != null) {
            return wxApi.sendReq(req);
        } else {
            return false;
        }
    }


}
