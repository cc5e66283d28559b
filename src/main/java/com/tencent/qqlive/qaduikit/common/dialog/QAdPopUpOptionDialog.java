/*
 * Shows a bottom-anchored dialog with one tappable text row per option plus a cancel button. The
 * constructor copies the options, and onCreate inflates the layout, sizes the window, then builds
 * the rows, so rows exist only once the dialog has been created. A row click or the cancel click
 * notifies the listener from setOnOptionClickListener, then dismisses. show and dismiss act only
 * when the dialog's context, unwrapped once from a ContextWrapper, is an Activity that is not
 * finishing, and they log and swallow exceptions. updateOptionItemData finds a row by its tag and
 * replaces its text.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;

/**
 * 广告相关的弹框选项弹窗
 *
 */

public class QAdPopUpOptionDialog extends ReportDialog {
    private static final String TAG = "QAdPopUpOptionDialog";

    /**
     * One option row. A null item or empty optionText produces no row. A non-empty tag lets the
     * row be found again later, showSplitLine adds a divider after the row, and textSolid makes
     * the text fake-bold.
     */
    public static class OptionItemData {
        public String optionText;
        public int optionType;
        public String tag;//标签，用于动态修改选项的文案
        public int textColorResId = R.color.skin_c1;
        public boolean showSplitLine = true;
        public boolean textSolid = false;
    }

    public interface OnOptionClickListener {
        /**
         * 取消操作
         */
        void onCancelClick();

        /**
         * 按钮点击之后的处理
         *
         * @param optionItemData
         */
        void onOptionClick(OptionItemData optionItemData);
    }

    private Context mContext;
    private LinearLayout mOptionListView;
    /**
     * May stay null, in which case clicks only dismiss the dialog.
     */
    private OnOptionClickListener mListener;
    private View mCancelBtn;
    /**
     * addAll copies the caller's elements into this list, so later changes to the caller's list do
     * not show here, but the item objects themselves are shared.
     */
    private ArrayList<OptionItemData> mOptionList = new ArrayList<>();
    /**
     * Fixed height of every option row, read once per dialog from the d55 dimension.
     */
    private int mItemHeight = AppUIUtils.getDimen(Utils.getResources(), R.dimen.d55);

    public QAdPopUpOptionDialog(Context context, ArrayList<OptionItemData> data) {
        this(context, R.style.CustomDialogStyleWithFadeInFadeOutFromBottom, data);
    }

    /**
     * A null or empty data list leaves mOptionList empty, and fillDataToView then hides the option
     * area so only cancel is visible.
     */
    public QAdPopUpOptionDialog(Context context, int theme, ArrayList<OptionItemData> data) {
        super(context, theme);
        this.mContext = context;
        if (!Utils.isEmpty(data)) {
            mOptionList.addAll(data);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because fillDataToView adds rows to mOptionListView, which
        // initViews assigns.
        initViews();
        initWindow();
        fillDataToView();
    }

    private void fillDataToView() {
        if (Utils.isEmpty(mOptionList)) {
            mOptionListView.setVisibility(View.GONE);
            return;
        }
        mOptionListView.setVisibility(View.VISIBLE);
        // index counts every item, including skipped ones. With items [null, "A"], "A" gets index
        // 1, so no row receives the top padding.
        int index = 0;
        for (final OptionItemData optionItemData : mOptionList) {
            addChildView(optionItemData, index);
            ++index;
        }
    }

    private void addChildView(final OptionItemData item, int index) {
        if (item != null && !TextUtils.isEmpty(item.optionText)) {
            TextView itemView = new TextView(mContext);
            // The size is given in raw pixels because getDimen already returns pixels, so it is
            // not scaled again as sp.
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUIUtils.getDimen(Utils.getResources(), R.dimen.d15));
            itemView.setText(item.optionText);
            itemView.setGravity(Gravity.CENTER);
            if (item.textSolid) {
                itemView.getPaint().setFakeBoldText(true);
            }

            // Only the row at index 0 gets d08 of top padding; its text is centred in the rest of
            // the fixed row height.
            if (index == 0) {
                itemView.setPadding(0, AppUIUtils.getDimen(Utils.getResources(), R.dimen.d08), 0, 0);
            }
            itemView.setTextColor(ContextCompat.getColor(mContext, item.textColorResId));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight);
            mOptionListView.addView(itemView, layoutParams);
            //设置标签
            if (!TextUtils.isEmpty(item.tag)) {
                itemView.setTag(item.tag);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two collector calls bracket both the listener call and the dismiss.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (mListener != null) {
                        mListener.onOptionClick(item);
                    }
                    // Dismissing after the listener means the listener runs while the dialog is
                    // still showing.
                    QAdPopUpOptionDialog.this.dismiss();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });

            // showSplitLine defaults to true, so a divider also follows the last row unless the
            // item turns it off.
            if (item.showSplitLine) {
                View gap = new View(mContext);
                gap.setBackgroundColor(ContextCompat.getColor(mContext, R.color.skin_c7));
                // A height of 1 is one raw pixel, not a dp value.
                LinearLayout.LayoutParams gapLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                mOptionListView.addView(gap, gapLp);
            }
        }
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.qad_dialog_popup_option, null);
        setContentView(view);
        // The container background is the popup drawable tinted with the skin comment-background
        // colour.
        view.findViewById(R.id.dialog_container).setBackground(
                AppUIUtils.getColorFilterDrawable(R.drawable.qad_dialog_popup_bg, R.color.skin_ccommentbg));
        mOptionListView = view.findViewById(R.id.option_list);
        mCancelBtn = view.findViewById(R.id.cancel);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mListener != null) {
                    mListener.onCancelClick();
                }
                QAdPopUpOptionDialog.this.dismiss();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dialog spans the vertical screen width at the bottom, and its height wraps the rows.
        wlp.width = AppUIUtils.getVerticalScreenWidth();
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.gravity = Gravity.BOTTOM;
        window.setAttributes(wlp);
        // Tapping outside dismisses the dialog without calling onCancelClick.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        try {
            // Dialog wraps the given context in a ContextThemeWrapper, so a single unwrap gets
            // back the context passed in; if that is not an Activity, dismiss does nothing.
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                boolean isFinish = ((Activity) context).isFinishing();
                // isShowing stops a second dismiss on a dialog that is already hidden.
                if (!isFinish && isShowing()) {
                    super.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "dismissDialog error, msg=" + e.getMessage());
        }
    }

    public void setOnOptionClickListener(OnOptionClickListener optionClickListener) {
        this.mListener = optionClickListener;
    }

    @Override
    public void show() {
        try {
            // Same unwrap as in dismiss: show does nothing unless the passed context is an
            // Activity that is not finishing.
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                boolean isFinish = ((Activity) context).isFinishing();
                if (!isFinish) {
                    super.show();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "showDialog error, msg=" + e.getMessage());
        }
    }

    /**
     * 动态更新item项
     */
    public void updateOptionItemData(OptionItemData itemData) {
        // Both text and tag must be non-empty, since an empty tag is never set on a row and could
        // not match.
        if (itemData == null || TextUtils.isEmpty(itemData.optionText) || TextUtils.isEmpty(itemData.tag)) {
            return;
        }
        // Call only after the dialog has been created, because mOptionListView is assigned in
        // onCreate.
        TextView itemView = (TextView) mOptionListView.findViewWithTag(itemData.tag);
        if (itemView != null) {
            itemView.setText(itemData.optionText);
        }
    }
}
