package com.tencent.qqlive.qadcommon.gesture;

import java.util.Map;

/**
 * Told when the user starts drawing a gesture on an ad, and whether it matched (with the click
 * area).
 */
public interface QAdDrawGestureListener {
    void onGestureStart();

    void onGestureResult(boolean isHit, Map clickArea);
}
