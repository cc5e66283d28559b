package com.tencent.qqlive.views;

import android.widget.BaseAdapter;

/**
 * The adapter of an {@link UnRollListView}: each item becomes one child view; notifyDataSetChanged
 * rebuilds the children.
 */
public abstract class UnRollAdapter extends BaseAdapter {
}
