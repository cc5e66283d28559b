/*
 * Tip dialog that wraps one caller-supplied view in the base dialog's arrowed pop-up and sizes
 * itself to that view. fillDataToView adds the view to the list container and records its measured
 * height. updateDialogPosition passes that height to the base positioning, so it only works after
 * onCreate. Arrows are placed by their left edge instead of the base's right-edge rule. The
 * content block is right-aligned or offset from the arrow depending on the arrow's distance from
 * the usable screen edge.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

/**
 * 反馈提示弹出框，高度根据内容视图动态计算
 */
public class QAdFeedBackTipsDialog extends QAdBaseActionDialog {

    private View mContentView = null;
    private int mViewHeight = 0;
    private int mUiSizeType = 0;

    public QAdFeedBackTipsDialog(Context context, View actionView) {
        this(context, 0, actionView);
    }

    public QAdFeedBackTipsDialog(Context context, int themeResId, View view) {
        this(context, themeResId, view, 0);
    }

    public QAdFeedBackTipsDialog(Context context, int themeResId, View actionView, int uiSizeType) {
        super(context, themeResId);
        this.mContentView = actionView;
        this.mUiSizeType = uiSizeType;
    }

    @Override
    protected int getUserActionCount() {
        // One row, so the dialog height is the margin plus the content height passed through
        // updatePosition.
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private int getViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        return view.getHeight();
    }

    /**
     * 把传进来的箭头中心X坐标换算成箭头左边缘的X坐标
     */
    @Override
    int modifyArrowXValue(int arrowXValue) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mArrowTop.getLayoutParams();
        if (layoutParams != null) {
            // Subtracting half the arrow width turns a centre x into the left edge, e.g. centre
            // 880 with width 40 gives 860, which setArrowXValue uses as the left margin.
            arrowXValue = arrowXValue - layoutParams.width / 2;// 当前按钮靠左
        }
        return arrowXValue;
    }


    public void updateDialogPosition(View actionView) {

        if (!isInited) {
            // 还没有走到onCreate()方法中
            return;
        }
        int[] location = new int[2];
        // Screen coordinates are used here, whereas the base overload uses window coordinates.
        actionView.getLocationOnScreen(location);
        int marginTop = location[1];
        int horizontalMargin = location[0];
        int marginLeft = horizontalMargin + actionView.getMeasuredWidth() / 2;
        int anchorViewHeight = getViewHeight(actionView);

        // The anchor top is shifted down by the d02 dimension before the above-or-below choice,
        // and the measured content height replaces the per-item estimate.
        updatePosition(marginTop + AppUIUtils.getDimen(Utils.getResources(), R.dimen.d02), anchorViewHeight, marginLeft, mViewHeight);


        layoutContentView(modifyArrowXValue(marginLeft));
    }

    @Override
    protected void setArrowXValue(int arrowXValue) {
        RelativeLayout.LayoutParams topLP = (RelativeLayout.LayoutParams) mArrowTop
                .getLayoutParams();
        if (topLP != null) {
            topLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            topLP.leftMargin = arrowXValue;
        }

        RelativeLayout.LayoutParams bottomLP = (RelativeLayout.LayoutParams) mArrowBottom
                .getLayoutParams();
        if (bottomLP != null) {
            bottomLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            bottomLP.leftMargin = arrowXValue;
        }
    }

    private void layoutContentView(int arrowX) {
        if (mActionListView != null) {
            int screenWidth = AppUIUtils.getScreenWidth();
            int navigationBarHeight = AppUIUtils.getNavigationBarHeight(getContext());
            int verticalScreenWidth = AppUIUtils.getVerticalScreenWidth();
            int realScreenWidth = screenWidth + navigationBarHeight;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActionListView.getLayoutParams();
            layoutParams.width = QAdFeedUIHelper.handleContentWidthFromUISize(mUiSizeType, verticalScreenWidth);
            // Width on each side outside the portrait width, e.g. landscape 2160 plus a 120 bar
            // minus 1080 leaves 1200, giving 600; in portrait with no bar it is 0.
            int oneSideInvalidWidth = (realScreenWidth - verticalScreenWidth) / 2;
            // An arrow beyond d12 plus that side band gets the content right-aligned; one nearer
            // the left edge starts the content d12 left of the arrow.
            if (arrowX >= (AppUIUtils.getDimen(Utils.getResources(), R.dimen.d12) + oneSideInvalidWidth)) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.leftMargin = arrowX - AppUIUtils.getDimen(Utils.getResources(), R.dimen.d12);

            }
            mActionListView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void fillDataToView() {
        if (mContentView != null) {
            mActionListView.addView(mContentView);
            // measure(0, 0) passes UNSPECIFIED specs, so the stored height is the view's natural
            // size without any width limit.
            mContentView.measure(0, 0);
            mViewHeight = mContentView.getMeasuredHeight();
        }
    }

    public int getViewHeight() {
        return mViewHeight;
    }


}
