package com.tencent.qqlive.qadcommon.split_page.report;

public interface PlayerEventListener {
}
