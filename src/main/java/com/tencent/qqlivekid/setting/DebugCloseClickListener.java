/*
 * Click handler that closes the DebugActivity it was built with. The finish call sits between
 * EventCollector's before-click and after-click hooks.
 */
package com.tencent.qqlivekid.setting;

import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;

import java.util.Objects;

public final class DebugCloseClickListener implements View.OnClickListener {
    public final DebugActivity activity;

    public DebugCloseClickListener(DebugActivity debugActivity) {
        this.activity = debugActivity;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity baseActivity = this.activity;
        // Throws NullPointerException at click time if the listener was built with null.
        Objects.requireNonNull(baseActivity);
        EventCollector.getInstance().onViewClickedBefore(v);
        baseActivity.finish();
        EventCollector.getInstance().onViewClicked(v);
    }
}
