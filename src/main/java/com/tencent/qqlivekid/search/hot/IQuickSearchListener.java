/*
 * Callbacks handed to HotSearchAdapter, one for each kind of tapped entry: a history record item,
 * or a rank or word string.
 */
package com.tencent.qqlivekid.search.hot;

import com.tencent.qqlivekid.search.history.SearchRecordItem;

public interface IQuickSearchListener {
    void onSearchRecordClick(SearchRecordItem item);
    void onSearchRankClick(String string);
    void onSearchWordClick(String string);
}
