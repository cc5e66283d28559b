/*
 * Overlay showing a web page's load state: a spinning loading icon, an error state with icon, tip
 * text and refresh view, or a hidden state. mState keeps the last state set and gates clicks, so
 * only in the error state does a tap reach the refresh listener. Each state setter hides the
 * children it does not use, and every child access is null-checked.
 */
package com.tencent.qqlive.h5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.CustomTextView;

public class H5StateView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "H5StateView";
    /**
     * These codes are only compared for equality. mState stays STATE_NONE until a setter runs, so
     * taps before that do nothing.
     */
    private static final int STATE_ERROR = 2;
    private static final int STATE_HIDE = 3;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NONE = -1;
    private View mRefreshView;
    private View mFailIcon;
    private CustomTextView mTipsView;
    private View.OnClickListener mRefreshListener;
    private View mLoadingIcon;
    /**
     * Loaded once and reused for every loading state. It is started in setLoadingState and cleared
     * on hide or detach.
     */
    private Animation mLoadingAnim;
    private int mState = STATE_NONE;

    public H5StateView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public H5StateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void hideFailIcon() {
        if (mFailIcon != null) {
            mFailIcon.setVisibility(GONE);
        }
    }

    private void hideLoadingIcon() {
        if (mLoadingIcon != null) {
            mLoadingIcon.setVisibility(GONE);
            // Also clears the rotate animation started by setLoadingState, so the next loading
            // state starts it again.
            mLoadingIcon.clearAnimation();
        }
    }

    private void hideRefreshView() {
        if (mRefreshView != null) {
            mRefreshView.setVisibility(GONE);
        }
    }

    private void hideTipsView() {
        if (mTipsView != null) {
            mTipsView.setVisibility(GONE);
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.h5_state_view, this);
        mRefreshView = findViewById(R.id.h5_refresh_view);
        mFailIcon = findViewById(R.id.h5_fail_icon);
        mTipsView = findViewById(R.id.h5_state_tips);
        mLoadingIcon = findViewById(R.id.h5_loading_icon);
        mLoadingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
        // The whole overlay is the click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    /**
     * Hides every child but not the overlay itself, whose own visibility stays as it was.
     */
    public void hideView() {
        LogService.d(TAG, "hide view ");
        mState = STATE_HIDE;
        hideFailIcon();
        hideTipsView();
        hideRefreshView();
        hideLoadingIcon();
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Taps while loading or hidden are ignored. The listener receives the overlay view, not a
        // child view.
        if (mState == STATE_ERROR) {
            if (mRefreshListener != null) {
                mRefreshListener.onClick(v);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLoadingIcon != null) {
            mLoadingIcon.clearAnimation();
        }
    }

    public void setLoadingState() {
        LogService.d(TAG, "set loading state");
        mState = STATE_LOADING;
        hideFailIcon();
        hideTipsView();
        hideRefreshView();
        if (mLoadingIcon != null) {
            mLoadingIcon.setVisibility(VISIBLE);
            mLoadingIcon.startAnimation(mLoadingAnim);
        }
    }

    public void setNetworkErrorState() {
        // The appended value is true when the refresh view is missing from the layout.
        LogService.d(TAG, LogStringUtil.newBuilderWithString("set network error state ").append((mRefreshView == null)).toString());
        mState = STATE_ERROR;
        if (mFailIcon != null) {
            mFailIcon.setVisibility(VISIBLE);
            mFailIcon.setBackgroundResource(R.drawable.player_error_icon);
        }
        if (mTipsView != null) {
            mTipsView.setVisibility(VISIBLE);
            mTipsView.setText(R.string.h5_error_refresh);
        }
        if (mRefreshView != null) {
            mRefreshView.setVisibility(VISIBLE);
            mRefreshView.invalidate();
        }
        hideLoadingIcon();
    }

    /**
     * This listener is invoked only from onClick, and only in the error state.
     */
    public void setOnRefreshListener(OnClickListener listener) {
        mRefreshListener = listener;
    }

    public void setTipsColor(int color) {
        if (mTipsView != null) {
            mTipsView.setTextColor(color);
        }
    }

}
