/*
 * Arbitrates between dialogs that carry a non-zero priority, using a static list of those
 * currently shown. show() refuses a dialog when any listed one has a higher priority, and
 * dismisses listed ones with a lower priority. Every constructor installs an internal
 * DismissListener that removes the dialog from that list. Listeners given to setOnDismissListener
 * are stored separately and called after that removal.
 */
package com.tencent.qqlivekid.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommonPriorityDialog extends ReportAlertDialog implements DialogInterface {

    public final static int PRIORITY_UNICOM_FREE = 1;
    public final static int PRIORITY_STAR_THEME = 2;
    public final static int PRIORITY_3G_DOWNLOAD = 3;
    public final static int PRIORITY_APP_UPDATE = 4;
    public final static int PRIORITY_UPGRADE_GUIDE = 5;
    public final static int PRIORITY_FORCE_APP_UPDATE = 6; // 强制升级提醒弹框
    private OnDismissListener mOnDismissListener;
    private static final String TAG = "CommonPriorityDialog";
    /**
     * Holds only dialogs shown with a non-zero priority. Entries are added in show() and removed
     * by DismissListener when the dialog is dismissed.
     */
    public static final List<CommonPriorityDialog> COMMON_PRIORITY_DIALOGS = new ArrayList<>();
    DismissListener mListener = new DismissListener(this);
    /**
     * 0 means the dialog bypasses the list entirely: it is never checked against others and never
     * added.
     */
    private int mPriority = 0;

    protected CommonPriorityDialog(Context context) {
        super(context, R.style.TransparentDialog);
        super.setOnDismissListener(mListener);
    }

    /**
     * Keeps the dialog weakly. If it has been collected, list removal still happens, but the
     * caller's listener is skipped.
     */
    private static class DismissListener implements OnDismissListener {

        private WeakReference<CommonPriorityDialog> mDialogReference;

        public DismissListener(CommonPriorityDialog dialog) {
            mDialogReference = new WeakReference<>(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (COMMON_PRIORITY_DIALOGS.size() > 0) {
                LogService.i(TAG ,"remove showingDialog");
                // Removes by the DialogInterface passed to onDismiss, which is the dialog being
                // dismissed, so equal-priority siblings stay listed.
                COMMON_PRIORITY_DIALOGS.remove(dialog);
            }


            CommonPriorityDialog sTrogressDialog = mDialogReference.get();
            if (sTrogressDialog != null) {
                sTrogressDialog.onDismiss(sTrogressDialog);
            }
        }
        
    }

    private void onDismiss(DialogInterface dialog) {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public int getPriority() {
        return mPriority;
    }

    /**
     * Overridden so callers cannot replace the internal DismissListener set in the constructors.
     * Calling super.setOnDismissListener elsewhere would stop removal from the list.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }
    
    public void setPriority(int priority){
        mPriority = priority;
    }

    @Override
    public void show() {
        try {
            // Priority 0 shows immediately without touching the list.
            if (mPriority == 0) {
                super.show();
            } else {
                if (COMMON_PRIORITY_DIALOGS == null) {
                    return;
                }
                if(COMMON_PRIORITY_DIALOGS.size() > 0){
                    for (CommonPriorityDialog showingDialog : COMMON_PRIORITY_DIALOGS) {
                        LogService.i(TAG, "I " + "showingDialog priority=" + showingDialog.mPriority + ";this priority=" + mPriority);
                        // Any listed dialog with a larger value blocks this one. For example, with
                        // PRIORITY_APP_UPDATE (4) showing, a PRIORITY_STAR_THEME (2) dialog
                        // returns here unshown.
                        if (mPriority < showingDialog.mPriority) {
                            LogService.i(TAG ,"not show showingDialog");
                            return;
                        }
                    }
                    for (CommonPriorityDialog showingDialog : COMMON_PRIORITY_DIALOGS) {
                        LogService.i(TAG, "II " + "showingDialog priority=" + showingDialog.mPriority + ";this priority=" + mPriority);
                        // Strictly lower priorities are dismissed, so a new
                        // PRIORITY_FORCE_APP_UPDATE (6) closes a showing 4. Dialogs of equal
                        // priority stay open alongside it.
                        if (mPriority > showingDialog.mPriority) {
                            LogService.i(TAG, "dismiss showingDialog");
                            showingDialog.dismiss();
                        }
                    }
                }
                COMMON_PRIORITY_DIALOGS.add(this);
                super.show();
            }
        } catch (Exception e) {
            // Any exception from the checks, dismissals or super.show() is logged and swallowed,
            // so the caller gets no error.
            LogService.i(TAG , e.toString());
        }
    }

    protected CommonPriorityDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.TransparentDialog);
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        super.setOnDismissListener(mListener);
    }

    protected CommonPriorityDialog(Context context, int theme) {
        super(context, theme);
        super.setOnDismissListener(mListener);
    }

}
