/*
 * Declares a one-method callback that gives an implementer the integer position of a clicked item.
 */
package com.tencent.qqlive.dlna;

public interface IOnDLNAClick {
    void onItemClick(int position);
}
