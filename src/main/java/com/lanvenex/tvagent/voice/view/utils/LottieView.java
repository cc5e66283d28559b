/*
 * Animation view that remembers every listener added through addListener, so that clearListeners
 * can remove them even when the animation library at runtime lacks removeAllAnimatorListeners.
 */
package com.lanvenex.tvagent.voice.view.utils;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class LottieView extends LottieAnimationView {
    private List<Animator.AnimatorListener> listeners = new ArrayList<>();

    public LottieView(Context context) {
        super(context);
    }

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void clearListeners() {
        try {
            super.removeAllAnimatorListeners();
        } catch (NoSuchMethodError e) {//未实现上面的方法时抛出该错误
            for (Animator.AnimatorListener listener : listeners) {
                super.removeAnimatorListener(listener);
            }
        }
        // The local list is emptied on both paths, so it keeps matching what this class has
        // attached.
        listeners.clear();
    }

    public void addListener(Animator.AnimatorListener listener) {
        listeners.add(listener);
        super.addAnimatorListener(listener);
    }
}
