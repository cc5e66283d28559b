package com.tencent.qqlivekid.search.main;

/**
 * Receives the actions of a SearchTitleView: typing, clearing, searching and leaving.
 */
public interface SearchActionListener {
    void onInputChanged(String text);

    void onTitleBackClick();

    void onClearInputCancel();

    void onClearText();

    void onSearch(String keyword);

    void onCancel();
}
