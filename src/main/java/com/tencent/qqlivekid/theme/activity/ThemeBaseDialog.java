/*
 * Shows a theme page in a full-screen transparent dialog. onCreate hides the system bars, makes
 * the window fill the screen and starts a ThemeController load for getPageID, which subclasses
 * override. A weak reference to the owning activity decides whether the loaded root view may be
 * attached and whether the platform dismiss may run. dismiss always schedules teardown through
 * onDismiss, then drops the activity reference.
 */
package com.tencent.qqlivekid.theme.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.AppUIUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONObject;

public class ThemeBaseDialog extends ReportAlertDialog implements ILoaderCallback, IActionHandler, View.OnSystemUiVisibilityChangeListener {
    public static final String[] KEYS = {"cht", "chid", "ui_subscene", "mt", "mid", "mn", "t", "url", "jump_source", "ui", "orientation"};
    public static final String[] EXT_KEYS = {"cid", "tag", "key", "cmd"};
    protected static Map<String, Object> mJumpData = new HashMap<String, Object>();
    protected FrameLayout mRootView;
    protected ViewData mActionData;
    protected ThemeController mThemeController;
    protected ThemeFrameLayout mThemeRootView;
    protected String mPageID;
    protected JSONObject mExtData;
    /**
     * When false, onKeyUp consumes back-key releases so the dialog stays open.
     */
    private boolean mIsDismissWhenBackPressed = true;
    /**
     * Weak, so the dialog does not keep the activity alive. Only the single-context constructor
     * sets it. With the other constructors isFinishing is always true, which blocks attaching the
     * root view and the platform dismiss.
     */
    private WeakReference<Activity> mActivityRef;

    protected ThemeBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected ThemeBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public ThemeBaseDialog(Context context) {
        super(context, R.style.TransparentDialog);
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<Activity>((Activity) context);
        }
    }

    /**
     * Teardown is scheduled first. The platform dismiss then runs only while the activity is alive
     * and the dialog is showing. Every exception is caught.
     */
    @Override
    public void dismiss() {
        Activity activity;
        try {
            activity = null;
            if (mActivityRef != null) {
                activity = mActivityRef.get();
            }

            onDismiss();
            if (!(activity == null || activity.isFinishing())) {
                if (isShowing()) {
                    try {
                        super.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                if (mActivityRef != null) {
                    mActivityRef.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After this, isFinishing returns true, so a second dismiss only schedules teardown
            // again.
            mActivityRef = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts teardown to the root view's queue so it runs after the current work. Once mRootView is
     * null, as after a first dismiss, later calls do nothing.
     */
    public void onDismiss() {
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    if (mThemeController != null) {
                        mThemeController.setActionHandler(null);
                        mThemeController.setLoaderCallback(null);
                        mThemeController.destroy();
                        mThemeController = null;
                    }
                    if (mThemeRootView != null) {
                        mThemeRootView.destroy();
                        mThemeRootView = null;
                    }
                    mRootView = null;
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        mRootView = new FrameLayout(getContext());
        // Window flags and the visibility listener are applied before the content view is set.
        hideSystemUIBar();
        setContentView(mRootView);
        setWindowParams();

        loadTheme();
    }

    protected String getPageID() {
        return "";
    }

    protected void hideSystemUIBar() {
        try {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // On API 28 and later, content may extend into the short-edge display cutout; an older
            // runtime lacking the field only logs.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                WindowManager.LayoutParams lp = window.getAttributes();
                try {
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } catch (NoSuchFieldError e) {
                    e.printStackTrace();
                }
                window.setAttributes(lp);
            }

            AppUIUtils.hideSystemUIBar(getWindow(), 2822);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered outside the try, so the listener is set even if hiding the bars failed.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
    }

    protected boolean isFinishing() {
        // A cleared or missing reference counts as finishing.
        Activity activity = mActivityRef != null ? mActivityRef.get() : null;
        return activity == null || activity.isFinishing();
    }

    /**
     * Follows ThemeBaseActivity's orientation only for a live owner of that type; otherwise
     * reports portrait.
     */
    protected boolean isLandscape() {
        Activity activity = mActivityRef != null ? mActivityRef.get() : null;
        if (activity != null && !activity.isFinishing() && activity instanceof ThemeBaseActivity) {
            return ((ThemeBaseActivity) activity).isLandscape();
        }
        return false;
    }

    /**
     * Unlike the activity version, it loads even when the page ID is empty.
     */
    protected void loadTheme() {
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mPageID = getPageID();
        mThemeController.loadData(mPageID);
    }

    @Override
    public void onLoadError(int errorType) {
        // A failed load closes the dialog instead of falling back to another theme.
        dismiss();
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        // The view is attached only while the owning activity is alive; the display report below
        // is sent either way.
        if (!isFinishing()) {
            mThemeRootView = (ThemeFrameLayout) rootView;

            Context context = getContext();
            if (context != null && mThemeRootView.getView(context) != null) {
                mRootView.addView(mThemeRootView.getView(getContext()));
                mThemeController.autoLoadSubView(mThemeRootView);
            }
        }
        Properties properties = new Properties();
        properties.put("ui_id", rootView.getPath());
        MTAReport.reportUserEvent("ui_display_general", properties);
    }


    @Override
    public void onThemeClick(ThemeView view, ActionItem action) {
        String type = action.getType();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("close")) {
                dismiss();
            }
        }
    }

    public void setWindowParams() {

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setIsDismissWhenBackPressed(boolean isDismissWhenBackPressed) {
        mIsDismissWhenBackPressed = isDismissWhenBackPressed;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming only the release of the back key suppresses the dismiss; other keys pass
        // through.
        if (!mIsDismissWhenBackPressed) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLoadSubView(boolean isSubView) {
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        AppUIUtils.onSystemUiVisibilityChange(this.getWindow());
    }
}
