package com.tencent.qqlive.qadexposure;

public class ExposureRunnable {
}
