/*
 * A GridView that measures to the full height of its content instead of a bounded, scrollable
 * height.
 */
package com.tencent.qqlivekid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class StableGridView extends GridView {

    public StableGridView(Context context) {
        super(context);
    }

    public StableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large limit lets the grid size itself to all its rows. The value is
        // shifted right by 2 because MeasureSpec keeps the mode in the top two bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
