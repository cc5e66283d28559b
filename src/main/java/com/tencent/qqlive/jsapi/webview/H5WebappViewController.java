/*
 * Drives one H5WebappView: it decides whether a URL is loaded from the network or from an offline
 * package, tracks whether the page should be closed, and turns bridge and loader callbacks into
 * show, hide, close and back actions. open reads the URL's trust, file scheme and _bid package id.
 * A trusted URL with a package id makes PackageLoader open the package, which answers later
 * through openJsSuccess or openJsFail; other URLs load directly. The view reports navigation and
 * load events through the IHtml5LoadingListener methods, which update url, packageId and
 * needClose, while uiHander handles progress and back messages from the bridge on the main thread.
 */
package com.tencent.qqlive.jsapi.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.jsapi.acitvity.FileUploadHandler;
import com.tencent.qqlive.jsapi.api.InteractJSApi;
import com.tencent.qqlive.jsapi.api.WebUtils;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.net.NetworkUtils;

import app.core.web.webapp.OpenJsListener;
import app.core.web.webapp.PackageLoader;
import app.core.web.webapp.PathUtils;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.utils.FileUtils;

/**
 * 管理 H5WebappView 的页面加载、离线包打开与显示状态
 */

public class H5WebappViewController implements H5BaseView.IHtml5LoadingListener, OpenJsListener {
    /**
     * Current page URL. open skips a URL equal to it, and the override and special-URL callbacks
     * overwrite it.
     */
    private String url;
    /**
     * Taken from a _bid query parameter. A missing or empty _bid leaves the previous value in
     * place rather than clearing it.
     */
    private String packageId;
    //是否可信任的
    private boolean isTrustedUrl;
    /**
     * When true, openJsSuccess loads url itself instead of building a path inside the package
     * directory.
     */
    private boolean isLocalPath;
    private static final String LOCAL_URL_PREFIX = "file://";
    /**
     * Set by setCloseState after an offline or failed load and cleared by setOpenState; callers
     * read it through isNeedClose.
     */
    private boolean needClose = false;
    /**
     * Set once a page finishes loading and never reset, so from then on remote package failures no
     * longer trigger the close state.
     */
    private boolean loadSuc = false;


    private H5WebappView html5View;


    /**
     * Bound to the main looper, so messages the bridge sends through setUiHandler run on the UI
     * thread; onDestroy drops any that are still queued.
     */
    private Handler uiHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 显示或隐藏加载进度
                case 10001:
                    if (html5View != null) {
                        // An arg1 of 1 shows the waiting progress; any other value hides it.
                        html5View.showWaitingProgress(1 == msg.arg1);
                    }
                    break;
                // 请求返回或关闭
                case 10002:
                    back();
                    break;
            }
        }
    };
    private OnVisibilityListener onVisibilityListener = null;


    public H5WebappViewController(Context context) {
        html5View = new H5WebappView(context);
        html5View.setUiHandler(uiHander);
        html5View.setHtmlLoadingListener(this);

        // Close, hide and show requests from page script go to onVisibilityListener. Each returns
        // true whether or not a listener is set.
        html5View.setWebViewOperationInterface(new InteractJSApi.JsApiWebViewOperation() {
            @Override
            public boolean closeH5InJsapi() {
                if (onVisibilityListener != null) {
                    onVisibilityListener.onCloseH5();
                }
                return true;
            }

            @Override
            public boolean hideH5InJsapi() {
                if (onVisibilityListener != null) {
                    onVisibilityListener.onHideH5();
                }
                return true;
            }

            @Override
            public boolean showH5InJsapi() {
                if (onVisibilityListener != null) {
                    onVisibilityListener.onShowH5();
                }
                return true;
            }
        });
        if (context instanceof Activity) {
            setActivity((Activity) context);
        }
    }

    private void back() {
        // Goes back in web history while there is any. Only when none is left is the owner asked
        // to go back, with byNav true; setCloseState uses false instead.
        if (html5View != null && html5View.canGoBack()) {
            html5View.goBack();
        } else if (onBackListener != null) {
            onBackListener.onBack(true);
        }
    }

    /**
     * 去掉参数、锚点和 file:// 协议头
     */
    private String getPathFromLocalUrl(String url) {
        String path = null;
        if (null != url) {
            String[] temp = url.split("\\?");
            String targetUrl = temp.length > 0 ? temp[0] : null;
            temp = targetUrl.split("#");
            targetUrl = temp.length > 0 ? temp[0] : null;

            if (targetUrl.startsWith(LOCAL_URL_PREFIX)) {
                targetUrl = targetUrl.substring(LOCAL_URL_PREFIX.length());
            }
            path = targetUrl;
        }
        return path;
    }

    private void initParam() {
        try {
            // Exceptions are swallowed, so any flag not reached before the failure keeps its
            // previous value.
            isTrustedUrl = WebUtils.isTrustedUrl(url);
            isLocalPath = url.startsWith("file:");
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String bid = uri.getQueryParameter("_bid");
                if (!TextUtils.isEmpty(bid)) {
                    packageId = bid;
                }
            }
        } catch (Exception e) {
        }
    }

    private void loadUrl(String url) {
        // The close state and owner notification come first, but the view is asked to load the URL
        // whether or not the network is available.
        if (!NetworkUtils.isNetworkAvailable()) {
            setCloseState();
        } else {
            setOpenState();
        }
        if (html5View != null) {
            html5View.loadUrl(url);
        }
    }

    /**
     * 可信任且带有包id时打开离线包，否则直接加载url
     */
    private void openWebappPage(String url) {
        // Both conditions are needed. A trusted URL without _bid, or an untrusted one with _bid,
        // is loaded as a plain URL.
        if (isTrustedUrl && !TextUtils.isEmpty(packageId)) {
            PackageLoader.getInstance().openPackage(packageId, this);
        } else {
            loadUrl(url);
        }

    }

    private void setCloseState() {
        needClose = true;
        // byNav false tells the owner the close comes from a failed or offline load, not from a
        // back navigation.
        if (onBackListener != null) {
            onBackListener.onBack(false);
        }
    }

    private void setOpenState() {
        needClose = false;
    }

    /**
     * 处理特殊的URL
     */
    private void startSpecialUrl(String url) {
        this.url = url;
        try {
            Uri uri = Uri.parse(url);

            // A file URL is resolved inside the current package, and PackageLoader again answers
            // through openJsSuccess or openJsFail. Any other scheme is handed to the system with
            // ACTION_VIEW from the top activity; nothing starts when there is no top activity.
            if ("file".equals(uri.getScheme())) {
                isLocalPath = true;
                PackageLoader.getInstance().openPackageFile(packageId, getPathFromLocalUrl(url), this);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The new-task flag lets the intent start outside the current task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ActivityListManager.getTopActivity() != null) {
                    ActivityListManager.getTopActivity().startActivity(intent);
                }
            }

        } catch (Throwable e) {
        }

    }

    public View getView() {
        return html5View;
    }

    public boolean isNeedClose() {
        return needClose;
    }

    public void onDestroy() {
        if (html5View != null) {
            html5View.onDestroy();
        }
        if (uiHander != null) {
            // Clearing every queued message keeps pending progress or back messages from reaching
            // the view after it is destroyed.
            uiHander.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onOverrideUrl(Message message) {
        String targetUrl = (String) message.obj;
        // Returns early when CollectionUtils.isEmpty reports the URL empty. Unlike open, there is
        // no equality check, so the same URL is opened again.
        if (CollectionUtils.isEmpty(targetUrl)) {
            return;
        }
        this.url = targetUrl;
        try {
            Uri uri = Uri.parse(targetUrl);
            if (uri != null) {
                String bid = uri.getQueryParameter("_bid");
                if (!TextUtils.isEmpty(bid)) {
                    packageId = bid;
                }
            }
            isTrustedUrl = WebUtils.isTrustedUrl(targetUrl);
            isLocalPath = url.startsWith("file:");
            openWebappPage(targetUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageFinished(Message message, boolean condition) {
        // A true condition counts as a failed finish and sets the close state. Otherwise the page
        // counts as loaded, which also ends closing on later remote package failures.
        if (condition) {
            setCloseState();
        } else {
            loadSuc = true;
            setOpenState();
        }
    }



    @Override
    public void onPageLoadProgress(Message message) {

    }

    @Override
    public void onPageRetry(Message message) {

    }


    @Override
    public void onReceiveError(Message message) {
        setCloseState();
    }

    @Override
    public void onPageStarted(Message message) {

    }

    @Override
    public void onReceiveTitle(Message message) {

    }

    @Override
    public void onStartSpecialUrl(Message message) {
        String targetUrl = (String) message.obj;
        // message.obj carries the URL; an empty one is ignored before startSpecialUrl updates
        // this.url.
        if (CollectionUtils.isEmpty(targetUrl)) {
            return;
        }
        startSpecialUrl(targetUrl);
    }


    public void onResume() {
        if (html5View != null) {
            html5View.onResume(false);
        }
    }

    public void onPause() {
        if (html5View != null) {
            html5View.onPause();
        }
    }

    public void open(String url) {
        // A null URL, or one equal to the URL already held, does nothing. Because the override
        // callback also writes this.url, a URL the page has already navigated to is not reloaded.
        if (url != null && !url.equals(this.url)) {
            this.url = url;
            //先初始化参数
            initParam();
            // With a package id, the id is given to the bridge and openWebappPage still checks
            // trust. For example, an untrusted URL carrying _bid reaches openWebappPage and is
            // then loaded as a plain URL.
            if (!TextUtils.isEmpty(packageId)) {
                html5View.setPackageId(packageId);
                openWebappPage(url);
            } else {
                loadUrl(this.url);
            }
        }
    }

    @Override
    public void openJsFail(String packageId, boolean isLocal, int errorCode) {
        // A local failure falls back to loading url directly. A remote failure closes only if no
        // page has loaded yet, and then shows the waiting progress.
        if (!isLocal) {
            if (!loadSuc) {
                setCloseState();
                html5View.showWaitingProgress(true);
            }
        } else {
            loadUrl(url);
        }
    }

    @Override
    public void openJsSuccess(String filePath) {
        String urlToLoad = null;
        if (isLocalPath) {
            urlToLoad = this.url;
        } else {
            if (!TextUtils.isEmpty(url)) {
                urlToLoad = PathUtils.getPackageDir(filePath) + url.substring(url.lastIndexOf("/") + 1);
            } else {
                // With no url at all, the package's default page is used instead.
                urlToLoad = PathUtils.getDefaultPagePath(filePath);
            }

            // The existence check ignores any query string. A missing file falls back to loading
            // url from the network.
            if (!FileUtils.fileExists(urlToLoad != null && urlToLoad.contains("?") ? urlToLoad.substring(0, urlToLoad.indexOf("?")) : urlToLoad)) {
                loadUrl(url);
                return;
            }
            if (!TextUtils.isEmpty(urlToLoad)) {
                urlToLoad = LOCAL_URL_PREFIX + urlToLoad;
            }
        }
        if (!TextUtils.isEmpty(urlToLoad)) {
            setOpenState();
            if (html5View != null) {
                html5View.loadUrl(urlToLoad);
            }
        } else {
            // An empty path leaves nothing to load, so the close state is set and a retry message
            // is shown in the view.
            setCloseState();
            html5View.showErrorInfo(QQLiveKidApplication.getAppContext().getResources().getString(R.string.data_load_fail_retry));
        }
    }

    public void setActivity(Activity activity) {
        html5View.setActivity(activity);
    }

    private OnBackListener onBackListener;


    public void setOnBackListener(OnBackListener l) {
        onBackListener = l;
    }


    /**
     * 设置WebView背景色
     */
    public void setWebViewBackgroundColor(int color) {
        html5View.setWebViewBackgroundColor(color);
    }

    public void setOnVisibilityListener(OnVisibilityListener onVisibilityListener) {
        this.onVisibilityListener = onVisibilityListener;
    }


    public void setUploadHandler(FileUploadHandler uploadHandler) {
        html5View.setUploadHandler(uploadHandler);
    }


    /**
     * byNav is true when back was requested with no web history left, and false when a load failed
     * or the network was unavailable.
     */
    public interface OnBackListener {
        void onBack(boolean byNav);
    }


    /**
     * Receives the page's close, hide and show requests from the bridge; H5FloatViewController is
     * one implementation that acts on them.
     */
    public interface OnVisibilityListener {

        void onShowH5();

        void onHideH5();

        void onCloseH5();
    }
}
