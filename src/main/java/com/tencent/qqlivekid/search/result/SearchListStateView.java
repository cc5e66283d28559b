/*
 * State overlay for search result lists. The loading and error states make the view visible and
 * clear its click listener before the parent sets up that state. The empty state shows a voice
 * icon and a two-line hint, hides the refresh view, and turns the whole view into a tap target
 * that starts voice search in the hosting SearchActivity. hideView additionally sets the view to
 * GONE.
 */
package com.tencent.qqlivekid.search.result;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.error.BusinessErrorInfo;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.search.SearchActivity;

public class SearchListStateView extends ListStateView {
    public SearchListStateView(@NonNull Context context) {
        super(context);
    }

    public SearchListStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.search_list_state_view;
    }

    @Override
    public void hideView() {
        super.hideView();
        // Set to GONE after the parent's own hiding, so the overlay takes no layout space.
        setVisibility(GONE);
    }

    @Override
    public void setLoadingState() {
        setVisibility(VISIBLE);
        // Drops the voice-search listener that setEmptyState may have installed. Without this, a
        // tap in the loading state could start voice search.
        setOnClickListener(null);
        super.setLoadingState();
    }

    @Override
    public void setNetworkErrorState() {
        setVisibility(VISIBLE);
        setOnClickListener(null);
        super.setNetworkErrorState();
    }

    @Override
    public void setNetworkErrorStateWithInfo(BusinessErrorInfo info) {
        setVisibility(VISIBLE);
        setOnClickListener(null);
        super.setNetworkErrorStateWithInfo(info);
    }

    @Override
    public void setEmptyState() {
        LogService.d("ListStateView", "set empty state");
        setVisibility(VISIBLE);
        if (mStateIconView != null) {
            mStateIconView.setVisibility(View.VISIBLE);
            mStateIconView.setBackgroundResource(R.drawable.search_hot_voice);
        }
        if (mTipsView != null) {
            mTipsView.setVisibility(View.VISIBLE);
            mTipsView.setMaxLines(2);
            mTipsView.setText(R.string.no_more_hot);
        }
        if (mRefreshView != null) {
            // INVISIBLE rather than GONE, so the refresh view still holds its space in the layout.
            mRefreshView.setVisibility(View.INVISIBLE);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Voice search starts only when the view's context is a SearchActivity that is
                // neither finishing nor destroyed, so taps made during teardown are ignored.
                if (getContext() instanceof SearchActivity) {
                    SearchActivity activity = (SearchActivity) getContext();
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        activity.onVoiceSearchClick();
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Runs setEmptyState first so the hint text and the voice-search listener are in place, then
     * appends info's toString directly after the hint. With null info, only the plain empty state
     * is shown.
     */
    public void setEmptyStateWithInfo(BusinessErrorInfo info) {
        setEmptyState();
        if (info != null) {
            if (mTipsView != null) {
                mTipsView.setVisibility(View.VISIBLE);
                String oldText = mTipsView.getText() + info.toString();
                mTipsView.setText(oldText);
            }
        }
    }
}
