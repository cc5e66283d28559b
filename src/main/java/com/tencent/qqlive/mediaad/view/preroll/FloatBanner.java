package com.tencent.qqlive.mediaad.view.preroll;

/**
 * A banner that floats over the preroll's detail view (download guide, form); the detail view
 * hides while one shows.
 */
public interface FloatBanner {
    boolean isShowing();
}
