package com.tencent.qqlivekid.search.history;

/**
 * One entry of the search history: the searched text.
 */
public class SearchRecordItem {
    private final String mText;

    public SearchRecordItem(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
