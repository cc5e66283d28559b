package com.tencent.qqlive.mediaad.view.preroll.offline;

public class AdOfflineVideoItemWrapper {
}
