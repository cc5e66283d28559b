/*
 * Full-screen overlay that inflates player_fullfloat_layout into itself on every construction path
 * and adds no further behaviour.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.R;

/**
 * 该view是全屏播放后，盖在下面的view上的 所展示需要的内容
 */

public class PlayerFullFloatView extends FrameLayout {
    public PlayerFullFloatView(Context context) {
        super(context);
        init(context);
    }

    public PlayerFullFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerFullFloatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only this constructor needs API 21, matching the four-argument FrameLayout constructor it
     * calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PlayerFullFloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * With attachToRoot true the inflated layout is added as a child of this FrameLayout, so its
     * root sits one level inside this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_fullfloat_layout,this,true);
    }
}
