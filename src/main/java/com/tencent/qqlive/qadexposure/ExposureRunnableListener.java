package com.tencent.qqlive.qadexposure;

public interface ExposureRunnableListener {
}
