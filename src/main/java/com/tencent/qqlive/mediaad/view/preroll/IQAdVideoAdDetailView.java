package com.tencent.qqlive.mediaad.view.preroll;

/**
 * The icons of the detail button of a video ad, by what the button does.
 */
public interface IQAdVideoAdDetailView {
    int getDownloadIcon();

    int getDetailIcon();

    int getMinigameIcon();
}
