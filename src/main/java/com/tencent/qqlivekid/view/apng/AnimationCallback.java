/*
 * Receives notice when an animation has played its set number of loops, or when a loop fails.
 */
package com.tencent.qqlivekid.view.apng;

public interface AnimationCallback {
    void onLoopEnd();

    void onLoopError();
}
