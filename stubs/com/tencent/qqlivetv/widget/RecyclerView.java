// Stand-in for the TV widget library (com.tencent.qqlivetv.widget), which can't be had: its list views
// are the AndroidX RecyclerView and its layout managers.
package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * An item decoration of this list view: the offsets are asked for with the list as this type.
     */
    public abstract static class ItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent,
                State state) {
            if (parent instanceof RecyclerView) {
                getItemOffsets(outRect, view, (RecyclerView) parent, state);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }
}
