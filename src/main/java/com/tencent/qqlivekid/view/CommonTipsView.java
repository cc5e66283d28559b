/*
 * Shows one tip state at a time, centred over its parent: an animated loading spinner, a static
 * loading view, an error image with text, a warning image with text, or nothing. Every show method
 * first hides all children through hideAllViews. It then reveals the child for its state, records
 * mStatus as one of the VIEW_ constants, and sets the container's own visibility. Construction
 * inflates the layout and reads an optional small-style flag that scales image and text sizes by
 * 0.75. It also shows the spinner, after which init records VIEW_GONE as the status. A title may
 * hold two lines split at its first newline, and each line gets its own pixel text size.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.utils.AppUIUtils;
import com.tencent.qqlivekid.utils.Utils;

public class CommonTipsView extends LinearLayout {
    public static final char LINE_SEPARATOR = '\n';
    public static final int VIEW_ERROR = 2;
    public static final int VIEW_GONE = 0;
    public static final int VIEW_LOAD = 1;
    public static final int VIEW_WARN = 3;

    private ImageView mErrorView;                                // 通用出错图片
    private int mFirstLineSize;
    private int mImageSize;                                      // 设置图片的size
    private int mSecondLineSize;
    private LoadingView mLoadingView;
    private View mStaticView;
    /**
     * Only setStatus and the show and visibility methods change this; it does not track child
     * visibility by itself.
     */
    private int mStatus = VIEW_GONE;
    private boolean mSmallStyle;

    private ImageView mTipsImgView;

    private TextView mTitleView;

    private ImageView mWarningView;

    private ImageView mWatchResultView;

    public CommonTipsView(Context context) {
        super(context);
        init(context, null);
    }

    public CommonTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonTipsView(Context context, int defStyle) {
        super(context);
        init(context, null);
    }

    /**
     * Attaches itself to the parent at once, filling it (see attachToView).
     */
    public CommonTipsView(Context context, ViewGroup parent) {
        super(context);
        init(context, null);
        attachToView(parent);
    }

    /**
     * Hides every child and stops the spinner animation, but leaves the container's visibility and
     * mStatus unchanged; callers set those.
     */
    private void hideAllViews() {
        mErrorView.setVisibility(GONE);
        mWarningView.setVisibility(GONE);
        mTipsImgView.setVisibility(GONE);
        mTitleView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        mWatchResultView.setVisibility(GONE);
        mLoadingView.stopLoading();
        mStaticView.setVisibility(GONE);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(AppUIUtils.getDimen(R.dimen.d10), 0, AppUIUtils.getDimen(R.dimen.d10), 0);
        // Inflation must come before intViews, because the findViewById calls depend on it.
        inflate(context, R.layout.layout_tips_view, this);
        // Attributes are read before the views are set up, because intViews uses mSmallStyle and
        // mImageSize.
        initAttributes(context, attrs);
        intViews();

        mStatus = VIEW_GONE;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.CommonTips);
            mSmallStyle = types.getBoolean(0, false);
            types.recycle();
        }
        // The sizes are in pixels. In small style, *= on an int truncates, so 51 becomes 38.
        mImageSize = AppUIUtils.dip2px(140);
        mFirstLineSize = AppUIUtils.dip2px(20);
        mSecondLineSize = AppUIUtils.dip2px(17);
        if (mSmallStyle) {
            mImageSize *= 0.75;
            mFirstLineSize *= 0.75;
            mSecondLineSize *= 0.75;
        }
    }

    private void intViews() {
        mErrorView = (ImageView) findViewById(R.id.error_view);
        mWarningView = (ImageView) findViewById(R.id.no_data_view);
        mTipsImgView = (ImageView) findViewById(R.id.tips_img_view);
        mLoadingView = (LoadingView) findViewById(R.id.view_4_loading);
        mTitleView = (TextView) findViewById(R.id.title_text);
        mStaticView = findViewById(R.id.static_loading_view);
        mWatchResultView = (ImageView) findViewById(R.id.no_watch_record_view);


        // Only the small style resizes the images; the text sizes are applied by setTitleText in
        // both styles.
        if (mSmallStyle) {
            setViewSize(mErrorView, mImageSize);
            setViewSize(mWarningView, mImageSize);
            setViewSize(mTipsImgView, mImageSize);
        }
        showLoadingView(true);
    }

    private void setTitleText(String text) {
        // Null or empty text (as judged by Utils.isEmpty) hides the title instead.
        if (!Utils.isEmpty(text)) {
            mTitleView.setVisibility(VISIBLE);

            SpannableString ss = new SpannableString(text);
            // For "Load failed\nRetry" the newline is at 11, so the span 0..11 gets mFirstLineSize
            // and 12..17 gets mSecondLineSize. Text with no newline keeps the TextView's own size.
            int iPos = text.indexOf(LINE_SEPARATOR);
            if (iPos != -1) {
                ss.setSpan(new AbsoluteSizeSpan(mFirstLineSize, false), 0, iPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(mSecondLineSize, false), iPos + 1, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            mTitleView.setText(ss);

        } else {
            mTitleView.setVisibility(GONE);
        }
    }

    /**
     * The existing layout params are changed in place. A view without params keeps its size.
     */
    private void setViewSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
        }
    }

    public void attachToView(ViewGroup parent) {
        // -1 is MATCH_PARENT for both width and height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        parent.addView(this, params);
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean isErrorView() {
        return mStatus == VIEW_ERROR;
    }

    public boolean isLoadingView() {
        return mStatus == VIEW_LOAD;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mLoadingView != null) {
            mLoadingView.stopLoading();
        }
        super.onDetachedFromWindow();
    }

    /**
     * If the error state is already on screen (isShown also needs visible ancestors), the error
     * image is selected and focused so the click target is highlighted.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        if ((mStatus == VIEW_ERROR) && mErrorView.isShown()) {
            mErrorView.setSelected(true);
            mErrorView.requestFocus();
        }
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Only GONE resets the status and stops the animation; INVISIBLE and VISIBLE leave both alone.
     * The show methods set mStatus before calling this with VISIBLE, so their status survives.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == GONE) {
            mStatus = VIEW_GONE;
            if (mLoadingView != null) {
                mLoadingView.stopLoading();
            }
        }
        super.setVisibility(visibility);
    }

    public void showErrorView(int resId) {
        showErrorView(getContext().getString(resId));
    }

    /**
     * false hides the whole container and records VIEW_GONE.
     */
    public void showLoadingView(boolean show) {
        hideAllViews();
        if (show) {
            mStatus = VIEW_LOAD;
            mLoadingView.setVisibility(VISIBLE);
            mLoadingView.startLoading();
            setVisibility(VISIBLE);
        } else {
            mStatus = VIEW_GONE;
            mLoadingView.setVisibility(GONE);
            mLoadingView.stopLoading();
            setVisibility(GONE);
        }
    }

    /**
     * Records VIEW_LOAD like the animated spinner, so isLoadingView cannot tell the two apart.
     */
    public void showStaticLoadingView(boolean show) {
        hideAllViews();
        if (show) {
            mStatus = VIEW_LOAD;
            mStaticView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else {
            mStatus = VIEW_GONE;
            mStaticView.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

    public void showWarningView(String tips) {
        mStatus = VIEW_WARN;
        hideAllViews();
        setVisibility(VISIBLE);
        mWarningView.setVisibility(VISIBLE);
        setTitleText(tips);
    }

    public void showErrorView(int resId, int drawableId) {
        showErrorView(getContext().getString(resId), drawableId);
    }

    /**
     * The image set here stays on mErrorView for later showErrorView(String) calls, since nothing
     * resets it.
     */
    public void showErrorView(String title, int drawableId) {
        showErrorView(title);
        mErrorView.setImageResource(drawableId);
    }

    public void showErrorView(String title, Drawable drawable) {
        showErrorView(title);
        mErrorView.setImageDrawable(drawable);
    }

    /**
     * Status is set before setVisibility(VISIBLE), which keeps it; hideAllViews then clears the
     * children before the error image is shown.
     */
    public void showErrorView(String tips) {
        mStatus = VIEW_ERROR;
        setVisibility(VISIBLE);
        hideAllViews();
        mErrorView.setVisibility(VISIBLE);
        setTitleText(tips);
    }
}
