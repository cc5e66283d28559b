package com.tencent.qqlive.qadcore.canvasad.legonative.event;

public class EventMessage {
}
