package com.tencent.qqlive.qadcommon.split_page;

/**
 * A part of the split page that handles the back key first; true when it did.
 */
public interface Backable {
    boolean onSystemBackPressed();
}
