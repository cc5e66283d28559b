package com.tencent.qqlivekid.view.indicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under or around the selected title; it is given each title's bounds in the strip. */
public interface IPagerIndicator {
    void onPositionDataProvide(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
