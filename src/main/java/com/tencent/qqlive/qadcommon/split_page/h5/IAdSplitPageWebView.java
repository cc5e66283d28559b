package com.tencent.qqlive.qadcommon.split_page.h5;

public interface IAdSplitPageWebView {
}
