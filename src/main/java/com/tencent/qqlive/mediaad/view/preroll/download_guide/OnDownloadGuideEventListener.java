package com.tencent.qqlive.mediaad.view.preroll.download_guide;

public interface OnDownloadGuideEventListener {
}
