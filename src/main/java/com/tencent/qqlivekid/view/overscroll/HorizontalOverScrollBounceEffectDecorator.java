/*
 * Supplies the horizontal parts of the bounce effect whose shared logic sits in
 * OverScrollBounceEffectDecoratorBase. These are reading a drag along X from touch events,
 * animating TRANSLATION_X back, and moving the view and its touch events along X.
 */
package com.tencent.qqlivekid.view.overscroll;

import android.view.MotionEvent;
import android.view.View;

/** The bounce effect along X, for horizontal lists. */
public class HorizontalOverScrollBounceEffectDecorator extends OverScrollBounceEffectDecoratorBase {
    public HorizontalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter viewAdapter) {
        super(viewAdapter, -2.0f, 1.5f, 1.0f);
    }

    @Override
    protected MotionAttributes createMotionAttributes() {
        return new MotionAttributes() {
            @Override
            public boolean init(View view, MotionEvent event) {
                // With no earlier sample the drag direction can't be worked out, so the event is
                // not treated as a drag.
                if (event.getHistorySize() == 0) {
                    return false;
                }
                float deltaX = event.getX(0) - event.getHistoricalX(0, 0);
                float deltaY = event.getY(0) - event.getHistoricalY(0, 0);
                // Mostly vertical moves are refused: dx 3 and dy 10 return false.
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    return false;
                }
                mAbsOffset = view.getTranslationX();
                mDeltaOffset = deltaX;
                // True when the finger moves right.
                mDir = deltaX > 0;
                return true;
            }
        };
    }

    @Override
    protected AnimationAttributes createAnimationAttributes() {
        AnimationAttributes attributes = new AnimationAttributes() {
            @Override
            protected void init(View view) {
                mAbsOffset = view.getTranslationX();
                // The view's width is the limit for the bounce offset.
                mMaxOffset = view.getWidth();
            }
        };
        attributes.mProperty = View.TRANSLATION_X;
        return attributes;
    }

    @Override
    protected void translateView(View view, float value) {
        view.setTranslationX(value);
    }

    @Override
    protected void translateViewAndEvent(View view, float value, MotionEvent event) {
        view.setTranslationX(value);
        // Shifts the event so its x equals the new translation: x 120 and a value of 30 give an
        // offset of -90.
        event.offsetLocation(value - event.getX(0), 0);
    }
}
