package com.tencent.ads.v2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ads.view.AdListener;
import com.tencent.ads.view.AdRequest;
import com.tencent.ads.view.AdServiceHandler;

/** An ad the player hosts: loaded for a request, shown in the player's container, told of its state. */
public interface PlayerAd {
    void attachTo(ViewGroup container);

    void createUI(ViewGroup container);

    void loadAd(AdRequest adRequest);

    void close();

    void setAdListener(AdListener adListener);

    AdListener getAdListener();

    void setAdServieHandler(AdServiceHandler adServiceHandler);

    void setEnableClick(boolean enable);

    void setMiniView(boolean isMiniView);

    boolean hasLandingView();

    void closeLandingView();

    void informPlayerStatus(int status);

    void informAppStatus(int status);

    boolean onTouchEvent(View view, MotionEvent event);
}
