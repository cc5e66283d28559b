/*
 * Shows the state of a blocked-content list (loading, network error, empty or hidden) on top of
 * the base list state view, adding a secondary tips line and a separate empty view. Each of the
 * three state setters first makes this view visible and sets the extra views. Loading and error
 * then hand over to the base state, while the empty state shows only the empty view.
 */
package com.tencent.qqlivekid.block.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.channel.ListStateView;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.view.CustomTextView;

public class BlockListStateView extends ListStateView {
    protected CustomTextView mSubTipsView;
    protected View mEmptyView;

    public BlockListStateView(@NonNull Context context) {
        super(context);
    }

    public BlockListStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        // Inflates the block-specific layout in place of the base one; initView looks up the sub
        // tips and empty views by id in it.
        return R.layout.block_list_state_view;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        mSubTipsView = (CustomTextView) findViewById(R.id.list_state_sub_tips);
        mEmptyView = findViewById(R.id.empty_view);

        // Layout params exist only once the view has a parent, and the cast requires that parent
        // to be a FrameLayout; when present, the view is centred vertically, otherwise this step
        // is skipped.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.gravity=Gravity.CENTER_VERTICAL;
            setLayoutParams(layoutParams);
        }
    }

    @Override
     public void setEmptyState() {
        LogService.d("ListStateView","set empty state");
        setVisibility(View.VISIBLE);
        if (mStateIconView != null) {
            mStateIconView.setVisibility(View.GONE);
        }
        if (mTipsView != null) {
            mTipsView.setVisibility(View.GONE);
            // The label is stored while the tips view stays hidden; in this state only the empty
            // view is shown.
            mTipsView.setText(R.string.no_blocked);
            mSubTipsView.setVisibility(View.GONE);
        }
        if (mRefreshView != null) {
            // INVISIBLE rather than GONE keeps the refresh view's space in the layout.
            mRefreshView.setVisibility(View.INVISIBLE);
        }
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoadingState() {
        setVisibility(View.VISIBLE);
        // Removes any click listener set on the whole view while loading.
        setOnClickListener(null);
        mSubTipsView.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        // The base loading visuals are applied after the extra views are hidden.
        super.setLoadingState();
    }

    @Override
    public void setNetworkErrorState() {
        setVisibility(View.VISIBLE);
        mSubTipsView.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        setOnClickListener(null);
        super.setNetworkErrorState();
    }

    @Override
    public void hideView() {
        super.hideView();
        // Also hides this view itself, in addition to the base handling.
        setVisibility(View.GONE);
    }
}
