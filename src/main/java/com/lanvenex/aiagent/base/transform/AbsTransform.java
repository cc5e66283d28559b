package com.lanvenex.aiagent.base.transform;

import androidx.annotation.Nullable;

/**
 * A transform step whose input is either given or the output of a previous step, which runs
 * first. Cancelling a step cancels the steps before it.
 */
public abstract class AbsTransform<I, O> implements Transform<I, O> {

    private final I mInput;
    private final Transform<?, I> mPrevious;
    protected volatile boolean mCanceled;

    public AbsTransform(I input) {
        mInput = input;
        mPrevious = null;
    }

    public AbsTransform(Transform<?, I> previous) {
        mInput = null;
        mPrevious = previous;
    }

    @Override
    public void cancel() {
        mCanceled = true;
        if (mPrevious != null) {
            mPrevious.cancel();
        }
    }

    /** Runs the previous step, if any, and this step on its output; null once cancelled. */
    @Nullable
    @Override
    public O transform() throws TransformException {
        I input = mPrevious != null ? mPrevious.transform() : mInput;
        if (mCanceled) {
            return null;
        }
        return transform(input);
    }
}
