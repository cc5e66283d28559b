/*
 * When run, clears the helper's pending full-size invalidate flag and then invalidates the
 * helper's attached view group.
 */
package com.lanvenex.aiagent.base.ui.widget;

/* package */ class PostedInvalidateRunnable implements Runnable {
    final SafeInvalidateHelper helper;
    PostedInvalidateRunnable(SafeInvalidateHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.mPostedFullSizeInvalidate = false;
        helper.mAttachedView.invalidate();
    }
}
