/*
 * Exposes native VIP purchase, logout, order count, URL opening and VIP refresh to an H5 page, and
 * answers each call through a JsCallback with a JSON string holding errCode, errMsg and result.
 * Callbacks that must wait for an asynchronous step (a login, logout, Midas payment or order-list
 * load) are stored in callbackMap under the keys OPEN_PAY, LOG_OUT and GET_ORDER_NUM and fetched
 * back when that step finishes. openPay picks a route from the login and VIP state, may first ask
 * the user to choose QQ or WeChat login, and ends in openPayVip, which reports the click and
 * starts the payment. Results the hosting activity must act on go to uiHandler as the three
 * ACTIVITY_MESSAGE codes, and the last known order count sits in a static field.
 */
package com.tencent.qqlive.webapp.hollywood;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.midas.api.APMidasResponse;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.qqlive.webview.CustomWebView;
import com.tencent.qqlive.jsapi.acitvity.HollywoodH5Activity;
import com.tencent.qqlive.jsapi.api.JsApiMethod;
import com.tencent.qqlive.jsapi.api.JsCallback;
import com.tencent.qqlive.jsapi.api.WebappJsApi;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.ReportHelper;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.base.log.LogUtil;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginListener;
import com.tencent.qqlivekid.login.ui.LoginWaitingActivity;
import com.tencent.qqlivekid.model.AndroidPayModel;
import com.tencent.qqlivekid.model.ONAVIPOrderListModel;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.model.manager.ModelFactory;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.dialog.CommonDialogBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Besides being the JS API object, this class is the model listener, so the order-list load
 * started by performOrderNum reports back to onLoadFinish here.
 */
public class HollywoodInteractJSApi extends WebappJsApi implements BaseModel.IModelListener {

    private final static String TAG = "HollywoodInteractJSApi";

    /**
     * Keys into callbackMap; a new call of the same method stores its callback under the same key
     * as any earlier pending one.
     */
    private static final String OPEN_PAY = "openPay";
    private static final String LOG_OUT = "logout";
    private static final String GET_ORDER_NUM = "getOrderNum";

    /**
     * Fixed replies in the JSON shape the page reads; errCode -1 marks a refused or failed
     * operation, while the inline "app error" replies use 1 for a native exception.
     */
    private static final String RESULT_ERROR_ERROR_LOGIN = "{\"errCode\":-1, \"errMsg\":\"cancel login\", \"result\":{}}";
    private static final String RESULT_ERROR_PAY_VIP = "{\"errCode\":-1, \"errMsg\":\"pay vip fail\", \"result\":{}}";
    private static final String RESULT_ERROR_LOGOUT = "{\"errCode\":-1, \"errMsg\":\"qq logout fail\", \"result\":{}}";
    private static final String RESULT_SUCCESS_LOGOUT = "{\"errCode\":0, \"errMsg\":\"qq logout success\", \"result\":{}}";

    /**
     * Optional parameters of the two-argument logout, keyed by its callback and read in
     * onLogoutFinish to choose between going back and reloading the page.
     */
    private Map<JsCallback, JSONObject> paramsMap = new HashMap<JsCallback, JSONObject>();

    /**
     * Codes posted to uiHandler: VIP info finished with the VIP type in arg1, payment success with
     * no payload, and order list loaded with the list in obj.
     */
    public static final int ACTIVITY_MESSAGE_GETVIPINFO_FINISH = 10003;
    public static final int ACTIVITY_MESSAGE_PAY_SUCCESS = 10004;
    public static final int ACTIVITY_MESSAGE_GET_VIP_ORDER_LIST_SUCCESS = 10005;

    /**
     * Set only by performLoginClick, so the login callbacks of this object can tell that a login
     * was started to continue a payment.
     */
    private boolean js_login = false;
    /**
     * Parameters of the latest openPay call, replayed by onLoginFinish when a payment had to wait
     * for a login.
     */
    JSONObject mMessageJsonObject;
    /**
     * Listener for the login chosen in the openPay dialog; it unregisters itself and clears this
     * field when that login ends.
     */
    LoginListener mAutoBuyListener;

    private ONAVIPOrderListModel mVipOrderListModel;
    /**
     * Static, so the cached order count is shared by all instances; reset to 0 on a successful
     * logout and updated by onLoadFinish.
     */
    private static int shopCount = 0;
    /**
     * Purchase source, mapped in openPayVip to the "openfrom" report value: 1 to 9, 2 to 3, 3 to
     * 5, 4 to 8, anything else to 0.
     */
    private int mPayType;

    /**
     * Both constructors differ only in the WebView type handed to the superclass; each stores the
     * pay type.
     */
    public HollywoodInteractJSApi(Activity activity, Handler handler, WebView webView, String jsInterfaceName, int payType) {
        super(activity, handler, webView, jsInterfaceName);
        mPayType = payType;
    }

    public HollywoodInteractJSApi(Activity activity, Handler handler, CustomWebView webView, String jsInterfaceName, int payType) {
        super(activity, handler, webView, jsInterfaceName);
        mPayType = payType;
    }

    @Override
    public void onLoginFinish(boolean needErrorTip, int from , int loginCancel, String loginResult) {
        // After a login started by performLoginClick, the stored OPEN_PAY callback is fetched and
        // openPay is rerun with the saved parameters, which stores the callback again; if no
        // callback is found, openPay returns at once.
        super.onLoginFinish(needErrorTip, from, loginCancel, loginResult);
        if (js_login) {
            JsCallback payCallback = getAndRemoveCallBack(OPEN_PAY);
            openPay(mMessageJsonObject, payCallback);
        }
        // Cleared on every finish, so a later unrelated login does not resume a payment.
        js_login = false;
    }

    @Override
    public void onLoginCancel(boolean from,int loginCancel) {
        super.onLoginCancel(from ,loginCancel);
        // A cancelled login that a payment was waiting on answers the page with the "cancel login"
        // error instead of a payment result.
        if (js_login) {
            jsCallbackException(getAndRemoveCallBack(OPEN_PAY), RESULT_ERROR_ERROR_LOGIN);
        }
        js_login = false;
    }

    @Override
    public void onGetUserVIPInfoFinish(int vipErrorCode, int vipType) {
        super.onGetUserVIPInfoFinish(vipErrorCode, vipType);
        // Passes the VIP type on to the activity; with no handler nothing is sent.
        if (uiHandler != null) {
            Message msg = uiHandler.obtainMessage(ACTIVITY_MESSAGE_GETVIPINFO_FINISH);
            msg.arg1 = vipType;
            uiHandler.sendMessage(msg);
        }
    }

    @Override
    public void onGetTickTotalFinish(int ticketCount) {
        super.onGetTickTotalFinish(ticketCount);
    }

    @Override
    public void onLogoutFinish(boolean from, int logout, int vipErrorCode) {
        super.onLogoutFinish(from,logout,vipErrorCode);

        // The callback is fetched before the result is checked, so both outcomes consume it.
        JsCallback callback = getAndRemoveCallBack(LOG_OUT);
        if (vipErrorCode == 0) {
            // 退出 QQ 成功
            shopCount = 0;
            if (callback != null) {
                try {
                    callback.apply(RESULT_SUCCESS_LOGOUT);
                    JSONObject params = paramsMap.get(callback);
                    // needBack defaults to true, so the one-argument logout and params without
                    // that key both leave the page with goBack; only an explicit false, as in
                    // {"needBack":false}, reloads the page with reinitH5.
                    if (params == null || params.optBoolean("needBack", true)) {
                        goBack(null);
                    } else {
                        reinitH5();
                    }
                } catch (Exception e) {
                    // Any exception from replying or navigating sends errCode 1 through the same
                    // callback.
                    callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
                }
            }
        } else {
            // 退出 QQ 失败
            jsCallbackException(callback, RESULT_ERROR_LOGOUT);
        }
    }

    /**
     *
     * Title:        openPay  Description:调用openPay支付
     * @param        jsCallback callback
     */
    @JsApiMethod
    public void openPay(JSONObject paramsObject, final JsCallback jsCallback) {
        // Without a callback there is nothing to answer, so the call is ignored and no state
        // changes.
        if (jsCallback == null) {
            return;
        }
        try {
            // Saved before any branch so that a login started later by openPayVip can replay this
            // request.
            mMessageJsonObject = paramsObject;
            callbackMap.put(OPEN_PAY, jsCallback);
            String serviceCode = null;
            String productId = null;
            String wxServiceCode = null;
            String wxProductId = null;
            int isAutoPay = 0;
            // Missing keys leave the codes and ids null and the auto-pay flag 0; only "ap" equal
            // to 1 turns it on, so {"id":"p1","ap":1} gives productId "p1" and autoPay true.
            if (paramsObject != null) {
                if (paramsObject.has("code")) {
                    serviceCode = paramsObject.optString("code");
                }
                if (paramsObject.has("id")) {
                    productId = paramsObject.optString("id");
                }
                if (paramsObject.has("ap")) {
                    isAutoPay = paramsObject.optInt("ap");
                }
                if (paramsObject.has("wx_code")) {
                    wxServiceCode = paramsObject.optString("wx_code");
                }
                if (paramsObject.has("wx_id")) {
                    wxProductId = paramsObject.optString("wx_id");
                }
            }
            boolean bNeedFinish = false;

            // Not logged in: the user picks QQ or WeChat login in a dialog, and the matching
            // product is bought once that login succeeds; the OPEN_PAY callback stays stored
            // meanwhile.
            if (!LoginManager.getInstance().isLogined()) {
                //未登录
                QQLiveKidApplication.getAppContext();

                // Final copies so the anonymous listeners below can capture them.
                final String finalQQServiceCode = serviceCode;
                final String finalQQProductId = productId;
                final boolean finalAutoPay = (isAutoPay == 1);
                final String finalWXServiceCode = wxServiceCode;
                final String finalWXProductId = wxProductId;
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Report value 1 means the QQ (positive) button, 2 the WeChat (negative)
                        // button, and 3 the neutral cancel button or any other which value.
                        String selected = "3";
                        if (which == DialogInterface.BUTTON_POSITIVE)
                        {
                            selected = "1";
                            // The listener acts only when needErrorTip is true; a finish with it
                            // false leaves the listener registered. Payment starts only when
                            // loginSuccess is 0.
                            mAutoBuyListener = new LoginListener() {

                                @Override
                                public void onLoginFinish(boolean needErrorTip, int from, int loginSuccess, String loginResult) {
                                    if (needErrorTip) {
                                        if (loginSuccess == 0) {
                                            openPayVip(finalQQServiceCode, finalQQProductId, finalAutoPay);
                                        }
                                        LoginManager.getInstance().unregister(this);
                                        mAutoBuyListener = null;
                                    }
                                }

                                @Override
                                public void onLogoutFinish(boolean from, int logout, int vipErrorCode) {

                                }

                                @Override
                                public void onLoginCancel(boolean from, int loginCancel) {
                                    LoginManager.getInstance().unregister(this);
                                    mAutoBuyListener = null;
                                }
                            };
                            LoginManager.getInstance().register(mAutoBuyListener);

                            LoginWaitingActivity.startQQLogin(LoginSource.HOLLYWOOD, true);
                        }
                        else if (which == DialogInterface.BUTTON_NEGATIVE)
                        {
                            selected = "2";
                            // Same flow as the QQ branch, but after a WeChat login it buys with
                            // the wx_code and wx_id values.
                            mAutoBuyListener = new LoginListener() {

                                @Override
                                public void onLoginFinish(boolean needErrorTip, int from, int loginSuccess, String loginResult) {
                                    if (needErrorTip) {
                                        if (loginSuccess == 0) {
                                            openPayVip(finalWXServiceCode, finalWXProductId, finalAutoPay);
                                        }
                                        LoginManager.getInstance().unregister(this);
                                        mAutoBuyListener = null;
                                    }
                                }

                                @Override
                                public void onLogoutFinish(boolean from, int logout, int vipErrorCode) {

                                }

                                @Override
                                public void onLoginCancel(boolean from, int loginCancel) {
                                    LoginManager.getInstance().unregister(this);
                                    mAutoBuyListener = null;
                                }
                            };
                            LoginManager.getInstance().register(mAutoBuyListener);

                            LoginWaitingActivity.startWXLogin(LoginSource.HOLLYWOOD, true);
                        }
                        ReportManager.reportUserEvent("hollywood_open_vip_list", "type", "1", "selected", selected);
                    }
                };

                // All three buttons share the listener above; the casts keep the
                // CommonDialogBuilder type through the chained setters.
                CommonDialogBuilder dialog = new CommonDialogBuilder(activity);
                dialog = (CommonDialogBuilder) dialog.setMessage(R.string.hollywood_openpay_list_title);
                dialog = (CommonDialogBuilder) dialog.setButton(DialogInterface.BUTTON_POSITIVE, R.string.hollywood_openpay_loginqq, listener);
                dialog = (CommonDialogBuilder) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, R.string.hollywood_openpay_loginwx, listener);
                dialog = (CommonDialogBuilder) dialog.setButton(DialogInterface.BUTTON_NEUTRAL, R.string.hollywood_openpay_cancel, listener);
                dialog = (CommonDialogBuilder) dialog.setButtonBackground(DialogInterface.BUTTON_POSITIVE, R.drawable.setting_parent_btn_bg);
                dialog = (CommonDialogBuilder) dialog.setButtonBackground(DialogInterface.BUTTON_NEGATIVE, R.drawable.setting_parent_btn_bg);
                dialog = (CommonDialogBuilder) dialog.setButtonBackground(DialogInterface.BUTTON_NEUTRAL, R.drawable.setting_parent_btn_bg);
                dialog = (CommonDialogBuilder) dialog.setCancelable(true);
                dialog = (CommonDialogBuilder) dialog.setButtonOrientation(2);
                dialog.setCanceledOnTouchOutside(true).show();
            } else if (!LoginManager.getInstance().isVip()) {
                QQLiveKidApplication.getAppContext();
                // Logged in without VIP: the product is chosen by login type and paid for, or the
                // request ends with an error when the chosen id is empty.
                int loginSource = LoginManager.getInstance().getLoginType();
                // 登录类型 2 为 QQ，否则使用微信的商品参数
                boolean bQQ = 2 == loginSource;
                // For example login type 1 with wx_id "w9" buys "w9" with wx_code; a QQ login
                // ignores the wx values.
                if (!bQQ) {
                    serviceCode = wxServiceCode;
                    productId = wxProductId;
                }
                boolean bAutoPay = (isAutoPay == 1);
                // A null or empty id for the chosen account type ends the request with an error
                // instead of starting a payment.
                bNeedFinish = TextUtils.isEmpty(productId);
                if (!bNeedFinish) {
                    openPayVip(serviceCode, productId, bAutoPay);
                }
            }
            else
            {
                // A VIP user can still buy; the steps match the non-VIP branch above.
                int loginSource = LoginManager.getInstance().getLoginType();
                boolean bQQ = 2 == loginSource;
                if (!bQQ) {
                    serviceCode = wxServiceCode;
                    productId = wxProductId;
                }
                boolean bAutoPay = (isAutoPay == 1);

                bNeedFinish = TextUtils.isEmpty(productId);
                if (!bNeedFinish) {
                    openPayVip(serviceCode, productId, bAutoPay);
                }
            }

            // Only the empty-id checks set this flag; the dialog branch leaves it false so the
            // callback stays pending for the payment.
            if (bNeedFinish) {
                JsCallback callback = getAndRemoveCallBack(OPEN_PAY);
                int errCode = -1;
                if (callback != null) {
                    try {
                        // Replies errCode -1 with message "id is null"; the result slot is filled
                        // with an empty string.
                        String resultValue = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", Integer.valueOf(errCode), "id is null", "");
                        callback.apply(resultValue);
                    } catch (JsCallback.JsCallbackException e) {
                        callbackToH5(jsCallback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading parameters or starting the flow answers errCode 1
            // through the original callback.
            callbackToH5(jsCallback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
        }
    }

    /**
     * Reports the buy click, then, when logged in, opens the Midas VIP payment and answers the
     * stored OPEN_PAY callback from its result; when not logged in it calls performLoginClick,
     * whose login finish reruns openPay.
     */
    final void openPayVip(String serviceCode, final String productId, boolean autoPay) {
        ReportManager.reportUserEvent("video_jce_pay_vip_good", "productId", productId);
        if (LoginManager.getInstance().isLogined()) { //登录成功
            switch (mPayType) {
                case 1:
                    ReportManager.reportUserEvent("hollywood_openpage_buy_click", "productId", productId, "jump_from", ReportHelper.getJumpFrom(), "openfrom", "9");
                    break;
                case 2:
                    ReportManager.reportUserEvent("hollywood_openpage_buy_click", "productId", productId, "jump_from", ReportHelper.getJumpFrom(), "openfrom", "3");
                    break;
                case 3:
                    ReportManager.reportUserEvent("hollywood_openpage_buy_click", "productId", productId, "jump_from", ReportHelper.getJumpFrom(), "openfrom", "5");
                    break;
                case 4:
                    ReportManager.reportUserEvent("hollywood_openpage_buy_click", "productId", productId, "jump_from", ReportHelper.getJumpFrom(), "openfrom", "8");
                    break;
                default:
                    ReportManager.reportUserEvent("hollywood_openpage_buy_click", "productId", productId, "jump_from", ReportHelper.getJumpFrom(), "openfrom", "0");
                    break;
            }

            AndroidPayModel.openVIPPay(activity, null, serviceCode, productId, autoPay, new IAPMidasPayCallBack() {
                @Override
                public void MidasPayNeedLogin() {
                    // Midas asking for a login takes the same path as performLoginClick, so
                    // openPay is replayed after the login.
                    performLoginClick();
                }

                @Override
                public void MidasPayCallBack(final APMidasResponse response) {
                    LogUtil.d(TAG, "PayOpenServiceCallBack" + (response == null ? "null" : (""+response.resultCode+" "+response.payState)));
                    // Success needs both resultCode and payState to be 0; anything else, a null
                    // response included, becomes the "pay vip fail" error.
                    if (response != null && response.resultCode == 0 && response.payState == 0) {
                        // 支付成功
                        LoginManager.getInstance().refreshVipInfo();
                        JsCallback callback = getAndRemoveCallBack(OPEN_PAY);
                        if (callback != null) {
                            try {
                                String resultValue = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", Integer.valueOf(0), "支付成功", "");
                                callback.apply(resultValue);
                            } catch (JsCallback.JsCallbackException e) {
                                e.printStackTrace();
                            }
                        }
                        ReportManager.reportUserEvent("hollywood_openvip_succ", "productId", productId, "jump_from", ReportHelper.getJumpFrom());

                        if (uiHandler != null) {
                            // The activity is notified after the page reply and the report;
                            // without a handler only the page learns of the success.
                            uiHandler.sendEmptyMessage(ACTIVITY_MESSAGE_PAY_SUCCESS);
                        }
                    } else {
                        JsCallback callback = getAndRemoveCallBack(OPEN_PAY);
                        jsCallbackException(callback, RESULT_ERROR_PAY_VIP);
                    }
                }
            });
        }
        else {
            performLoginClick();
        }
    }

    /**
     * Applies a reply to a possibly null callback and sends errCode 1 if applying throws; used for
     * errors and for the zero-count reply in performOrderNum.
     */
    final void jsCallbackException(JsCallback callback, String errorMsg) {
        if (callback != null) {
            try {
                callback.apply(errorMsg);
            } catch (Exception e) {
                callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            }
        }
    }

    @JsApiMethod
    public void logout(final JsCallback callback) {
        if (callback != null) {
            try {
                callbackMap.put(LOG_OUT, callback);
                performLogout();
            } catch (Exception e) {
                callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            }
        }
    }

    @JsApiMethod
    public void logout(final JSONObject params, final JsCallback callback) {
        if (callback != null) {
            if (params != null) {
                paramsMap.put(callback, params);
            }
            try {
                callbackMap.put(LOG_OUT, callback);
                performLogout();
            } catch (Exception e) {
                callbackToH5(callback, "{\"errCode\":1, \"errMsg\":\"app error\", \"result\":{}}");
            }
        }
    }

    @JsApiMethod
    public void getOrderNum(JsCallback callback) {
        if (callback != null) {
            // 更新回调
            callbackMap.put(GET_ORDER_NUM, callback);

            try {
                performOrderNum();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void performOrderNum() throws JsCallback.JsCallbackException {
        // With no user id the reply is a success with num 0, and no load starts.
        final String userId = LoginManager.getInstance().getUserId();
        if (!Utils.isEmpty(userId)) {
            JsCallback callback = getAndRemoveCallBack(GET_ORDER_NUM);
            if (callback != null) {
                // For example shopCount 3 gives {"errCode":0, "errMsg":"", "result":{"num":3}}.
                String resultValue = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", Integer.valueOf(0), "", "{\"num\":" + shopCount + "}");
                callback.apply(resultValue);
            }
            // Each call creates a new model that replaces any previous one, and this object
            // listens for its load result.
            mVipOrderListModel = ModelFactory.createONAVIPOrderListModel(userId);
            mVipOrderListModel.register(this);

            if (mVipOrderListModel != null) {
                mVipOrderListModel.refreshData();
            }
        } else {
            JsCallback callback = getAndRemoveCallBack(GET_ORDER_NUM);
            String resultValue = String.format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", Integer.valueOf(0), "", "{\"num\":0}");
            jsCallbackException(callback, resultValue);
        }
    }


    @Override
    public void onLoadFinish(BaseModel baseModel, int isSucc, boolean hasNextPage, boolean isFromCache) {
        // isSucc 0 means success here; other values are ignored and the old count stays.
        if (isSucc == 0) {
            if (mVipOrderListModel != null) {
                try {
                    int orderListCount = mVipOrderListModel.getOrderListCount();
                    // Only a changed count reinitialises the page: cached 0 and loaded 2 sets
                    // shopCount to 2 and calls reinitH5 with GET_ORDER_NUM, while an unchanged
                    // count does nothing.
                    if (orderListCount != shopCount) {
                        shopCount = orderListCount;
                        reinitH5(GET_ORDER_NUM);
                    }
                    // The list goes to the activity only when it is not empty.
                    if (uiHandler != null && !Utils.isEmpty(mVipOrderListModel.getDataList())) {
                        Message msg = uiHandler.obtainMessage(ACTIVITY_MESSAGE_GET_VIP_ORDER_LIST_SUCCESS);
                        msg.obj = mVipOrderListModel.getDataList();
                        uiHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When not logged in no dialog appears and the LOG_OUT callback stays stored, answered only by
     * a later onLogoutFinish. The logout action sits on the negative button, the positive button
     * has no listener, and the message depends on whether the login type is 2.
     */
    private void performLogout() {
        if (LoginManager.getInstance().isLogined()) { //登录成功
            new CommonDialogBuilder(activity)
                    .setMessage(LoginManager.getInstance().getLoginType() == 2 ? R.string.hollywood_exit_content : R.string.circle_content_confirm_exit_wx)
                    .setTitle(R.string.hollywood_exit_title)
                    .setButton(DialogInterface.BUTTON_NEGATIVE, R.string.hollywood_exit_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginManager.getInstance().logout();
                            ReportManager.reportUserEvent("video_jce_vip_btn_click", "state", "logout");
                        }
                    }).setButtonBackground(DialogInterface.BUTTON_NEGATIVE, R.drawable.setting_parent_btn_bg)
                    .setButton(DialogInterface.BUTTON_POSITIVE, R.string.hollywood_exit_negative, null)
                    .setButtonBackground(DialogInterface.BUTTON_POSITIVE, R.drawable.setting_parent_btn_bg)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }
    /**
     * js_login is set before the login starts so that this object's onLoginFinish resumes openPay;
     * the report value is "bind" when the login type is 1, otherwise "login".
     */
    public void performLoginClick() {
        js_login = true;
        LoginManager.getInstance().doLogin(activity, LoginSource.HOLLYWOOD);
        ReportManager.reportUserEvent("video_jce_vip_btn_click", "state", (LoginManager.getInstance().getLoginType() == 1 ? "bind" : "login"));
    }

    @Override
    @JsApiMethod
    public void openUrl(JSONObject params, JsCallback callback) {
        String url = null;
        if (params != null && params.has("url")) {
            url = params.optString("url");
        }
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, HollywoodH5Activity.class);
            intent.putExtra("url", url);
            intent.putExtra("style", params.optString("style"));
            if (url.startsWith("file://")) {
                // offline
                intent.putExtra("packageId", mPackageId);
            }

            activity.startActivity(intent);

            // close 为 "1" 时关闭当前页面
            if("1".equals(params.optString("close", "0")) && activity != null){
                try {
                    // Exceptions from finish are swallowed so the success reply is still sent.
                    activity.finish();
                }catch (Exception e) {
                }
            }
            callbackSuccessToH5(callback);
        } else {
            callbackParamError(callback);
        }
    }

    @Override
    @JsApiMethod
    public void refreshVipInfo(JsCallback callback) {
        LoginManager.getInstance().refreshVipInfo();
        callbackSuccessToH5(callback);
    }
}
