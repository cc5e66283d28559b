/*
 * Callbacks for showing or hiding the feed's left background view.
 */
package com.tencent.qqlivekid.channel.feeds;

public interface IFeedsView {

    void hideLeftBgView();
    void showLeftBgView();

}
