package com.tencent.qqlivekid.view.viewtool;

/** Told when a view's request has finished, with its response. */
public interface RequestDoneListener {
    void onRequestDone(boolean isMulti, Object response);
}
