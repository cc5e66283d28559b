package com.tencent.qqlive.qadcommon.split_page;

public interface Backable {
}
