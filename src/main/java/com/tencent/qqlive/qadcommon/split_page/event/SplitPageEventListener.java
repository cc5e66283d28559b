package com.tencent.qqlive.qadcommon.split_page.event;

public interface SplitPageEventListener {
}
