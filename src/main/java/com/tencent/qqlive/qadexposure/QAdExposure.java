package com.tencent.qqlive.qadexposure;

public class QAdExposure {
}
