package com.tencent.qqlive.qadexposure;

public class ExposureOrder {
}
