/*
 * Inflates preroll_drag_volume_view and binds the volume icon and text before calling the base
 * initView, so those fields are set when the base runs. It also supplies the sound and muted
 * drawable resource ids to QAdBaseVolumeDragView.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;

public class QAdVolumeDragView extends QAdBaseVolumeDragView {
    public QAdVolumeDragView(Context context) {
        super(context);
    }

    public QAdVolumeDragView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public QAdVolumeDragView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        this.mContext = context;
        LinearLayout.inflate(context, R.layout.preroll_drag_volume_view, this);
        this.dragVolumeImg = (ImageView) findViewById(R.id.drag_volume_img);
        this.dragVolume = (TextView) findViewById(R.id.drag_volume_txt);
        super.initView(context);
    }

    @Override
    public int getAdSoundDrawable() {
        return R.drawable.ad_sound;
    }

    @Override
    public int getAdSoundMuteDrawable() {
        return R.drawable.ad_sound_mute;
    }
}
