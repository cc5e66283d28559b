// Stand-in for the TV widget library (com.tencent.qqlivetv.widget), which can't be had: its list views
// are the AndroidX RecyclerView and its layout managers.
package com.tencent.qqlivetv.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * A vertically scrolling grid of one column.
 */
public class VerticalGridView extends RecyclerView {
    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
    }
}
