/*
 * Abstract base for the volume overlay shown while dragging. refreshVolume writes the current
 * volume as a whole percentage and switches the icon between the sound and mute drawables. The two
 * view fields start null, and each one is skipped while it is unset.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

public abstract class QAdBaseVolumeDragView extends LinearLayout implements IQAdVolumeDragView {
    protected TextView dragVolume;
    protected ImageView dragVolumeImg;
    protected Context mContext;

    public QAdBaseVolumeDragView(Context context) {
        super(context);
        initView(context);
    }

    public QAdBaseVolumeDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAdBaseVolumeDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        mContext = context;
    }

    public void refreshVolume(float currentVolume, float adVolume) {
        // The cast truncates toward zero, so 0.456 gives "45%" and 1.0 gives "100%".
        String volumeStr = Integer.toString((int)(currentVolume * 100)) + "%";
        if (dragVolume != null) {
            dragVolume.setText(volumeStr);
        }

        if (dragVolumeImg != null) {
            // The icon follows adVolume, not the displayed currentVolume, so the text and the icon
            // can disagree.
            if (adVolume > 0) {
                dragVolumeImg.setImageResource(getAdSoundDrawable());
            } else {
                dragVolumeImg.setImageResource(getAdSoundMuteDrawable());
            }
        }
    }
}
