package com.tencent.qqlivekid;

/**
 * The attribute sets that the app's custom views read by index with obtainStyledAttributes.
 */
public final class ResourceAttrs {
    /** TimeTextView: index 0 is isDenominator. */
    public static final int[] Time = R.styleable.Time;

    private ResourceAttrs() {
    }
}
