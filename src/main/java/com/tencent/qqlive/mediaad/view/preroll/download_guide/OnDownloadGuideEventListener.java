package com.tencent.qqlive.mediaad.view.preroll.download_guide;

/**
 * Told as the download guide shows, hides, ends its exit animation, and is clicked (the area,
 * DownloadGuideController.ClickArea).
 */
public interface OnDownloadGuideEventListener {
    void onShow();

    void onHide();

    void onExitAnimationEnd();

    void onClick(int clickArea);
}
