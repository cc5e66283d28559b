/*
 * A small overlay holding one sound icon that switches between its muted and unmuted drawables.
 * The icon view is looked up once after the layout is inflated into this frame, and setMute only
 * swaps the image resource.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.qaduikit.R;

public class QAdFocusMuteView extends FrameLayout {

    private ImageView mMuteView;

    public QAdFocusMuteView(Context context) {
        this(context, null);
    }

    public QAdFocusMuteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFocusMuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        // With this frame passed as the root, inflate attaches the layout and returns this frame,
        // so the lookup searches the inflated children.
        View view= inflate(context, R.layout.qad_uv_focus_ad_mute_view, this);
        mMuteView = view.findViewById(R.id.qad_focus_mute_image_view);
    }

    public void setMute(boolean mute) {
        mMuteView.setImageResource(mute ? R.drawable.qad_focus_ad_ic_sound_off : R.drawable.qad_focus_ad_ic_sound_on);
    }
}
