package com.tencent.qqlive.qadcommon.split_page;

public class BaseAdSplitPageFragment {
}
