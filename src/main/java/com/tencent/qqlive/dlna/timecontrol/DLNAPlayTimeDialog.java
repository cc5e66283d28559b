/*
 * Shows a themed pop-up with the play time limit and reports the user's choice through a callback.
 * onDismiss clears the singleton, so the next getInstance builds a fresh dialog. onThemeClick
 * records the clicked action type before dismissing, and onDismiss reads it: confirm reports
 * onConfirm, and every other dismissal reports onCancel.
 */
package com.tencent.qqlive.dlna.timecontrol;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import com.tencent.qqlivekid.finger.sound.ThemePopDialog;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.manager.TimeLimitManager;

public class DLNAPlayTimeDialog extends ThemePopDialog implements IActionHandler, ILoaderCallback {
    private volatile static DLNAPlayTimeDialog instance = null;
    
    private DLNAPlayTimeCallback callback;
    
    private ViewData viewData;
    private Handler handler = new Handler();
    /**
     * Goes through getInstance, so it must not run after onDismiss has cleared the singleton;
     * onDismiss removes it from the handler for that reason.
     */
    private Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (mShowing) {
                DLNAPlayTimeDialog.getInstance().dismiss();
            }
        }
    };
    
    private String actionType = null;
    
    public static DLNAPlayTimeDialog getInstance() {
        if (instance == null) {
            synchronized (DLNAPlayTimeDialog.class) {
                if (instance == null) {
                    instance = new DLNAPlayTimeDialog();
                }
            }
        }
        return instance;
    }
    
    @Override
    protected String getHomePage() {
        return "dlna-rest.json";
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Closing by "close", "cancel" or any route but confirm reaches onCancel; confirm has
        // already called onConfirm.
        if (!TextUtils.equals(actionType, "confirm") && callback != null) {
            callback.onCancel();
        }
        handler.removeCallbacks(dismissTask);
        instance = null;
    }

    @Override
    public void onLoadSubView(boolean isSame) {
        super.onLoadSubView(isSame);
        
        if (viewData == null) {
            viewData = new ViewData();
        }
        
        // The limit gets the minutes suffix, so a limit of 30 shows as "30分钟".
        viewData.updateValue("time_limit", TimeLimitManager.getInstance().getTimeLimit() + "分钟");
        
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
    }

    @Override
    public void onThemeClick(ThemeView view, ActionItem item) {
        String itemType = item.getType();
        // Clicks without a type are ignored and keep the previous actionType.
        if (TextUtils.isEmpty(itemType)) {
                return;
        }
        // Stored before dismiss so onDismiss can tell confirm from cancel; unrecognised types are
        // stored but do not close the dialog.
        actionType = itemType;
        if (itemType.equals("close")) {
            dismiss();
        } else if (itemType.equals("cancel")) {
            dismiss();
        } else if (itemType.equals("confirm")) {
            if (callback != null) {
                callback.onConfirm();
            }
            dismiss();
        }
    }
}
