/*
 * Vertical LinearLayout that creates one child view for every adapter item, so all items are laid
 * out at once and nothing scrolls or recycles. bindAdapter moves the data-set observer from the
 * old adapter to the new one and then calls refreshViews. refreshViews trims extra children and
 * hands each existing child back to the adapter as its convert view. It appends new children for
 * any extra positions and gives every child a click listener that holds its position.
 */
package com.tencent.qqlive.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class UnRollListView extends LinearLayout {
	
	/**
	 * 调整listview显示的adapter
	 */
	UnRollAdapter adapter;
	
	/**
	 * 列表item如果的点击监听器
	 */
	UnRollListener listener = null;
	
	ViewGroup rootView;

	/**
	 * 数据变化监听器
	 */
	private DataSetObserver dataObserver = new DataChangeObserver(this);
	public UnRollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public UnRollListView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		rootView = this;
		this.setOrientation(VERTICAL);
	}

	/**
	 * Shows the adapter's items (null removes them all) and follows its data changes.
	 */
	public void bindAdapter(UnRollAdapter newAdapter) {
		// Unregistering first means the replaced adapter no longer notifies this view through the
		// shared observer.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		refreshViews();
	}

	public void setItemClickListener(UnRollListener itemClickListener) {
		listener = itemClickListener;
	}

	// Rebuilds the child views from the adapter, reusing existing children
	final void refreshViews() {
		if (adapter == null) {
			removeAllViews();
			return;
		}
		int lastChild = getChildCount();
		int totalItemCount = adapter.getCount();
		// Surplus children are removed from the end. For example, 5 children and 3 items removes
		// indices 4 and 3, and the remaining 3 children are reused.
		if (totalItemCount < lastChild) {
			for (int i=lastChild-1; i>=totalItemCount; i--) {
				removeViewAt(i);
			}
			lastChild = getChildCount();
		}
		for (int i = 0; i < totalItemCount; i++) {
			if (i < lastChild) {
				View convertView = getChildAt(i);
				// The returned view is ignored, so the adapter must update convertView in place
				// rather than return a different view.
				adapter.getView(i, convertView, this);
				// A fresh listener replaces the old one on each refresh, so the stored index
				// always matches the child's current position.
				convertView.setOnClickListener(new ChildClickListener(this, convertView, i));
			} else {
				View convertView = adapter.getView(i, null, this);
				addView(convertView, i);
				convertView.setOnClickListener(new NewChildClickListener(this, convertView, i));
			}
		}
	}
}
