// Stand-in for the AutoSize screen adaptation library (com.android.autosize), which is not in the tree.
package com.android.autosize;

import android.app.Activity;

public interface OnAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
