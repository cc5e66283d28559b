/*
 * Shows a web page as a floating layer over an activity by wrapping one H5WebappViewController and
 * placing its view in the activity's content frame. Show, hide and close requests from the page
 * pass through the inner controller's visibility listener, are acted on here and are then relayed
 * to an optional OnH5VisibilityListener. A show request attaches the view the first time and makes
 * it visible. A hide request only makes it invisible, so it stays attached. A close request hides
 * it, schedules its removal, destroys the inner controller and then notifies the listener.
 */
package com.tencent.qqlive.jsapi.webview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.base.log.LogHelper;

/**
 * H5浮窗
 *
 */

public class H5FloatViewController {
    private final static String TAG = "H5FloatViewController";


    private String mUrl;
    private Activity mActivity;
    private Handler mHandler;
    private H5WebappViewController mH5WebappViewController;
    private ViewGroup mRootView;

    private OnH5VisibilityListener onH5VisibilityListener;


    public H5FloatViewController(Activity activity) {
        mActivity = activity;
        mHandler = new Handler();
        mH5WebappViewController = new H5WebappViewController(activity);
        mH5WebappViewController.setActivity(activity);
        mH5WebappViewController.setOnVisibilityListener(new H5WebappViewController.OnVisibilityListener() {
            @Override
            public void onCloseH5() {
                LogHelper.log(TAG, "onCloseH5");
                close();
            }

            @Override
            public void onHideH5() {
                LogHelper.log(TAG, "onHideH5");
                // Hiding keeps the view attached, so a later show request only has to make it
                // visible again.
                mH5WebappViewController.getView().setVisibility(View.INVISIBLE);
                if(onH5VisibilityListener != null) {
                    onH5VisibilityListener.onHideH5();
                }
            }

            @Override
            public void onShowH5() {
                LogHelper.log(TAG, "onShowH5");
                // The view is attached lazily on the first show request. The parent check stops a
                // second show from adding a view that already has a parent, which
                // ViewGroup.addView rejects with an exception.
                if(mH5WebappViewController.getView().getParent() == null) {
                    mRootView.addView(mH5WebappViewController.getView());
                }
                mH5WebappViewController.getView().setVisibility(View.VISIBLE);
                if(onH5VisibilityListener != null) {
                    onH5VisibilityListener.onShowH5();
                }
            }
        });
        mH5WebappViewController.getView().setVisibility(View.VISIBLE);
        mH5WebappViewController.setWebViewBackgroundColor(Color.TRANSPARENT);
        // android.R.id.content is the activity's content frame, so the float is layered above the
        // activity's own layout. The callbacks above read this field only when they run, which is
        // after construction has finished.
        mRootView = activity.findViewById(android.R.id.content);
    }


    public void loadUrl(String url) {
        mUrl = url;
        mH5WebappViewController.open(url);
    }


    public void close() {
        mH5WebappViewController.getView().setVisibility(View.GONE);
        // Removal is posted rather than done at once, so the view is detached only after the
        // current call returns. Until then, GONE already hides it and frees its space.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(mH5WebappViewController.getView().getParent() != null) {
                    mRootView.removeView(mH5WebappViewController.getView());
                }
            }
        });
        // The owner's listener is told only after the inner controller has been torn down.
        mH5WebappViewController.onDestroy();
        if(onH5VisibilityListener != null) {
            onH5VisibilityListener.onCloseH5();
        }
    }


    public void setOnH5VisibilityListener(OnH5VisibilityListener listener) {
        onH5VisibilityListener = listener;
    }


    public interface OnH5VisibilityListener {

        void onShowH5();

        void onHideH5();

        void onCloseH5();
    }
}
