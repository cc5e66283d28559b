/*
 * Callback asked to run a search for a keyword, plus a cid that callers may pass as empty.
 */
package com.tencent.qqlivekid.search.smartbox;

public interface IOnItemSearchClickListener {
    void onClick(String keyWords, String cid);
}
