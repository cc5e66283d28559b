/*
 * Base for list screens that show loading, empty, network-error or hidden states in an optional
 * ListStateView. setContentView finds that view and routes its refresh taps back to loadData, and
 * subclasses call refreshStateView after loading, which picks a state from isEmpty and the
 * network. Clicks, touches and configuration changes are forwarded to EventCollector.
 */
package com.tencent.qqlivekid.activity;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.net.NetworkUtil;

public abstract class BaseTipActivity extends BaseListenActivity implements View.OnClickListener {
    protected ListStateView mListStateView;

    /**
     * Checked by refreshStateView to pick between the empty or error states and hiding the view.
     */
    protected abstract boolean isEmpty();

    /**
     * Base step that shows the loading state; overrides that fetch data extend it.
     */
    protected void loadData() {
        if (null != mListStateView) {
            mListStateView.setLoadingState();
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        // Taps on the refresh control or the state icon both retry loading.
        if (id == R.id.list_refresh_view || id == R.id.list_state_icon) {
            loadData();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Empty with a network shows the empty state, empty without one shows the network error, and
     * content hides the view. Nothing happens if the layout has no state view.
     */
    protected void refreshStateView() {
        if (null != mListStateView) {
            if (isEmpty()) {
                if (NetworkUtil.isNetworkActive()) {
                    mListStateView.setEmptyState();
                } else {
                    mListStateView.setNetworkErrorState();
                }
            } else {
                mListStateView.hideView();
            }
        }
    }

    /**
     * Always shows the network-error form with the given text, whatever isEmpty returns.
     */
    protected void refreshStateViewWithText(String text) {
        if (mListStateView != null) {
            mListStateView.setNetworkErrorStateWithText(text);
        }
    }


    /**
     * Every layout set through here is searched for list_state_view after it is inflated, so
     * subclasses must call setContentView before using mListStateView.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        mListStateView = (ListStateView) findViewById(R.id.list_state_view);
        if (null != mListStateView) {
            mListStateView.setOnRefreshListener(this);
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }
}
