/*
 * Shows a floating feedback window after a voice command, with the recognised speech and either
 * the result text or a bitmap of the result view. The window offers two buttons: one for a
 * recognition error and one for a result that did not satisfy. A click reports the choice through
 * BadCaseCollector, swaps the buttons for a success tip, and queues the window to close. Key
 * handling swallows the release of the long press that opened the window, closes on Back, and
 * plays a boundary animation when focus is already at an edge.
 */
package com.lanvenex.tvagent.voice.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.animation.BoundItemAnimator;
import com.lanvenex.aiagent.base.ui.widget.NinePatchTextButton;
import com.lanvenex.aiagent.base.ui.window.AbsFloatingWindow;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.tvagent.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BadCaseCollectWindow extends AbsFloatingWindow implements View.OnClickListener {

    private static final String TAG = "BadCaseCollectWindow";

    private TextView speechTextView;
    private ImageView contentView;
    private TextView resultTextView;
    private NinePatchTextButton voiceRecognizeErrButton;
    private NinePatchTextButton voiceNotSatisfyButton;
    private RelativeLayout voiceFeedbackLayout;
    private RelativeLayout voiceFeedbackSuccessTipLayout;
    /**
     * Starts true for each new window and is cleared by the first DPAD_CENTER release only, so
     * only one release is swallowed per window.
     */
    private boolean isFirstClick = true;

    public BadCaseCollectWindow(@NonNull Context context) {
        super(context);
    }

    /**
     * Passed to SimpleThrottle by onClick with a 3000 ms delay, so the success tip stays visible
     * before the window closes itself.
     */
    private Runnable hideWindowRunable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // BadCaseCollector opens this window while DPAD_CENTER is still held, 1000 ms into the
        // press, so the release of that same press arrives here first. Consuming it keeps that
        // release from clicking whichever button has focus.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && isFirstClick) {
            //忽略第一次确认键抬起事件
            ALog.i(TAG, "first click is prevented!");
            isFirstClick = false;
            return true;
        }
        // Back release closes the window but does not return, so the event still goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            hide();
        }
        // On key down, if the focused button is at the edge in the pressed direction,
        // BoundItemAnimator plays a boundary cue. The recognition-error button takes the left cue,
        // the other button the right, and both take up and down. Nothing here consumes the event,
        // so focus movement is still left to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (voiceRecognizeErrButton.isFocused()) {
                    BoundItemAnimator.animate(voiceRecognizeErrButton, BoundItemAnimator.Boundary.LEFT);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (voiceNotSatisfyButton.isFocused()) {
                    BoundItemAnimator.animate(voiceNotSatisfyButton, BoundItemAnimator.Boundary.RIGHT);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (voiceNotSatisfyButton.isFocused()) {
                    BoundItemAnimator.animate(voiceNotSatisfyButton, BoundItemAnimator.Boundary.UP);
                } else if (voiceRecognizeErrButton.isFocused()) {
                    BoundItemAnimator.animate(voiceRecognizeErrButton, BoundItemAnimator.Boundary.UP);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (voiceNotSatisfyButton.isFocused()) {
                    BoundItemAnimator.animate(voiceNotSatisfyButton, BoundItemAnimator.Boundary.DOWN);
                } else if (voiceRecognizeErrButton.isFocused()) {
                    BoundItemAnimator.animate(voiceRecognizeErrButton, BoundItemAnimator.Boundary.DOWN);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void initViews() {
        // 添加 Layout
        View ContentView = mLayoutInflater.inflate(R.layout.voice_feedback_layout, null);

        speechTextView = ContentView.findViewById(R.id.speech_text_view);
        contentView = ContentView.findViewById(R.id.content_view);
        resultTextView = ContentView.findViewById(R.id.result_text_view);
        voiceRecognizeErrButton = ContentView.findViewById(R.id.voice_recoglize_err_button);
        voiceNotSatisfyButton = ContentView.findViewById(R.id.voice_not_satisfy_button);
        voiceFeedbackLayout = ContentView.findViewById(R.id.voice_feedback_layout);
        voiceFeedbackSuccessTipLayout = ContentView.findViewById(R.id.voice_feedback_success_tip_layout);

        // Both buttons share this window as their listener, and onClick tells them apart by view
        // id.
        voiceNotSatisfyButton.setOnClickListener(this);
        voiceRecognizeErrButton.setOnClickListener(this);
        setFocusable(true);

        //将总布局加入到Window中
        addView(ContentView);
    }

    @Override
    public void onClick(View view) {
        // A recognition-error click reports ASR feedback, and a not-satisfied click reports
        // execution feedback. For any clicked view the feedback area then goes GONE and the tip
        // shows, so a window in practice takes one answer before it closes.
        if (LogStringUtil.getViewIdAfterClickEvent(view) == R.id.voice_recoglize_err_button) {
            BadCaseCollector.getInstance().onBadCaseAsrFeedback();
        } else if (view.getId() == R.id.voice_not_satisfy_button) {
            BadCaseCollector.getInstance().onBadCaseExecuteFeedback();
        }
        SimpleThrottle.onEvent(hideWindowRunable, 3000);
        voiceFeedbackLayout.setVisibility(View.GONE);
        voiceFeedbackSuccessTipLayout.setVisibility(View.VISIBLE);
        // The click is also forwarded to EventCollector for reporting after the UI has switched to
        // the tip.
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    protected void onWindowAdded() {
        // super runs first, then one show event is reported each time the window is added.
        super.onWindowAdded();

        BadCaseCollector.getInstance().onBadCaseWindowShow();
    }

    /**
     * Text variant, used when no result view was captured: feedback text is visible and the image
     * view is hidden.
     */
    public void show(String speech, String feedback) {
        ALog.i(TAG, "speech:" + speech + " feedback:" + feedback);
        speechTextView.setText(speech);
        resultTextView.setText(feedback);
        resultTextView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        show();
    }

    /**
     * Image variant: the captured bitmap is visible and the result text is hidden, so only one of
     * the two result views shows at a time.
     */
    public void show(String speech, Bitmap bitmap) {
        ALog.i(TAG, LogStringUtil.newBuilderThreeStrings("speech:", speech, " bitmap:").append(bitmap.toString()).toString());
        speechTextView.setText(speech);
        contentView.setImageBitmap(bitmap);
        resultTextView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        show();
    }

}
