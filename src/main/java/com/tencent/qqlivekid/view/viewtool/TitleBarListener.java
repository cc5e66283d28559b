package com.tencent.qqlivekid.view.viewtool;

/** A TitleBar listener for pages whose title itself does nothing when tapped. */
public interface TitleBarListener extends ITitleBar.ITitleBarListener {
    @Override
    default void onTitleClick() {
    }
}
