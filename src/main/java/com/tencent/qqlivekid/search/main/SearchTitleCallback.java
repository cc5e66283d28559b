package com.tencent.qqlivekid.search.main;

/**
 * What the title's touch helper may ask of the title view.
 */
public interface SearchTitleCallback {
    void setEditFocus(boolean focus);
}
