/*
 * Lets the share panel ask its host to hide it or refresh.
 */
package com.tencent.qqlive.h5;

public interface IShareView {
    void hideShareView();
    void refreshView();
}
