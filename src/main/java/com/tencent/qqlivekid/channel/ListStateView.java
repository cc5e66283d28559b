/*
 * Switches one overlay between loading, empty, network-error and hidden. Every state goes through
 * show, which sets the spinner, icon, tips and refresh views together, so no view of an earlier
 * state stays up. The views come from a layout that subclasses can replace through getLayout, so
 * each view may be missing and is null-checked. Taps on the refresh view and on the icon both go
 * to one listener, which may be set before or after any state.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.error.BusinessErrorInfo;

/**
 * Shows the loading, empty and network-error states over a list. The refresh view (and the state
 * icon) hand taps to the listener set with setOnRefreshListener, so the screen can load again.
 */
public class ListStateView extends FrameLayout {
    protected ImageView mStateIconView;
    protected TextView mTipsView;
    protected View mRefreshView;
    protected View mLoadingView;

    public ListStateView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ListStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called from the constructor, before a subclass's own fields are set, so an override must
     * return a fixed layout id and not read subclass state.
     */
    protected int getLayout() {
        return R.layout.list_state_view;
    }

    protected void initView(Context context) {
        // Inflated with this view as the attached parent, so the found views are children of this
        // FrameLayout; an id missing from the layout leaves its field null.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        mStateIconView = (ImageView) findViewById(R.id.list_state_icon);
        mTipsView = (TextView) findViewById(R.id.list_state_tips);
        mRefreshView = findViewById(R.id.list_refresh_view);
        mLoadingView = findViewById(R.id.list_state_loading);
    }

    public void setOnRefreshListener(View.OnClickListener listener) {
        if (mRefreshView != null) {
            mRefreshView.setOnClickListener(listener);
        }
        if (mStateIconView != null) {
            mStateIconView.setOnClickListener(listener);
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setOnRefreshListener(listener);
    }

    /**
     * An icon of 0 hides the icon and a null tips hides the text, so setLoadingState, which passes
     * (true, 0, null, false), shows only the spinner.
     */
    private void show(boolean loading, int iconRes, CharSequence tips, boolean refresh) {
        // The whole view is made visible first, which undoes an earlier hideView.
        setVisibility(View.VISIBLE);
        if (mLoadingView != null) {
            mLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (mStateIconView != null) {
            mStateIconView.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
            if (iconRes != 0) {
                mStateIconView.setImageResource(iconRes);
            }
        }
        if (mTipsView != null) {
            mTipsView.setVisibility(tips != null ? View.VISIBLE : View.GONE);
            mTipsView.setText(tips);
        }
        if (mRefreshView != null) {
            mRefreshView.setVisibility(refresh ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoadingState() {
        show(true, 0, null, false);
    }

    public void setEmptyState() {
        show(false, R.drawable.list_state_empty_icon, getResources().getString(R.string.list_state_empty), false);
    }

    public void setNetworkErrorState() {
        show(false, R.drawable.list_state_error_icon, getResources().getString(R.string.no_network_tip), true);
    }

    public void setNetworkErrorStateWithText(String text) {
        // A null or empty text falls back to the default no-network tip, so callers can pass a
        // server message without checking it.
        show(false, R.drawable.list_state_error_icon,
                TextUtils.isEmpty(text) ? getResources().getString(R.string.no_network_tip) : text, true);
    }

    /** A business error shows its code after the network tip, so it can be told apart. */
    public void setNetworkErrorStateWithInfo(BusinessErrorInfo info) {
        if (info == null) {
            setNetworkErrorState();
        } else {
            setNetworkErrorStateWithText(getResources().getString(R.string.no_network_tip) + " (" + info + ")");
        }
    }

    public void hideView() {
        // Clears each child first, then hides the view itself, undoing the VISIBLE that show sets.
        show(false, 0, null, false);
        setVisibility(View.GONE);
    }

    /**
     * The show* and hide methods are aliases of the set* ones; showContent hides the overlay so
     * the list beneath can be seen.
     */
    public void showLoading() {
        setLoadingState();
    }

    public void showEmpty() {
        setEmptyState();
    }

    public void showNetworkError() {
        setNetworkErrorState();
    }

    public void showContent() {
        hideView();
    }

    public void hide() {
        hideView();
    }
}
