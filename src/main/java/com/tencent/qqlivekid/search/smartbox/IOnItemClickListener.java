/*
 * Callback that receives a tapped suggestion's plain-text keyword and its row position.
 */
package com.tencent.qqlivekid.search.smartbox;

public interface IOnItemClickListener {
    public void onItemClick(String keyWords, int position);
}
