package com.tencent.qqlive.mediaad.view.preroll.offline;

public interface OnQAdPrerollOrderSelectListener {
}
