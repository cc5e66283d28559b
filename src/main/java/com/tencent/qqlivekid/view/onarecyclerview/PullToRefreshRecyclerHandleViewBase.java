/*
 * Adapts the pull-to-refresh base to a RecyclerView: pull-down is off, and pull-up follows the
 * subclass's canLoadMore. setupHeader and setupFooter build header and footer views by mode value
 * and pass them to subclass attach hooks only while the RecyclerView has no adapter. The base
 * class's pulling, released, refreshing and reset callbacks update the shared
 * mHeaderState/mFooterState fields and the views. A successful footer reset on a full view can
 * trigger one extra load through autoLoadMore. Scrolling helpers and an empty-state view complete
 * the list handling.
 */
package com.tencent.qqlivekid.view.onarecyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.DebugUtil;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.view.emptystate.EmptyStateView;
import com.tencent.qqlivekid.view.toast.ToastHelper;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshBase;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshFooterView;
import com.tencent.qqlivekid.view.pulltorefesh.PullToRefreshHeaderView;

public abstract class PullToRefreshRecyclerHandleViewBase<T extends RecyclerView> extends PullToRefreshBase<T> {
	protected PullToRefreshHeaderView headerView;
	protected PullToRefreshFooterView footerView;

    /**
     * 是否能够加载更多
     */
    protected abstract boolean canLoadMore();

    private boolean scrollToStart = false;
	/**
	 * Built in every constructor around mRefreshableView cast to ViewGroup; updateLoadingState
	 * refreshes it.
	 */
	private EmptyStateView emptyStateView;

	@Override
	protected boolean isPullDownEnabled() {
		return false;
	}

	@Override
	protected boolean isPullUpEnabled() {
		// The same condition is checked again inside autoLoadMore before an extra load.
		return canLoadMore();
	}
	public int getHeaderPosition() {
		return -1;
	}
	/**
	 * Used twice: setupHeader builds a mode-20 header only when this is 0 or less, and
	 * getScrollOffset uses it as the start offset.
	 */
	public int getInitialOffset() {
		return 0;
	}

	/**
	 * Empty hooks for subclasses; each is called only while the RecyclerView has no adapter.
	 */
	public void onHeaderAttached(View headerView) {}
	public void onHeaderDetached(View headerView) {}
	public void onFooterAttached(View footerView) {}

	public PullToRefreshRecyclerHandleViewBase(Context context) {
		super(context);
		emptyStateView = new EmptyStateView((ViewGroup)mRefreshableView);

	}
	public PullToRefreshRecyclerHandleViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		emptyStateView = new EmptyStateView((ViewGroup)mRefreshableView);
	}
	public PullToRefreshRecyclerHandleViewBase(Context context, int mode) {
		super(context, mode);
		emptyStateView = new EmptyStateView((ViewGroup)mRefreshableView);
	}
	/**
	 * Example: with getInitialOffset 3, true gives 3 and false gives 0.
	 */
	public int getScrollOffset(boolean isAtStart) {
		return isAtStart ? getInitialOffset() : 0;
	}

	@Override
	public void updateLabel(String text) {
		super.updateLabel(text);
		if (null != headerView && mShowLabel) {
			((PullToRefreshHeaderView) headerView).b(mLabelText);
		}
	}

	@Override
	protected void setupHeader(Context context, View headerLayout) {
		switch (mHeaderMode) {
			//创建外部添加的HeaderView.
			case 20:
				// With a positive initial offset, no header is built; the case is logged, and a
				// toast is shown only in debug.
				if (null != mRefreshableView && getInitialOffset() <= 0) {
					headerView = new PullToRefreshHeaderView(context, 20, "", "" , this.style);
					headerView.setId(R.id.header_view);
					headerView.a("ListHeader");
					mHeaderState = 2;
					// The header starts hidden in state 2; clicks go to HeaderClickListener.
					headerView.setVisibility(View.GONE);
					if (null != mRefreshableView && mRefreshableView.getAdapter() == null) {
						onHeaderAttached(headerView);
					}
					headerView.setOnClickListener(new HeaderClickListener(PullToRefreshRecyclerHandleViewBase.this));
					
				}
				else {
					AppLogger.info("PullToRefreshRecyclerHandleViewBase", "HeaderView已经存在！");
					if (DebugUtil.isEnabled()) {
						ToastHelper.show("HeaderView已经存在！");
					}
				}
				break;
			default:
				// Other modes let the base set up first, then build a hidden header only when a
				// layout was supplied.
				super.setupHeader(context, headerLayout);
				if (null != headerLayout) {
					headerView = new PullToRefreshHeaderView(context, 17);
					headerView.setId(R.id.header_view);
					headerView.a("ListHeader");
					headerView.setVisibility(View.GONE);

					if (null != mRefreshableView && mRefreshableView.getAdapter() == null) {
						onHeaderAttached(headerView);
					}
				}
				break;
		}
	}
	@Override
	protected void removeHeader() {
		super.removeHeader();
		if (null != mRefreshableView && null != headerView) {
			// If the detach hook throws, the error is logged and headerView is left set, because
			// the null assignment is skipped.
			try {
				onHeaderDetached(headerView);
				headerView = null;
			}
			catch (Exception e) {
				AppLogger.error("PullToRefreshRecyclerHandleViewBase", "(remove Header) mRefreshableView=" + mRefreshableView + ";mHeaderView=" + headerView);
			}
		}
	}

	@Override
	protected void setupFooter(Context context, View footerView) {
		switch (mFooterMode) {
			// Mode 33 is left to the base; 34 adds a clickable footer with the pull and release
			// texts and copies its measured height; 36 builds a hidden footer in state 2 with no
			// click listener and no addFooterView. Other modes leave footerView unchanged.
			case 33:
				super.setupFooter(context, footerView);
				break;
			case 34: {
				this.footerView = new PullToRefreshFooterView(context, 33, pullUpText, releaseText, this.style);
				this.footerView.a("ListFooter");
				this.footerView.setId(R.id.footer_view);
				this.footerView.setOnClickListener(new FooterClickListener(PullToRefreshRecyclerHandleViewBase.this));
				addFooterView(this.footerView);
				mFooterLayout.height = this.footerView.getMeasuredHeight();
				if (null != mRefreshableView && mRefreshableView.getAdapter() == null) {
					onFooterAttached(this.footerView);
				}
				}
				break;
			case 36: {
				this.footerView = new PullToRefreshFooterView(context, 36, "", "" , this.style);
				this.footerView.a("ListFooter");
				this.footerView.setId(R.id.footer_view);
				mFooterState = 2;
				this.footerView.setVisibility(View.GONE);
				if (null != mRefreshableView && mRefreshableView.getAdapter() == null) {
					onFooterAttached(this.footerView);
				}
			}
		}
	}

	@Override
	protected void onHeaderPulling() {
		super.onHeaderPulling();
		// State changes only while the header is shown: 0 here, 1 in onHeaderReleased.
		if (null != headerView && headerView.isShown()) {
			mHeaderState = 0;
			headerView.c();
		}
	}
	@Override
	protected void onHeaderReleased() {
		super.onHeaderReleased();
		if (null != headerView && headerView.isShown()) {
			mHeaderState = 1;
			headerView.d();
		} 
	}
	@Override
	protected void onFooterPulling() {
		super.onFooterPulling();
		if (null != footerView && footerView.isShown()) {
			mFooterState = 0;
			// Mode 36 footers get the state change but not the view call.
			if (mFooterMode != 36) {
				footerView.c();
			}
		}
	}

	@Override
	protected void onFooterReleased() {
		super.onFooterReleased();
		if (null != footerView && footerView.isShown()) {
			mFooterState = 1;
			if (mFooterMode != 36) {
				footerView.d();
			}
		} 
	}
	
	
	@Override
	protected void onFooterRefreshing() {
		AppLogger.info("PullToRefreshRecyclerHandleViewBase", "onFooterRefreshing");
		// Without a footer view the base handles it; modes 33, 34 and 36 hide the tip, cancel any
		// pending footer and show the footer, and other modes do nothing.
		if (null == footerView) {
			super.onFooterRefreshing();
		} else {
			switch (mFooterMode) {
			case 33:
			case 34:
			case 36:
				if (null != mFooterTipView) {
					mFooterTipView.setVisibility(View.GONE);
				}
				if (isFooterPending()) {
					cancelFooterPending();
				}
				footerView.e();
				footerView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onHeaderRefreshing() {
		if (null == headerView) {
			super.onHeaderRefreshing();
		}
		else {
			if (null != mHeaderTipView) {
				mHeaderTipView.setVisibility(View.GONE);
			}
			if (isHeaderPending()) {
				cancelHeaderPending();
			}
			// Refresh time is recorded in milliseconds when the header starts refreshing.
			mLastRefreshTime = System.currentTimeMillis();
			headerView.e();
			headerView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onHeaderReset(boolean success, boolean isViewFillParent) {
		AppLogger.info("PullToRefreshRecyclerHandleViewBase", "onHeadrReset");

		super.onHeaderReset(success, isViewFillParent);
		if (null != headerView) {
			// A mode-20 header stays visible after reset unless a tip view exists; other modes
			// hide it.
			if (mHeaderMode == 20) {
				if (!success) {
					headerView.f();
				}
				else if (!isViewFillParent) {
					headerView.b();
				}
				headerView.setVisibility((null != mHeaderTipView) ? View.GONE : View.VISIBLE);
			}
			else {
				headerView.setVisibility(View.GONE);
				headerView.a();
			}
		} 
	}
	
	@Override
	protected void onFooterReset(boolean success, boolean isViewFillParent) {
		AppLogger.info("PullToRefreshRecyclerHandleViewBase", "onFooterReset");

		
		super.onFooterReset(success, isViewFillParent);
		if (null != footerView) {
			// Three outcomes: failure, success on a view that does not fill its parent, or success
			// on a full view, which also tries an extra load, posted to mPostView when present or
			// run at once.
			if (!success) {
				footerView.f();
			}
			else if (!isViewFillParent) {
				footerView.b();
			} 
			else {
				if (mFooterMode != 36) footerView.a();
				if (null != mPostView) {
					mPostView.post(new LoadMoreRunnable(this));
				}
				else {
					autoLoadMore();
				}
			}
			footerView.setVisibility((null != mFooterTipView) ? View.GONE : View.VISIBLE);
		} 
	}
	
	// 内容不足一屏时自动再加载一次
	private void autoLoadMore() {
		// Every condition must hold. isAutoLoadEnabled returns false unless a subclass overrides
		// it, so by default no extra load happens.
		if (isAtBottom() && !isFooterLoading() && !isHeaderPending() && isAutoLoadEnabled() && (null != mRefreshableView) && (null != mLoadMoreListener) && (mRefreshableView.getLayoutManager().getItemCount() > 0) && isPullUpEnabled()) {
			AppLogger.error("PullToRefreshRecyclerHandleViewBase", "由于一次不够一屏而引起的一次额外加载！");

			setLoadingState();
			mLoadMoreListener.c();
		}
	}
	
	protected boolean isAutoLoadEnabled() {return false;}
	
	@Override
	protected void scrollToStart() {
		if (null != mRefreshableView) {
			// scrollToStart is false here, so the offset is 0; any negative result is also clamped
			// to 0.
			int offset = getScrollOffset(scrollToStart);
			if (offset < 0) offset = 0;
			mRefreshableView.smoothScrollToPosition(offset);
		}
	}

	/**
	 * Moves at once, while smoothScrollTo animates.
	 */
	public void jumpToPosition(int pos) {
		if (null != mRefreshableView) {
			mRefreshableView.scrollToPosition(pos);
		}
	}

	public void smoothScrollTo(int pos) {
		if (null != mRefreshableView) {
			mRefreshableView.smoothScrollToPosition(pos);
		}
	}

	public void updateLoadingState() {
		RecyclerView contentView = (RecyclerView) getContentView();
		// Refreshes the empty state only when the content view exists and is attached to a window.
		if(contentView!=null && isAttachedToWindow()){
			emptyStateView.refresh();
		}
	}
}
