/*
 * Chrome client for the system WebView that adds full-screen playback of in-page video, alert
 * interception and forwarding of progress and title, on top of file upload and the JS bridge. The
 * activity is held through a WeakReference. Each method that needs it fetches it again and either
 * skips its work or falls back to the superclass once it is gone. Showing a custom view moves it
 * into a container supplied by the caller, hides the web view, and forces landscape and immersive
 * mode; hiding the view undoes this.
 */
package com.tencent.qqlive.jsapi.webclient.sys;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tencent.qqlive.jsapi.acitvity.FileUploadHandler;
import com.tencent.qqlive.jsapi.api.JsApiInterface;
import com.tencent.qqlive.jsapi.webclient.callback.WebChromeClientCallback;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.ConfigManager;

import java.lang.ref.WeakReference;

public class SysWebChromeClient extends FileUploadInjectedChromeClient {

    /**
     * Receives the video view while it is full screen; without it, the custom-view calls go to the
     * superclass.
     */
    private FrameLayout videoviewFullContainer;
    //视频全屏参数
    private View xCustomView;
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    /**
     * Weak, so this client does not keep the activity alive; get() may return null at any time.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Any view is accepted here. While it is null, the custom-view calls go to the superclass.
     */
    private View webview;

    private View xprogressvideo;

    // 视频放完后的图片
    private Bitmap xdefaltvideo;
    /**
     * Must be non-null, because the progress and title callbacks post to it without checking.
     */
    private Handler handler;
    private WebChromeClientCallback mWebChromeClientCallback;

    //是否开启 h5 全屏播放 1开启 非1 关闭
    private boolean isFullScreenEnable = ConfigManager.getInt("html5_full_screen_enale", 1) == 1;

    /**
     * isFullScreenEnable is read once per instance from config, where 1 (the default) means
     * enabled. isFullScreen records the last mode applied, so a repeat call with the same value is
     * ignored.
     */
    private boolean isFullScreen = false;

    public SysWebChromeClient(Activity context, String interfaceName, JsApiInterface jsApiInterface , Handler handler, FileUploadHandler uploadHandler) {
        super(context, interfaceName, jsApiInterface ,uploadHandler);
        this.handler = handler;
        this.activityRef = new WeakReference<>(context);
    }

    private void hideSystemBars() {
        if (Build.VERSION.SDK_INT >= 11) {
            Activity activity = activityRef.get();
            if (activity != null) {
                final int flags = android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        android.view.View.SYSTEM_UI_FLAG_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    private void setFullScreenMode(final boolean enable) {
        int version = Build.VERSION.SDK_INT;
        if (isFullScreen == enable) {
            return;
        }
        if (enable) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                if (version >= 11) {
                    // The listener hides the bars again on every visibility change while in full
                    // screen.
                    activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            if (enable) {
                                hideSystemBars();
                            }
                        }
                    });
                }
            }

            // Runs outside the null check, but hideSystemBars checks the activity again itself.
            hideSystemBars();

        } else {
            Activity activity = activityRef.get();
            if (activity != null) {
                WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                if (version >= 11) {
                    // Removed before the UI is shown; otherwise its callback would hide the bars
                    // again.
                    activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
                    showSystemUI();
                }
            }
        }
        // Recorded even when the activity was gone and no window change was made.
        isFullScreen = enable;
    }


    private void showSystemUI() {
        if (Build.VERSION.SDK_INT >= 11) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    //视频播放要用的图片
    @Override
    public Bitmap getDefaultVideoPoster() {
        Activity activity = activityRef.get();
        // Falls back to the default poster when there is no activity to load resources from or
        // full screen is off.
        if (!isFullScreenEnable || activity == null) {
            return super.getDefaultVideoPoster();
        }
        // Decoded once and cached; a failed decode returns null and is retried on the next call.
        if (xdefaltvideo == null) {
            try {
                xdefaltvideo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.h5_player_bg);
            } catch (Throwable e) {
            }
        }
        return xdefaltvideo;
    }

    //视频加载时进程loading
    @Override
    public View getVideoLoadingProgressView() {
        Activity activity = activityRef.get();

        if (!isFullScreenEnable || activity == null ) {
            return super.getVideoLoadingProgressView();
        }

        if (xprogressvideo == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            xprogressvideo = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return xprogressvideo;
   }

    public boolean inCustomView() {
        return (xCustomView != null);
    }

    public void hideCustomView() {
        onHideCustomView();
    }

    public void setVideoviewFullContainer(FrameLayout videoviewFullContainer) {
        this.videoviewFullContainer = videoviewFullContainer;
    }

    @Override
    public void onHideCustomView() {
        Activity activity = activityRef.get();

        // Any missing piece sends the call to the superclass instead.
        if ( activity == null || videoviewFullContainer == null || webview == null || !isFullScreenEnable ) {
            super.onHideCustomView();
            return;
        }


        try {
            // When nothing was shown by this class, the window is left alone; the catch below
            // discards any exception from these steps.
            if (xCustomView == null) {
                return;
            }
            //退出全屏方向修改
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Portrait mode and the normal window come first, then the view is removed, the page
            // is told it was hidden, and the web view is shown again.
            setFullScreenMode(false);

            xCustomView.setVisibility(View.GONE);

            videoviewFullContainer.removeView(xCustomView);
            xCustomView = null;
            videoviewFullContainer.setVisibility(View.INVISIBLE);
            xCustomViewCallback.onCustomViewHidden();
            webview.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }
    }

    @Override
    public void onShowCustomView(View view,
                                 CustomViewCallback customViewCallback) {
        Activity activity = activityRef.get();

        if ( videoviewFullContainer == null || webview == null || !isFullScreenEnable || activity == null ) {
            super.onShowCustomView(view, customViewCallback);
            return;
        }

        //全屏时方向修改
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Orientation, window mode and hiding the web view happen before the duplicate check, so
        // they also apply when a second view is refused.
        setFullScreenMode(true);

        webview.setVisibility(View.GONE);

        // if a view already exists then immediately terminate the new one
        if (xCustomView != null) {
            // The new view is refused at once and the first one stays shown.
            customViewCallback.onCustomViewHidden();
            return;
        }

        videoviewFullContainer.addView(view);//视频的View
        xCustomView = view;
        xCustomViewCallback = customViewCallback;
        videoviewFullContainer.setVisibility(View.VISIBLE);
    }

    public void setWebview(View webview) {
        this.webview = webview;
    }

    @Override
    public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
        // A true result from the host callback cancels the alert and returns true, so no dialog
        // appears; otherwise default handling runs.
        if (mWebChromeClientCallback != null && mWebChromeClientCallback.onSysJsAlert(webView, s, s1, jsResult)) {
            jsResult.cancel();
            return true;
        } else {
            return super.onJsAlert(webView, s, s1, jsResult);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // The superclass runs first, so JS injection happens before progress is posted as message
        // what 5 with the percentage in arg1.
        super.onProgressChanged(webView, newProgress);
        Message message = handler.obtainMessage(5);
        message.arg1 = newProgress;
        message.sendToTarget();
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Posts the title as the obj of message what 11.
        Message message = handler.obtainMessage(11);
        message.obj = title;
        message.sendToTarget();
    }

    public void setWebChromeClientCallback(WebChromeClientCallback callback) {
        this.mWebChromeClientCallback = callback;
    }
}
