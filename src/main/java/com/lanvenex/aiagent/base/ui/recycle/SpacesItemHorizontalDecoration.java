package com.lanvenex.aiagent.base.ui.recycle;

import android.graphics.Rect;
import android.view.View;

import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * Puts the given space in pixels between the items of a horizontal list.
 */
public class SpacesItemHorizontalDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpacesItemHorizontalDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = mSpace;
        }
    }
}
