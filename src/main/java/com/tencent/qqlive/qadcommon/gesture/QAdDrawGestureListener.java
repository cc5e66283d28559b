package com.tencent.qqlive.qadcommon.gesture;

public interface QAdDrawGestureListener {
}
