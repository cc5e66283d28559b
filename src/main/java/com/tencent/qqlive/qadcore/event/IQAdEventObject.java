package com.tencent.qqlive.qadcore.event;

/**
 * The data an ad event carries; each kind of event has its own subclass.
 */
public class IQAdEventObject {
}
