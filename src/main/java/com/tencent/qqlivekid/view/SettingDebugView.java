/*
 * Inflates a debug-settings layout into itself and shows it only while DebugSettings reports debug
 * mode. Otherwise it is hidden with GONE, so it takes no space. Visibility is set once at
 * construction, and then the view registers as a DebugSettings listener.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.DebugSettingListener;
import com.tencent.qqlivekid.base.DebugSettings;

public class SettingDebugView extends LinearLayout implements DebugSettingListener {

    public SettingDebugView(Context context) {
        super(context);
        init(context);
    }

    public SettingDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingDebugView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ona_layout_setting_debug_view, this);
        // This runs before registration, so the view starts with the right visibility even if no
        // settings change is ever signalled.
        updateVisibility();
        DebugSettings.registerListener(this);
    }

    private void updateVisibility() {
        if (DebugSettings.isDebugMode()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

}
