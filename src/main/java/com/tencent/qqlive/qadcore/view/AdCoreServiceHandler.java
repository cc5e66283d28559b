package com.tencent.qqlive.qadcore.view;

public interface AdCoreServiceHandler {
}
