/*
 * Gives every grid item the same inset on all four sides, with horizontal spacing on the left and
 * right and vertical spacing on the top and bottom.
 */
package com.tencent.qqlivekid.theme.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/* name : item之间的间隔
*
* */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int mLeftSpacing;
    private int mTopSpacing;

    public GridItemDecoration(int leftspacing, int topspacing) {
        mTopSpacing = topspacing;
        mLeftSpacing = leftspacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side takes the full value, so two neighbouring items sit twice the spacing apart; a
        // left spacing of 10 leaves a 20-pixel gap between columns.
        outRect.left = mLeftSpacing;
        outRect.top = mTopSpacing;
        outRect.right = mLeftSpacing;
        outRect.bottom = mTopSpacing;
    }
}
