package com.tencent.qqlive.qadcore.view;

/**
 * Told as a landing page (AdCorePage) opens and closes.
 */
public interface AdCorePageListener {
    void onLandingViewWillPresent();

    void onLandingViewPresented();

    void onLandingViewWillClose();

    void onLandingViewClosed();

    void onCloseButtonClicked();
}
