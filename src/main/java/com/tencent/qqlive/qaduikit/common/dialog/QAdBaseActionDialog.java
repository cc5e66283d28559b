/*
 * Base for pop-up dialogs that point at an anchor view with a small arrow and grow out of it with
 * a scale animation. onCreate builds a full-width transparent window and inflates the shared
 * layout. It then marks the dialog initialised, lets the subclass fill the list through
 * fillDataToView, and sizes it from getUserActionCount. Only after that can updatePosition place
 * it: it picks above or below the anchor, moves the window, shows the matching arrow, lines the
 * arrows up with the anchor's x and starts the animation. show and dismiss act only while the host
 * Activity is not finishing.
 */
package com.tencent.qqlive.qaduikit.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

import java.lang.ref.WeakReference;

/**
 * 用户行为弹窗的基类
 *
 */
abstract class QAdBaseActionDialog extends ReportDialog {
    private static final String TAG = "BaseActionDialog";
    private View mRootView;// 整个弹窗的视图
    /**
     * The context is held weakly; getDialogContext returns null once it has been collected.
     */
    private WeakReference<Context> mContextWeakReference;// 上下文
    /**
     * Zero means unset, in which case setAnimation falls back to 300 ms.
     */
    private long mDurationMillis;// 弹窗显示的动画间隔
    private int mDialogHeight;
    private int mItemHeight;
    /**
     * The default opens below the anchor; forceShowBottomArrow switches between this and
     * LEFT|BOTTOM.
     */
    private int mWindowGravity = Gravity.LEFT | Gravity.TOP;
    private boolean mIsShowButtomArrow = false;// 表示判断是否显示下箭头
    private float mDimAmount = 0.5f;

    /**
     * Set in onCreate once the views exist; positioning does nothing while it is false, because
     * the arrow and root views are not looked up yet.
     */
    boolean isInited;
    LinearLayout mActionListView;// 用户信息区域的view
    View mArrowTop;// 弹窗的上小箭头
    View mArrowBottom;// 弹窗的下小箭头

    public QAdBaseActionDialog(Context context) {
        super(context);
        this.mContextWeakReference = new WeakReference<>(context);
    }

    QAdBaseActionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void dismiss() {
        try {
            Context context = getContext();
            // One layer of ContextWrapper is peeled off to reach the Activity; if the result is
            // still not an Activity, nothing is dismissed.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                if (isShowing()) {
                    super.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Forcing the bottom arrow also makes the window gravity LEFT|BOTTOM, which updatePosition
     * later applies together with its y value.
     */
    public void forceShowBottomArrow(boolean forceShowBottomArrow) {
        if (forceShowBottomArrow) {
            mIsShowButtomArrow = true;
            mWindowGravity = Gravity.LEFT | Gravity.BOTTOM;
        } else {
            mIsShowButtomArrow = false;
            mWindowGravity = Gravity.LEFT | Gravity.TOP;
        }
    }

    protected Context getDialogContext() {
        return mContextWeakReference == null ? null : mContextWeakReference.get();
    }

    /**
     * 每个弹窗的显示数量
     *
     * @return 子view的数量
     */
    protected abstract int getUserActionCount();

    private int getResuourceId() {
        return R.layout.qad_layout_user_action_dialog;
    }

    private void initDialogHeight() {
        if (mItemHeight <= 0) {
            // Used only when no item height was set through setItemHeight: one dimension lookup
            // plus twice another.
            mItemHeight = AppUIUtils.getCurrentDimensionPixelSize(new int[]{16}, 32)
                    + AppUIUtils.getCurrentDimensionPixelSize(new int[]{20}, 40) * 2;
        }

        setDialogHeight(mItemHeight);
    }

    private void setDialogHeight(int mItemHeight) {
        final int topBottomMargin = AppUIUtils.getCurrentDimensionPixelSize(new int[]{6}, 12);
        // Dialog height is margin plus item height times row count; e.g. margin 12, item 112 and
        // three rows give 348.
        this.mDialogHeight = topBottomMargin + mItemHeight * getUserActionCount();
    }

    protected abstract void fillDataToView();

    void updatePosition(int anchorViewMarginTop, int anchorViewHeight, int anchorViewMarginLeft, int dialogHeight) {
        // Lets a subclass supply its own content height in place of the per-item estimate before
        // positioning.
        setDialogHeight(dialogHeight);
        updatePosition(anchorViewMarginTop, anchorViewHeight, anchorViewMarginLeft);
    }

    public void updatePosition(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        int marginTop = location[1];
        int horizontalMargin = location[0];
        // The arrow x is the anchor's horizontal centre in window coordinates.
        int marginLeft = horizontalMargin + anchorView.getMeasuredWidth() / 2;
        int anchorViewHeight = anchorView.getMeasuredHeight();
        updatePosition(marginTop, anchorViewHeight, marginLeft);
    }

    private void updatePosition(int anchorViewMarginTop, int anchorViewHeight, int anchorViewMarginLeft) {
        if (!isInited) {
            // 还没有走到onCreate()方法中
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(mWindowGravity);

        int windowY = 0;
        // Y pivot for the scale animation as a fraction of the dialog height: 1 grows it from its
        // bottom edge, 0 from its top, in each case the edge next to the anchor.
        float pivot = 1.0f;// 缩放动画的参数
        final int screenHeight = AppUIUtils.getScreenHeight();
        // 如果下展示的话，上箭头隐藏，下箭头显示
        if (mIsShowButtomArrow || anchorViewMarginTop + anchorViewHeight + mDialogHeight > screenHeight) {// 底部有效的高度不足，弹窗向上展示
            // In the forced case the anchor top is used unchanged as y, applied against the
            // LEFT|BOTTOM gravity set by forceShowBottomArrow.
            windowY = mIsShowButtomArrow ? anchorViewMarginTop : anchorViewMarginTop - mDialogHeight;

            mArrowTop.setVisibility(View.GONE);
            mArrowBottom.setVisibility(View.VISIBLE);

            pivot = 1.0f;
        } else {//底部有效高度充足，，弹窗向下展示
            windowY = anchorViewMarginTop + anchorViewHeight;

            mArrowTop.setVisibility(View.VISIBLE);
            mArrowBottom.setVisibility(View.GONE);

            pivot = 0;
        }

        // 3:更新弹窗的位置
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only y is set; the window spans the full width, so the arrows carry the horizontal
        // position.
        layoutParams.y = windowY;
        layoutParams.dimAmount = mDimAmount;
        window.setAttributes(layoutParams);

        // 4:更新小箭头的位置
        anchorViewMarginLeft = modifyArrowXValue(anchorViewMarginLeft);
        setArrowXValue(anchorViewMarginLeft);

        // 5:弹窗动画
        setAnimation(anchorViewMarginLeft, pivot);
    }

    /**
     * 根据传统进来的X坐标的x值，校准成合适的箭头中心点坐标
     * - 因为传进来的是箭头尖角的坐标，而我们需要箭头的中心坐标
     */
    int modifyArrowXValue(int arrowXValue) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mArrowTop.getLayoutParams();
        if (layoutParams != null) {
            arrowXValue += layoutParams.width / 2;// 当前按钮居中
        }
        return arrowXValue;
    }

    void setArrowXValue(int markViewStartX) {
        RelativeLayout.LayoutParams topLP = (RelativeLayout.LayoutParams) mArrowTop
                .getLayoutParams();
        if (topLP != null) {
            topLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Right alignment with margin screenWidth − x places the arrow's right edge at x.
            topLP.rightMargin = AppUIUtils.getScreenWidth() - markViewStartX;
        }

        RelativeLayout.LayoutParams bottomLP = (RelativeLayout.LayoutParams) mArrowBottom
                .getLayoutParams();
        if (bottomLP != null) {
            bottomLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            bottomLP.rightMargin = AppUIUtils.getScreenWidth() - markViewStartX;
        }
    }

    private void setAnimation(int arrowXpos, float pivotY) {
        mRootView.clearAnimation();
        // Grows from nothing to full size, pivoting at the absolute arrow x and at the top or
        // bottom edge chosen by pivotY.
        Animation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                ScaleAnimation.ABSOLUTE, arrowXpos, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        if (mDurationMillis == 0) {
            mDurationMillis = 300;
        }
        if (AndroidUtils.hasMarshmallow()) {
            scaleAnim.setDuration(mDurationMillis);
        } else {
            // Before Marshmallow the animation runs at half length, e.g. 150 ms for the 300 ms
            // default.
            scaleAnim.setDuration(mDurationMillis / 2);
        }
        // Fill-after keeps the full-size frame once the animation ends.
        scaleAnim.setFillAfter(true);
        mRootView.startAnimation(scaleAnim);
    }

    private void setViewDarkFilter(View view) {
        if (view == null) {
            return;
        }
        Drawable drawable = null;
        // Image views are tinted through their content, the list container through its background;
        // any other view type is left as it is.
        if (view instanceof ImageView) {
            drawable = ((ImageView) view).getDrawable();
        } else if (view instanceof LinearLayout) {
            drawable = view.getBackground();
        }
        if (drawable != null) {
            drawable = drawable.mutate();// 使filter在不同图片中不互相干扰
            // SRC_ATOP paints the skin colour only over the drawable's opaque pixels, so its shape
            // stays visible.
            drawable.setColorFilter(
                    ColorUtils.getColor(R.color.skin_ccommentbg, getContext()),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void initView() {
        setContentView(getResuourceId());
        mActionListView = findViewById(R.id.user_action_list);
        setViewDarkFilter(mActionListView);

        mArrowTop = findViewById(R.id.user_action_dialog_arrow_top);
        setViewDarkFilter(mArrowTop);
        mArrowBottom = findViewById(R.id.user_action_dialog_arrow_bottom);
        setViewDarkFilter(mArrowBottom);
        mRootView = findViewById(R.id.root_view);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Full screen, and from Jelly Bean laid out under the navigation bar; the transparent
        // background below leaves only the inflated layout and its arrows visible.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (AndroidUtils.hasJellyBean()) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }

        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = AppUIUtils.getScreenWidth();

        window.setAttributes(layoutParams);
        // Window animations are off, leaving the scale animation from setAnimation as the only
        // entrance effect.
        window.setWindowAnimations(0);
    }

    /**
     * 可以控制弹窗显示动画的播放时间
     *
     * @param value
     */
    public void setDurationMillis(long value) {
        this.mDurationMillis = value;
    }

    public void setTopArrowImage(int rid) {
        if (mArrowTop != null) {
            mArrowTop.setBackgroundResource(rid);
        }
    }

    public void setBottomArrowImage(int rid) {
        if (mArrowBottom != null) {
            mArrowBottom.setBackgroundResource(rid);
        }
    }

    public void setWindowGravity(int gravity) {
        this.mWindowGravity = gravity;
    }

    protected void setItemHeight(int mItemHeight) {
        this.mItemHeight = mItemHeight;
    }

    public void setWindowDimAmount(float value) {
        this.mDimAmount = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes before initView because a window feature has to be requested before content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        initWindow();
        initView();
        // isInited is set before fillDataToView, and the height is computed only after the
        // subclass has filled the list.
        isInited = true;
        fillDataToView();
        initDialogHeight();
        //设置点外面可以关闭
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // As in dismiss, the dialog is shown only when the unwrapped context is an Activity
            // that is not finishing; otherwise show quietly does nothing.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {

        }
    }
}
