package com.tencent.qqlive.qadcore.event;

public interface IEventHandler {
}
