package com.tencent.qqlive.views;

/**
 * An item click listener of an {@link UnRollListView}, as its hosts name it.
 */
public interface UnRollItemClickListener extends UnRollListener {
}
