/*
 * A ConstraintLayout whose content comes entirely from player_operate_layout, inflated into itself
 * by every constructor.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlivekid.R;

public class PlayerOperateView extends ConstraintLayout {

    public PlayerOperateView(Context context) {
        super(context);
        init(context);
    }

    public PlayerOperateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerOperateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Attaching to this view makes the inflated layout its children rather than a separate root.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.player_operate_layout, this, true);
    }
}
