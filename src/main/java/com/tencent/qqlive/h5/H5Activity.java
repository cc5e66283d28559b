/*
 * Hosts H5 pages in a web view and offers static entry points for opening them and for reporting
 * XQE data to the ad service. The jumpToH5 overloads all lead into the eight-argument version.
 * That version encodes the page URL and its options into a txchild action URL, which is passed as
 * an intent extra. onNewIntent hands a new intent to initParam and reloads mUrl. The lifecycle
 * callbacks wire the web view's listeners in initWebView, forward pause and resume to it, and
 * detach it in onDestroy; touch and configuration events are reported to EventCollector.
 */
package com.tencent.qqlive.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;

import com.android.autosize.internal.CancelAdapt;
import com.tencent.midas.control.APMidasPayHelper;
import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetHttpMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.accountdetection.AccountDetectionActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.cny.CNYActivity;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONObject;

/**
 * H5页面
 */
public class H5Activity extends H5BaseActivity implements CancelAdapt {
    private static final String TAG = "H5Activity";
    private static final String IS_FROM_TPNS = "is_from_tpns";
    /**
     * Endpoint that submitPostData posts the form body to; it is a public, non-final static, so it
     * can be reassigned before a post.
     */
    public static String KID_AD_URL = "https://kid-report.example/app_postdata";
    /**
     * Milliseconds that onCreate waits before showing the account-detection screen.
     */
    private static final int DELAY_TIME = 1000;
    /**
     * Value of the account_detection extra, read in onCreate and handed to
     * AccountDetectionActivity after the delay; it is null when the extra is absent.
     */
    private String mAccountDetection;

    /**
     * Posted on KidEventBus from onDestroy so that subscribers learn an H5 page has closed; it
     * carries no data.
     */
    public static class FinishH5Event {

    }

    /**
     * 广告需要的xqe信息
     */
    public static String getRequestData(String postId) {
        // The result has the shape postid=<uuid>&data=<URL-encoded Base64 of the XQE data>.
        // Base64.DEFAULT adds line breaks, which URL encoding turns into %0A. Any exception leaves
        // the result as an empty string.
        String result = "";
        try {
            String encodedXQEData = Base64.encodeToString(XQEDataManager.getInstance().getXqeData().toString().getBytes(), Base64.DEFAULT);
            result = "postid=" + postId + "&data=" + URLEncoder.encode(encodedXQEData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过jsBridge获取xqe信息
     */
    public static String getRequestXqeDataByJs() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // errCode 0, with the XQE data under result, forms the reply for the JS bridge; a JSON
            // error returns an empty string instead.
            jsonObject.put("errCode", 0);
            jsonObject.put("result", XQEDataManager.getInstance().getXqeData());

            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 打开Html5Activity
     */
    public static void jumpToH5(Context context, String url) {
        // Uses these defaults: portrait orientation, style 0 and no title. Type 1 adds
        // xqe_data_mode=1, and there is no extra data or account-detection value.
        jumpToH5(context, url, "portrait", 0, null, 1, null, null);
    }

    /**
     * 从活动中心拉起H5页面
     */
    public static void jumpToH5FromActivityCenter(Context context) {
        // Does nothing when no club jump URI is set; otherwise the URI goes to ActionManager
        // rather than opening this activity directly.
        if (AppFormatModel.getInstance().getClubJumbUri() == null) {
            return;
        }
        ActionManager.doKidAction(AppFormatModel.getInstance().getClubJumbUri(), context);
    }

    /**
     * 广告申请post上报,post的返回值返回postId
     */
    public static String submitPostData() {
        // The UUID is created before the request and returned whether or not the post succeeds, so
        // callers get an id even when the network fails.
        String postId = UUID.randomUUID().toString();
        String postString = getRequestData(postId);
        byte[] postByte = postString.getBytes();
        try {
            URL url = new URL(KID_AD_URL);
            HttpURLConnection conn = (HttpURLConnection) NetHttpMonitor.openConnection(url);
            conn.setConnectTimeout(3000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(postByte.length));
            OutputStream os = conn.getOutputStream();
            os.write(postByte);
            // getResponseCode sends the request and waits for the reply; its value is not used,
            // and any exception is only printed.
            conn.getResponseCode();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return postId;
    }


    @Override
    protected void initWebView() {
        mWebView = findViewById(R.id.html5_view);
        if (mWebView == null) {
            return;
        }
        mWebView.setDownloadListener(this);
        mWebView.setUploadHandler(mUploadHandler);
        mWebView.setHtmlLoadingListener(this);
        mWebView.setNeedAutoPlay(mNeedAutoPlay);
        mWebView.setOnWebInterfaceListenerForOutweb(this);

        // CNYActivity subclasses keep their own background; style 1 uses one color and every other
        // style uses the home background.
        if (!(this instanceof CNYActivity)) {
            if (mH5Style == 1) {
                mWebView.setWebViewBackgroundColor(getResources().getColor(R.color.cffaf6e));
            } else {
                mWebView.setWebViewBackgroundColor(getResources().getColor(R.color.home_bg));
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.ona_activity_qqlive_browser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying action=refresh reloads the current page.
        if (data != null && TextUtils.equals("refresh", data.getStringExtra("action"))) {
            mWebView.refresh();
        }
    }

    @Override
    public void onCrash() {
        finish();
    }

    /**
     * 页面入口Activity onCreate 处理
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            mAccountDetection = getIntent().getStringExtra("account_detection");
        }
        // The account-detection screen is shown one second after creation, through the
        // application's delayed post rather than this activity's handler.
        QQLiveKidApplication.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountDetectionActivity.showPortrait(H5Activity.this, mAccountDetection);
            }
        }, DELAY_TIME);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listeners are cleared and mWebView is set to null so that the view no longer
        // references this activity.
        KidEventBus.post(new FinishH5Event());
        if (mWebView != null) {
            mWebView.setDownloadListener(null);
            mWebView.setUploadHandler(null);
            mWebView.setHtmlLoadingListener(null);
            mWebView.setOnWebInterfaceListenerForOutweb(null);
            mWebView = null;
        }

        // The payment helper keeps a static activity context, which is cleared only while it still
        // points to this activity, so a newer activity's value is left alone.
        if (APMidasPayHelper.staticActivityContext != null && APMidasPayHelper.staticActivityContext == this) {
            APMidasPayHelper.staticActivityContext = null;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this, intent);
        super.onNewIntent(intent);
        // Parses the new intent and reloads mUrl in the same activity instance.
        initParam(intent);
        loadUrl(mUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume(false);
    }

    public static void jumpToH5(Context context, String url, String orientation, String title, int type, String html5Data, String accountDetection) {
        // Same as the eight-argument version with h5Style 0.
        jumpToH5(context, url, orientation, 0, title, type, html5Data, accountDetection);
    }


    /**
     * 打开Html5Activity
     */
    public static void jumpToH5(Context context, String url, String orientation, int h5Style, String title, int type, String html5Data, String accountDetection) {
        Intent intent = new Intent(context, H5Activity.class);
        try {

            // Only the page url is URL-encoded, so its own query string stays inside the url
            // parameter.
            String actionUrl = "txchild://v.qq.com/Html5Activity?url=" + URLEncoder.encode(url, "UTF-8");

            // An empty or 'auto' orientation falls back to portrait.
            if (TextUtils.isEmpty(orientation) || orientation.equalsIgnoreCase("auto")) {
                orientation = "portrait";
            }
            actionUrl += "&orientation=" + orientation;
            actionUrl += "&H5_STYLE=" + h5Style;
            if (title != null) {
                actionUrl += "&title=" + title;
            }
            if (type == 1) {
                actionUrl += "&xqe_data_mode=1";
            }

            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if (context instanceof PayFilterActivity) {
                intent.putExtra("FROM_PAY_FILTER", true);
            }
            intent.putExtra("actionUrl", actionUrl);
            intent.putExtra("ext", html5Data);
            intent.putExtra("account_detection", accountDetection);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is called twice around dispatch: first before it with handled false, then
        // after it with the real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        final boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
