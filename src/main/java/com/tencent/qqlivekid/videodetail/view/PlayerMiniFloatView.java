/*
 * Centered text tip over the player, drawn with a single CustomTextView added at construction.
 * Player tips (pause, loading, error) clear the background, cast tips (casting, connecting, error)
 * set player_dlna_bg, and every tip sets white text. PlayerDlnaView drives the cast tips and
 * quitDlna as its cast state changes.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.view.CustomTextView;

/**
 *
 * 该view是展示在Player上的提示
 */

public class PlayerMiniFloatView extends FrameLayout {
    private CustomTextView mTipTextView;
    public PlayerMiniFloatView(Context context) {
        super(context);
        init(context);
    }

    public PlayerMiniFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerMiniFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlayerMiniFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here, so mTipTextView exists before any show method runs;
     * WRAP_CONTENT with CENTER gravity keeps the text in the middle of the frame.
     */
    private void init(Context context) {
        mTipTextView = new CustomTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mTipTextView, layoutParams);
    }

    public void showPauseTip() {
        // Clearing the background removes any cast background left by an earlier cast tip.
        setBackground(null);
        mTipTextView.setText(R.string.player_pause);
        mTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    public void showPlayerLoading() {
        setBackground(null);
        mTipTextView.setText(R.string.player_loading);
        mTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    public void showPlayerError() {
        setBackground(null);
        mTipTextView.setText(R.string.player_error);
        mTipTextView.setTextColor(getResources().getColor(R.color.white));
    }



    /**
     * Resource id 0 removes the background; the text colour is left as is, since each show method
     * sets it again.
     */
    public void dismiss() {
        setBackgroundResource(0);
        mTipTextView.setText("");
    }

    public void showDlnaCasting() {
        setBackgroundResource(R.drawable.player_dlna_bg);
        mTipTextView.setText(R.string.dlna_casting);
        mTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    public void showDlnaConnecting() {
        setBackgroundResource(R.drawable.player_dlna_bg);
        mTipTextView.setText(R.string.dlna_connecting);
        mTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    public void showDlnaError() {
        setBackgroundResource(R.drawable.player_dlna_bg);
        mTipTextView.setText(R.string.dlna_error);
        mTipTextView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Leaving cast mode only clears the tip; no player tip is restored.
     */
    public void quitDlna() {
        dismiss();
    }
}
