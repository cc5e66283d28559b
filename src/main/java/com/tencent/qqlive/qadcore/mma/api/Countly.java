package com.tencent.qqlive.qadcore.mma.api;

public class Countly {
}
