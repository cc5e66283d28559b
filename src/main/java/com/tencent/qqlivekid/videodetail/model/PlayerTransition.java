/*
 * Extends a bounds-change transition so that, for RoundRectRelativeLayout views, the corner radius
 * is animated along with the bounds. Both capture hooks first let ChangeBounds record its values,
 * then add the radius under a private key. createAnimator reads that key from both snapshots; when
 * the radius differs, it plays a radius animator together with the bounds animator in one
 * AnimatorSet. Other views go straight to ChangeBounds. The property list given to the framework
 * is the ChangeBounds list plus the radius key.
 */
package com.tencent.qqlivekid.videodetail.model;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.view.widget.RoundRectRelativeLayout;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionValues;

import java.util.ArrayList;

public class PlayerTransition extends ChangeBounds {

    public static final int DEFAULT_FLAG = 0;
    private static final String PROPNAME_PLAYER_RADIUS = "qqlivekid:playerTransition:radius";
    private static final int ANIM_DURATION = 300;
    /**
     * Starts empty and is replaced in each constructor by appendRadiusProperty;
     * getTransitionProperties returns this array.
     */
    private String[] mTranstionProperties = new String[0];

    /**
     * This constructor appends the radius key to ChangeBounds' own properties and sets a 300 ms
     * duration. The XML constructor below appends the radius key too, but keeps the XML duration.
     */
    public PlayerTransition() {
        super();
        appendRadiusProperty();
        setDuration(ANIM_DURATION);
    }

    /**
     * Copies the parent's property names and adds the radius key at the end, so n parent keys
     * become n+1 with the radius last.
     */
    private void appendRadiusProperty() {
        final String[] changeBoundsPropName = super.getTransitionProperties();
        mTranstionProperties = new String[changeBoundsPropName.length + 1];
        System.arraycopy(changeBoundsPropName, 0, mTranstionProperties, 0, changeBoundsPropName.length);
        mTranstionProperties[changeBoundsPropName.length] = PROPNAME_PLAYER_RADIUS;
    }


    /**
     * Only RoundRectRelativeLayout views get a radius entry; other views keep just the
     * ChangeBounds values.
     */
    private void captureValues(@NonNull TransitionValues values) {
        View view = values.view;
        if (view instanceof RoundRectRelativeLayout) {
            int radius = ((RoundRectRelativeLayout)view).getRadius();
            values.values.put(PROPNAME_PLAYER_RADIUS, radius);
        }
    }

    @Override
    public void captureEndValues(@NonNull TransitionValues values) {
        super.captureEndValues(values);
        captureValues(values);
    }


    @Override
    public void captureStartValues(@NonNull TransitionValues values) {
        super.captureStartValues(values);
        captureValues(values);
    }

    @Nullable
    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public Animator createAnimator(@NonNull ViewGroup sceneRoot,
                                   @Nullable TransitionValues startValues,
                                   @Nullable TransitionValues endValues) {
        // Without both snapshots there is nothing to interpolate, so no animator is made.
        if (startValues == null ||  endValues == null) {
            return null;
        }
        ArrayList<Animator> animators = new ArrayList<>();
        View view = endValues.view;
        if (view instanceof RoundRectRelativeLayout) {
            RoundRectRelativeLayout layout = (RoundRectRelativeLayout)view;
            // Both snapshots are unboxed to int here, so both must carry the radius key written by
            // captureValues.
            int startRadius = (int)startValues.values.get(PROPNAME_PLAYER_RADIUS);
            int endRadius = (int)endValues.values.get(PROPNAME_PLAYER_RADIUS);
            if (startRadius!= endRadius ) {
                IntEvaluator evaluator = new IntEvaluator();
                // The animator runs from 0 to 1 and the listener maps its fraction onto the
                // radius; for example, 0 to 24 at fraction 0.5 gives 12.
                ValueAnimator radiusAnimator = ValueAnimator.ofFloat(0, 1);
                radiusAnimator.addUpdateListener(new RadiusAnimatorListener(evaluator, startRadius, endRadius, layout));
                animators.add(radiusAnimator);
            }
            Animator boundsAnimator = super.createAnimator(sceneRoot, startValues, endValues);
            if (boundsAnimator != null) {
                animators.add(boundsAnimator);
            }
            // Radius and bounds animators start together; if neither was added, the set is empty.
            AnimatorSet transtion = new AnimatorSet();
            transtion.playTogether(animators);
            return transtion;
        }
        return super.createAnimator(sceneRoot, startValues, endValues);
    }

    @Nullable
    @Override
    public String[] getTransitionProperties() {
        return mTranstionProperties;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        appendRadiusProperty();
    }
}
