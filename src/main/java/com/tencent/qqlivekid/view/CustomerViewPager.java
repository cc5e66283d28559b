/*
 * A ViewPager that catches exceptions from layout and touch handling instead of letting them crash
 * the app. Each caught exception is reported through MTAReport with its stack trace, and layout
 * failures also get a text snapshot of the pager's children and of any ListView among them. It
 * also reduces the size passed to ViewPager by the page margin.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.qqlivekid.base.log.MTAReport;

public class CustomerViewPager extends ViewPager {
	/**
	 * Adds adapter, item count, visible range and each child's toString to sb, one tab-indented
	 * line each, for the layout crash report.
	 */
	private void appendListViewInfo(ListView lv, StringBuilder sb) {
		ListAdapter adapter = lv.getAdapter();
		if(adapter!=null){
			sb.append("\n\tadapter=").append(adapter).append(" size=").append(adapter.getCount());
		} else{
			sb.append("\n\tadapter=null");
		}

		sb.append("\n\tfirstVisiblePos=").append(lv.getFirstVisiblePosition()).append(" lastVisiblePos=").append(lv.getLastVisiblePosition());

		final int childCount = lv.getChildCount();
		sb.append("\n\tchildCount=").append(childCount);
		for(int i=0;i<childCount;i++){
			View child = lv.getChildAt(i);
			sb.append("\n\tchild[").append(i).append("]=").append(child);
		}
	}

	/**
	 * Catches Throwable, so Errors are swallowed too; layout is not retried, and the children keep
	 * whatever positions super reached before it failed.
	 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		try{
			super.onLayout(changed, l, t, r, b);
		} catch(Throwable e) {
			// A short event is sent first, so the crash is counted even if building the detailed
			// report fails.
			MTAReport.reportUserEvent("debug_log", "log", "CustomerViewPager.onLayout() crashes!");

			StringBuilder sb = new StringBuilder();

			sb.append("CustomerViewPager.onLayout(changed=").append(changed).append(", l=").append(l).append(", t=").append(t).append(", r=").append(r).append(", b=").append(b).append(")");

			Context context = getContext();
			sb.append("\ncontext=");
			if(context==null){
				sb.append((Object)null);
			} else{
				sb.append(context.getClass().getName());
			}

			final int childCount = getChildCount();
			sb.append("\nchildCount=").append(childCount);
			for(int i=0;i<childCount;i++){
				View child = getChildAt(i);
				sb.append("\nchild[").append(i).append("]=").append(child);
				if(child!=null && child instanceof ListView){
					appendListViewInfo((ListView)child, sb);
				}
			}

			// The second report pairs the stack trace with the snapshot built above.
			MTAReport.reportUserEvent("debug_log", "stack_trace",Log.getStackTraceString(e), "log", sb.toString());
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int pageMargin = this.getPageMargin();
		// Example: w=1080 with a page margin of 20 gives super w=1060; the old width is reduced
		// the same way, and the heights pass through unchanged.
		super.onSizeChanged(w-pageMargin, h, oldw-pageMargin, oldh);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			MTAReport.reportUserEvent("debug_log", "stack_trace", Log.getStackTraceString(e));
			// Returning false after a failure means the pager does not take the gesture from its
			// children.
			return false;
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			MTAReport.reportUserEvent("debug_log", "stack_trace", Log.getStackTraceString(e));
			// Returning false marks the event as not consumed.
			return false;
		}
	}

	protected CustomerViewPager() {
		super(null);
	}

	public CustomerViewPager(Context context) {
		super(context);
	}

	public CustomerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
