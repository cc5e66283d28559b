/*
 * Wraps the RecyclerView in an adapter that calls it at an edge when it cannot scroll any further
 * that way, and returns the matching bounce decorator, which attaches itself to the view when
 * constructed.
 */
package com.tencent.qqlivekid.view.overscroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts the bounce effect on a RecyclerView, along its list orientation. */
public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static IOverScrollDecor setUpOverScroll(final RecyclerView recyclerView, final int orientation) {
        IOverScrollDecoratorAdapter adapter = new IOverScrollDecoratorAdapter() {
            @Override
            public View getView() {
                return recyclerView;
            }

            @Override
            public boolean isInAbsoluteStart() {
                // Direction -1 asks about scrolling back towards the start; false means the list
                // already shows its first edge. Any orientation value other than HORIZONTAL is
                // treated as vertical, here and below.
                return orientation == ORIENTATION_HORIZONTAL
                        ? !recyclerView.canScrollHorizontally(-1) : !recyclerView.canScrollVertically(-1);
            }

            @Override
            public boolean isInAbsoluteEnd() {
                return orientation == ORIENTATION_HORIZONTAL
                        ? !recyclerView.canScrollHorizontally(1) : !recyclerView.canScrollVertically(1);
            }
        };
        if (orientation == ORIENTATION_HORIZONTAL) {
            return new HorizontalOverScrollBounceEffectDecorator(adapter);
        }
        return new VerticalOverScrollBounceEffectDecorator(adapter);
    }
}
