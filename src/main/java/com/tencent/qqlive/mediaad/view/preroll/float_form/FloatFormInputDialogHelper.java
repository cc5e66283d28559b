/*
 * Shows a full-screen input dialog for editing one text field of a floating ad form, and passes
 * confirm, cancel and keyboard events to an IFormInputListener. showInputDialog builds the dialog
 * on first use from the listener's context. It then sets the hint, length limit and cursor for the
 * chosen field id, registers with SoftKeyboardHelper and shows the dialog. Confirming checks the
 * text with FloatFormDataHelper and either reports it or shows an error toast. Cancel, a tap on
 * the empty area and keyboard closing all end in doDialogDismiss, which hides the keyboard,
 * detaches the keyboard listener, dismisses the dialog and clears the text. updateAdInfo supplies
 * the form that hint, limit and validation rules are read from, so it should precede
 * showInputDialog.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

class FloatFormInputDialogHelper implements SoftKeyboardHelper.SoftKeyboardStateListener {
    private static final String TAG = "FloatFormInputDialogHelper";

    /**
     * Empty filter array, used to drop a length limit left by a previously edited field before the
     * new text is set.
     */
    private static final InputFilter[] NO_FILTERS = new InputFilter[]{};
    /**
     * Extra touch padding in pixels, from the w20 dimension, added on all four sides of the
     * confirm button.
     */
    private static final int W20 = AppUIUtils.getDimen(Utils.getResources(), R.dimen.w20);

    /**
     * Built lazily by init on the first show; onPageOut sets it back to null so the next show
     * builds a fresh dialog.
     */
    private Dialog mInputDialog;
    private AdFormInfo mAdFormInfo;
    /**
     * Field being edited; used for the verify, hint and length lookups and passed back in
     * onConfirm.
     */
    private int mTextAreaId;

    private EditText mContentEdit;
    private View mRootView;

    private SoftKeyboardHelper mSoftKeyboardHelper;

    private final IFormInputListener mInputCallBack;

    /**
     * The text is read before doDialogDismiss because dismissing clears the edit box; on a failed
     * check the dialog stays open with the error hint for this field.
     */
    private View.OnClickListener mConfirmClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (mInputCallBack != null && mContentEdit != null) {
                final String text = mContentEdit.getText().toString();
                if (FloatFormDataHelper.verify(mAdFormInfo, mTextAreaId, text)) {
                    doDialogDismiss();
                    mInputCallBack.onConfirm(mTextAreaId, text);
                } else {
                    ToastUtil.showToastLong(FloatFormDataHelper.getErrorHint(mAdFormInfo, mTextAreaId));
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * Reached through setCanceledOnTouchOutside and the back key; treated like a tap on the empty
     * area.
     */
    private DialogInterface.OnCancelListener mCancelClick = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            doDialogDismiss();
            if (mInputCallBack != null) {
                mInputCallBack.onCancel();
            }
        }
    };

    /**
     * The root view fills the whole window, so any tap that reaches it rather than the bar or the
     * button counts as a cancel.
     */
    private View.OnClickListener mEmptyAreaClick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            doDialogDismiss();
            if (mInputCallBack != null) {
                mInputCallBack.onCancel();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    FloatFormInputDialogHelper(final IFormInputListener inputCallback) {
        mInputCallBack = inputCallback;
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        if (mInputCallBack != null) {
            mInputCallBack.onSoftKeyboardOpened();
        }
    }

    /**
     * Closing the keyboard ends the edit: the dialog is dismissed, but the listener gets
     * onSoftKeyboardClosed rather than onCancel.
     */
    @Override
    public void onSoftKeyboardClosed() {
        doDialogDismiss();
        if (mInputCallBack != null) {
            mInputCallBack.onSoftKeyboardClosed();
        }
    }

    /**
     * Needs the edit box's window token, so it must run while the dialog is still attached, before
     * it is dismissed.
     */
    private void hideKeyBoard() {
        if (mInputDialog == null) {
            return;
        }
        final Context context = mInputDialog.getContext();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && mContentEdit != null) {
            imm.hideSoftInputFromWindow(mContentEdit.getWindowToken(), 0);
        }
    }

    private void clearText() {
        if (mContentEdit != null) {
            mContentEdit.setText("");
        }
    }

    /**
     * With a null context nothing is built and mInputDialog stays null, which showInputDialog
     * checks right after calling this.
     */
    private void init(Context context) {
        if(null==context) {
            return;
        }
        mInputDialog = new ReportDialog(context, R.style.FloatFormInputStyle);
        mRootView = View.inflate(context, R.layout.float_form_input_layout, null);
        mRootView.setOnClickListener(mEmptyAreaClick);
        mInputDialog.setContentView(mRootView);

        // 输入框弹窗的配置
        mInputDialog.setCanceledOnTouchOutside(true);
        mInputDialog.setOnCancelListener(mCancelClick);
        View bar = mInputDialog.findViewById(R.id.config_bar);
        // setOnClickListener makes the bar clickable even with a null listener, so taps on the bar
        // are consumed there and do not reach the root's cancel handler.
        bar.setOnClickListener(null);

        mContentEdit = mInputDialog.findViewById(R.id.float_form_input_edittext);
        // Focus goes to the edit box so the soft keyboard types into it once the dialog shows.
        mContentEdit.requestFocus();

        Button confirmBtn = mInputDialog.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(mConfirmClick);
        AppUIUtils.expandTouchAreaAdvanced(confirmBtn, W20, W20, W20, W20);

        Window win = mInputDialog.getWindow();
        if (null != win) {
            // MATCH_PARENT in both directions lets the root view cover the screen, which is what
            // makes taps outside the bar act as cancel.
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
            //解决弹出软键盘之后导致部分布局被被布局或遮挡
            win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Does nothing when no dialog exists. The keyboard is hidden before the dismiss while the
     * window token is still valid, and the text is cleared last so the next show starts from the
     * content passed in.
     */
    private void doDialogDismiss() {
        if (mInputDialog != null) {
            hideKeyBoard();

            // 关闭键盘事件监听
            if (null != mSoftKeyboardHelper) {
                mSoftKeyboardHelper.removeSoftKeyboardStateListener();
            }

            QAdLog.d(TAG, "doDialogDismiss");
            QADUtil.dismissDialog(mInputDialog);
            clearText();
        }
    }

    void updateAdInfo(final AdFormInfo adFormInfo) {
        mAdFormInfo = adFormInfo;
    }

    /**
     * After this the next showInputDialog rebuilds the dialog through init.
     */
    void onPageOut() {
        doDialogDismiss();
        mInputDialog = null;
    }

    /**
     * Example: the field's maxLength is 1 and the content is five characters. With NO_FILTERS set,
     * setText keeps all five, the length filter is then applied, and the cursor goes to min(5, 1)
     * = 1.
     */
    void showInputDialog(final int textAreaId, String content) {
        if(null==mInputCallBack || null==mInputCallBack.getDialogContext()) {
            QAdLog.e(TAG, "showInputDialog error, mInputCallBack.getDialogContext() is null.");
            return;
        }
        content = QADUtil.getSafeString(content);
        mTextAreaId = textAreaId;

        if(null==mInputDialog) {
            init(mInputCallBack.getDialogContext());
        }

        if(null==mInputDialog) {
            QAdLog.e(TAG, "showInputDialog error, InputDialog is null.");
            return;
        }

        if (mContentEdit != null) {
            final String hint = FloatFormDataHelper.getKeyBoardHint(mAdFormInfo, mTextAreaId);
            final int maxLength = FloatFormDataHelper.getMaxLength(mAdFormInfo, mTextAreaId);
            final int contentLen = content.length();

            mContentEdit.setHint(hint);
            // Filters run on setText, so an earlier field's shorter limit would otherwise cut the
            // incoming content.
            mContentEdit.setFilters(NO_FILTERS);
            mContentEdit.setText(content);
            if (maxLength > 0) {
                mContentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // 这里contentLen可能大于maxLength，有一种情况是发生边界变化，如从5个字的姓名到1个字的姓名
                mContentEdit.setSelection(Math.min(contentLen, maxLength));
            } else {
                mContentEdit.setFilters(NO_FILTERS);
                mContentEdit.setSelection(contentLen);
            }
        }

        // 监听键盘事件
        if (null == mSoftKeyboardHelper) {
            mSoftKeyboardHelper = new SoftKeyboardHelper(mRootView);
            mSoftKeyboardHelper.addSoftKeyboardStateListener(mRootView, this);
        } else {
            mSoftKeyboardHelper.addSoftKeyboardStateListener(mRootView, this);
        }

        QAdLog.d(TAG, "showInputDialog");
        QADUtil.showDialog(mInputDialog);
    }

    /**
     * 填写表单用于回调一些事件
     */
    public interface IFormInputListener {
        void onConfirm(int textAreaId, String text);

        void onCancel();

        void onSoftKeyboardOpened();

        void onSoftKeyboardClosed();

        /**
         * Context used to build the dialog; if it is null, showInputDialog logs and returns
         * without showing anything.
         */
        Context getDialogContext();
    }
}
