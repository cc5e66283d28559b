/*
 * Launches and hosts a web page activity. startH5Activity packs the target URL and display options
 * into an action URL carried as an Intent extra; the base class parses it in onCreate, before
 * setupWebView here connects the H5WebappView to this activity's listeners, upload handler and UI
 * handler. postDataAndGetId serializes the shared PostDataManager data as Base64 inside a form
 * body and POSTs it to postDataUrl under a new random id. buildResultJson wraps the same data in a
 * JSON string. onDestroy detaches the listeners that setupWebView attached.
 */
package com.tencent.qqlive.jsapi.acitvity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.android.autosize.internal.CancelAdapt;
import com.tencent.midas.control.APMidasPayHelper;
import com.tencent.qqlive.jsapi.webview.H5WebappView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.setting.vipfilter.PayFilterActivity;

import base.core.app.data.PostDataManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONObject;

public class H5Activity extends H5BaseActivity implements CancelAdapt {

    /**
     * Endpoint used by postDataAndGetId; it is public and non-final, so any caller can change it
     * before a request.
     */
    public static String postDataUrl = "https://postdata.example/app_postdata";

    public static String buildPostBody(String id){

        try {
            // Base64.DEFAULT output can contain '+', '/', '=' and line breaks, and URLEncoder
            // percent-encodes all of them so the data field stays intact. The UUID id is inserted
            // as is, since its hex digits and hyphens need no encoding.
            String base64Data = Base64.encodeToString(PostDataManager.getInstance().getPostData().toString().getBytes(), Base64.DEFAULT);
            return "postid=" + id + "&data=" + URLEncoder.encode(base64Data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as getPostData returning null, yields an empty body, which
        // postDataAndGetId still sends.
        return "";
    }

    /**
     * Produces {"errCode":0,"result":<post data>}, or an empty string if building the JSON throws.
     */
    public static String buildResultJson(){
        try {
            JSONObject result = new JSONObject();
            result.put("errCode", 0);
            result.put("result", PostDataManager.getInstance().getPostData());
            return result.toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static void startH5Activity(Context context, String url, String layout, int h5Style, String startTitle, int xqeMode, String ext) {
        Intent i = new Intent(context, H5Activity.class);
        try {
            String actionUrl = "txchild://app.example/Html5Activity?url=" + URLEncoder.encode(url, "UTF-8");
            // Always portrait, so parseIntent requests a portrait orientation for every launch
            // made through here.
            actionUrl += "&orientation=portrait";
            actionUrl += "&H5_STYLE=" + h5Style;
            if(startTitle != null){
                actionUrl += "&title=" + startTitle;
            }
            // Only mode 1 adds the flag; parseIntent falls back to 0 when the parameter is absent.
            if(xqeMode == 1){
                actionUrl += "&xqe_data_mode=1";
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application.
            if(!(context instanceof Activity)){
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The base class reads this into fromPayFilter, which makes clearLoginState start a
            // login if the user is not logged in when the page is left.
            if(context instanceof PayFilterActivity){
                i.putExtra("FROM_PAY_FILTER", true);
            }

            i.putExtra("actionUrl", actionUrl);
            i.putExtra("ext", ext);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as startH5Activity with h5Style 0, which setupWebView maps to the second background
     * color.
     */
    public static void startH5ActivityDefaultStyle(Context context, String url, String layout, String startTitle, int xqeMode, String ext) {
        startH5Activity(context, url, layout, 0, startTitle, xqeMode, ext);
    }

    public static String postDataAndGetId(){

        // The network I/O below is synchronous. On Android's main thread it throws, the catch
        // absorbs the exception, and the id comes back with nothing posted.
        String id = UUID.randomUUID().toString();
        byte[] data = buildPostBody(id).getBytes();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(postDataUrl).openConnection();
            conn.setConnectTimeout(3000); //设置超时时间
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);//设置不要缓存
            //设置请求头消息
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            //获取conn的输出流，往服务器端写消息
            OutputStream os = conn.getOutputStream();
            os.write(data);
            // Reading the response code makes the request actually complete; the status itself is
            // not checked.
            conn.getResponseCode();

        }catch (Exception e){
            e.printStackTrace();
        }
        // The id is returned whether or not the POST succeeded.
        return id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void setupWebView() {
        // Runs from initViews after setContentView, so the view exists only if getLayoutId's
        // layout contains html5_view; otherwise the method returns early and webView stays null.
        webView = (H5WebappView) findViewById(R.id.html5_view);
        if (webView == null) {
            return;
        }
        // The fields passed in below were filled by parseIntent. jsApi and uiHandler were created
        // earlier in onCreate, before initViews.
        webView.initWebView();
        webView.setIsUserCache(useCache);
        webView.setUserAgent(userAgent);
        webView.setIsOutWeb(isOutWeb);
        webView.setDownloadListener(this);
        webView.setUploadHandler(jsApi);
        webView.setHtmlLoadingListener(this);
        webView.setNeedAutoPlay(autoPlay);
        ((H5WebappView)webView).setOnWebInterfaceListenerForOutweb(this);
        ((H5WebappView)webView).setPackageId(packageId);
        ((H5WebappView)webView).setUiHandler(uiHandler);

        webView.setIsNeedShowLoadingView(false);
        // A non-empty _bid, taken from the action URL or from the page URL's own query, marks the
        // page as a local package.
        webView.setIsLocalPackage(!TextUtils.isEmpty(packageId));

        // h5Style comes from H5_STYLE. A value of 1 picks the first color; any other value,
        // including the default 0, picks the second.
        if(h5Style == 1){
            webView.setWebViewBackgroundColor(getResources().getColor(R.color.cffaf6e));
        }else {
            webView.setWebViewBackgroundColor(getResources().getColor(R.color.c66c7ef));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ona_activity_qqlive_browser;
    }

    @Override
    protected void onDestroy() {

        // super.onDestroy runs first and already calls webView.onDestroy, so the listeners are
        // detached from an already destroyed view.
        super.onDestroy();
        if (webView != null) {
            webView.setDownloadListener(null);
            webView.setUploadHandler(null);
            webView.setHtmlLoadingListener(null);
            ((H5WebappView) webView).setOnWebInterfaceListenerForOutweb(null);
            ((H5WebappView) webView).setUiHandler(null);

            webView = null;
        }
        // The pay helper's static activity reference is cleared only when it points at this
        // instance, so a reference set by another activity stays in place.
        Activity activityContext = APMidasPayHelper.staticActivityContext;
        if (activityContext != null && activityContext == this) {
            APMidasPayHelper.staticActivityContext = null;
        }
    }

}
