/*
 * Callbacks for cast query results and numbered state changes.
 */
package com.tencent.qqlive.dlna;

public interface ControlListener {
    void onQueryResult(int type, boolean succ);
    void onStateChanged(int which);
}
