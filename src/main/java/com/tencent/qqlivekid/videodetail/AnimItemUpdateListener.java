/*
 * Forwards each frame of one ValueAnimator to every ThemeAnimItem in a shared collection, so
 * several theme animations run off a single timer. The collection is kept by reference and
 * iterated on each frame, and every element must be a ThemeAnimItem or the cast fails.
 */
package com.tencent.qqlivekid.videodetail;

import com.nineoldandroids.animation.ValueAnimator;
import com.tencent.qqlivekid.theme.anim.ThemeAnimItem;

import java.util.Collection;
import java.util.Iterator;

public final class AnimItemUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Collection items;

    public AnimItemUpdateListener(Collection collection) {
        this.items = collection;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Collection collection = this.items;
        int i = DetailActivity.FULL_SCREEN_ANIM_DURATION;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            ThemeAnimItem themeAnimItem = (ThemeAnimItem) it.next();
            // On every frame, not just the first, each item gets initAnimation and then
            // onAnimationUpdate, in that order.
            themeAnimItem.initAnimation();
            themeAnimItem.onAnimationUpdate(valueAnimator);
        }
    }
}
