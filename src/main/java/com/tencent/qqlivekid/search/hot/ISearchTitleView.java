/*
 * Contract between a search title bar and its host: status codes, callbacks the bar raises on user
 * actions, and methods the host uses to set text, focus and the clear button.
 */
package com.tencent.qqlivekid.search.hot;

public interface ISearchTitleView {

    int STATUS_CANCEL = 0;
    int STATUS_SEARCH = 1;
    /**
     * 搜索：状态，搜索结果
     */
    int STATUS_SEARCH_RESULT = 2;

    interface ISearchTitleViewListener {

        void onSearchClick(String text);

        void onSearchTextChanged(String text);

        void onBackBtnPressed();

        /**
         * 输入框被点击时的回调
         */
        void onInputTouched();

        /**
         * 清空后的回调
         */
        void onTextCleared();
    }

    void setTitleListener(ISearchTitleViewListener titleListener);

    String getText();

    void setSearchText(String text);

    /**
     * SearchTitleView passes this value straight to setVisibility, so it takes a View visibility
     * constant.
     */
    void setClearTextViewVisibility(int text);

    void focusInput(boolean focus);
}
