/*
 * Shows voice debug lines in a floating window built around one TextView, appending each message
 * on its own line and scrolling so the newest line stays in view. Text updates and the scroll
 * after the window is added are run through Caller.ui.
 */
package com.lanvenex.tvagent.voice.debug;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvenex.aiagent.base.ui.window.AbsFloatingWindow;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.tvagent.R;

/**
 * 语音调试信息浮窗
 */
public class VoiceDebugInfoWindow extends AbsFloatingWindow {

    private TextView mInfoView;
    private View mWindowLayout;

    public VoiceDebugInfoWindow(@NonNull Context context) {
        super(context);
    }

    private void printMessage(final TextView messageView, final CharSequence message) {
        Caller.ui(() -> {
            messageView.append(message + "\n");
            scrollToLastLine(messageView);
        });
    }

    private void scrollToLastLine(TextView messageView) {
        final Layout layout = messageView.getLayout();
        if (layout != null) {
            // Offset is the bottom of the last line minus the view height, plus bottom padding,
            // clamped at 0; e.g. text ending at 480 px in a 300 px view with 10 px padding scrolls
            // to 190, while short text scrolls to 0.
            int scrollTop = layout.getLineTop(messageView.getLineCount()) - messageView.getHeight();
            messageView.scrollTo(0, Math.max(scrollTop + messageView.getPaddingBottom(), 0));
        }
    }

    /**
     * 清空调试信息
     */
    public void clearDebugInfo() {
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                mInfoView.setText("");
            }
        });
    }

    @Override
    protected void initViews() {
        mWindowLayout = mLayoutInflater.inflate(R.layout.voice_debug_info_window_layout, null);
        mInfoView = mWindowLayout.findViewById(R.id.voice_debug_info_view);
        addView(mWindowLayout);

        clearFocus();
    }

    @Override
    protected void onWindowAdded() {
        super.onWindowAdded();

        // Scrolls again once the window is added, since before layout exists scrollToLastLine does
        // nothing.
        Caller.ui(() -> scrollToLastLine(mInfoView));
    }

    /**
     * 输出调试信息
     *
     * @param msg 调试信息内容
     */
    public void printDebugInfo(CharSequence msg) {
        printMessage(mInfoView, msg);
    }

}
