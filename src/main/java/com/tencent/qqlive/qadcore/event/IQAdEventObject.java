package com.tencent.qqlive.qadcore.event;

public class IQAdEventObject {
}
