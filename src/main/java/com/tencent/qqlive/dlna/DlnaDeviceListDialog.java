/*
 * Shows a full-screen dialog that lists DLNA devices for casting. showDialog builds it only for a
 * live activity in the foreground, reads the entry source from the intent, and shows it; show()
 * starts a device search on an IO thread. onCreate inflates DlnaDeviceListView and registers two
 * callbacks: one forwards new device lists to that view, the other forwards ControlModel state
 * changes. onDismiss removes both, stops the search unless the control status is 3, and notifies
 * the static OnChangeDeviceListener, which is held only weakly. sIsShowDLNADialog is true from
 * onCreate until onDismiss.
 */
package com.tencent.qqlive.dlna;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanvenex.projection.api.ProjectionHelp;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class DlnaDeviceListDialog extends ReportAlertDialog implements ControlListener,
        DialogInterface.OnDismissListener, View.OnSystemUiVisibilityChangeListener {
    private static final String TAG = "DlnaDeviceListDialog";

    private DlnaDeviceListView mDlnaRootView;
    
    /**
     * Static and public, so other code can check whether the list is open; set in onCreate and
     * cleared in onDismiss.
     */
    public static boolean sIsShowDLNADialog = false;

    public static final String FROM_TYPE = "from_type";
    public static final int FROM_DLNA_TV_CLICK = 0;//dlna图标点击
    public static final int FROM_DLNA_SWITCH_CLICK = 1;//设备切换浮层点击
    public static final int FROM_DLNA_GUIDE = 2;//dlna未连接引导
    public static final int FROM_DLNA_SETTING_CENTER = 3;//设置中心
    private int mFromTypeInt = 0;
    private String mFromType = "";
    /**
     * Device lists from the search model are passed through QQLiveKidApplication.post, and the
     * update is skipped if the view is not inflated yet.
     */
    private DlnaDeviceSearchModel.IDlnaDeviceChange mIDlnaDeviceChange = new DlnaDeviceSearchModel.IDlnaDeviceChange() {
        @Override
        public void onDlnaDeviceChange(final List<DeviceWrapper> deviceWrapperList) {
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    if (mDlnaRootView != null) {
                        mDlnaRootView.updateDlnaListView(false, deviceWrapperList);
                    }
                }
            });
        }
    };
    /**
     * A weak reference, so this static field does not keep the listener alive; the getter returns
     * null once the listener is collected or released.
     */
    private static WeakReference<OnChangeDeviceListener> sOnChangeDeviceListenerRef = null;

    public static OnChangeDeviceListener getOnChangeDeviceListener() {
        if (sOnChangeDeviceListenerRef != null) {
            return sOnChangeDeviceListenerRef.get();
        }
        return null;
    }

    private void init(Intent intent) {
        // A missing extra defaults to FROM_DLNA_TV_CLICK, which is reported as "cast"; init must
        // run before show because onCreate converts this value.
        mFromTypeInt = intent.getIntExtra(FROM_TYPE, FROM_DLNA_TV_CLICK);
        setOnDismissListener(this);
    }

    public static void releaseOnDeviceListener() {
        sOnChangeDeviceListenerRef = null;
    }

    /**
     * A null listener is ignored and leaves the old one in place; releaseOnDeviceListener is what
     * clears it.
     */
    public static void setOnChangeDeviceListener(OnChangeDeviceListener l) {
        if (l != null) {
            sOnChangeDeviceListenerRef = new WeakReference<>(l);
        }
    }

    public static DlnaDeviceListDialog showDialog(BaseActivity activity, Intent intent) {
        DlnaDeviceListDialog dialog = null;
        // Returns null without showing anything when the activity is finishing or not in front.
        if (activity != null && !activity.isFinishing() && activity.mIsOnFrontShow) {
            dialog = new DlnaDeviceListDialog(activity);
            dialog.init(intent);
            dialog.show();
        }
        return dialog;
    }

    public DlnaDeviceListDialog(Context context) {
        super(context);
    }

    protected void hideSystemUIBar() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Cutout mode is set only above O_MR1, i.e. API 28 and up; a NoSuchFieldError on
            // devices without the field is caught so the rest still runs.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                try {
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                } catch (NoSuchFieldError e) {
                    e.printStackTrace();
                }
                getWindow().setAttributes(lp);
            }
            AppUIUtils.hideSystemUIBar(getWindow(), View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }
        // Outside the try, so the visibility listener is registered even if hiding the bars threw.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the dialog has been dismissed by the base call, with the source label and
        // the current device count.
        MTAReport.reportUserEvent("dlna_list_close", "byClick", "back",
                "fromType", mFromType,
                "devCount", String.valueOf(DlnaDeviceSearchModel.getInstance().getDeviceListSize()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sIsShowDLNADialog = true;
        // Must run before the exposure report below; an unknown source leaves mFromType as an
        // empty string.
        convertFormType();
        setContentView(R.layout.layout_dialog_dlna_list);
        setWindowParams();
        // A transparent background lets the full-screen layout draw its own backdrop.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mDlnaRootView = findViewById(R.id.dlna_root_view);
        mDlnaRootView.setDialog(this);

        DlnaDeviceSearchModel.getInstance().registerDlnaDeviceChangeCallback(mIDlnaDeviceChange);
        ControlModel.getInstance().register(this);
        MTAReport.reportUserEvent("dlna_device_list_exposure", "fromType", mFromType,
                "devCount", String.valueOf(DlnaDeviceSearchModel.getInstance().getDeviceListSize()));
    }

    private void convertFormType() {
        switch (mFromTypeInt) {
            case FROM_DLNA_TV_CLICK:
                mFromType = "cast";
                break;
            case FROM_DLNA_SWITCH_CLICK:
                mFromType = "switch";
                break;
            case FROM_DLNA_GUIDE:
                mFromType = "guide";
                break;
            case FROM_DLNA_SETTING_CENTER:
                mFromType = "settings";
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Theme3GDialog.checkIfNeedShow3GDialog();
        if (mDlnaRootView != null) {
            mDlnaRootView.destroy();
        }
        // Status 3 keeps the search running after the dialog closes; status 8 also fires onQuit
        // before the usual onDismiss.
        if (ControlModel.getInstance().getStatus() != 3) {
            ProjectionHelp.getInstance().stopSearch(false);
        }
        if (ControlModel.getInstance().getStatus() == 8) {
            OnChangeDeviceListener quitListener = getOnChangeDeviceListener();
            if (quitListener != null) {
                quitListener.onQuit();
            }
        }
        //通知监听者弹窗已关闭
        OnChangeDeviceListener dismissListener = getOnChangeDeviceListener();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Dropping both registrations releases the references taken in onCreate, so a closed
        // dialog gets no more updates.
        DlnaDeviceSearchModel.getInstance().unregisterDlnaDeviceChangeCallback(mIDlnaDeviceChange);
        ControlModel.getInstance().unregister(this);
        sIsShowDLNADialog = false;
    }

    /**
     * Searches on the calling thread, unlike show(), which runs the search on an IO thread;
     * mDlnaRootView must already be set by onCreate.
     */
    public void onResume() {
        DlnaDeviceSearchModel.getInstance().search(false);
        mDlnaRootView.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStateChanged(int state) {
        if (mDlnaRootView != null) {
            mDlnaRootView.onStateChanged(state);
        }
    }

    @Override
    public void onQueryResult(int status, boolean isNeedUpdate) {

    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Reapplies the window's bar handling whenever the system bars change visibility, so they
        // do not stay visible.
        AppUIUtils.onSystemUiVisibilityChange(getWindow());
    }

    public void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the window over the whole screen before the system bars are hidden.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        hideSystemUIBar();
    }

    @Override
    public void show() {
        super.show();
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                DlnaDeviceSearchModel.getInstance().search(false);
            }
        });
        // super.show() runs onCreate on the first show, so mDlnaRootView is set by this point.
        mDlnaRootView.onResume();
        Theme3GDialog.interrupt = true;
    }
    
    public interface OnChangeDeviceListener {
        void onChange();
        void onDismiss();
        void onQuit();
    }
}
