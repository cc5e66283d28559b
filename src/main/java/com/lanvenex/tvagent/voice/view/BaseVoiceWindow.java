/*
 * Base floating window for voice UI. While the window is added and configured as focusable, it
 * offers each key event except F5 first to the bad-case collector, then to the voice key
 * dispatcher, and falls back to the normal window handling. show re-reads the focusable setting
 * each time, so focus and key interception stay in step.
 */
package com.lanvenex.tvagent.voice.view;

import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.ui.window.AbsFloatingWindow;
import com.lanvenex.tvagent.vendor.VendorConfig;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyEventDispatcher;
import com.lanvenex.tvagent.voice.log.BadCaseCollector;

public abstract class BaseVoiceWindow extends AbsFloatingWindow {

    public BaseVoiceWindow(@NonNull Context context) {
        super(context);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // F5 键不在此拦截，交给默认处理
        if (mIsWindowAdded && (VendorConfig.isVoiceWindowFocusable())
                && event.getKeyCode() != KeyEvent.KEYCODE_F5) {

            // The collector always sees keys before the voice dispatcher, and a true from either
            // one ends handling here.
            if (BadCaseCollector.getInstance().dispatchKeyEvent(event)) {
                return true;
            }

            if (VoiceKeyEventDispatcher.getInstance().dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 显示窗口时根据配置动态设置窗口是否可聚焦。
     */
    @Override
    public void show() {
        final boolean restoreFocusable = VendorConfig.isVoiceWindowFocusable();
        setLayoutParamsFocusable(restoreFocusable);
        super.show();
    }
}
