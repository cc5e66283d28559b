package com.tencent.qqlivekid.view.viewtool;

/** Told when a view's action (a jce Action with its url) is clicked; the same callback as IONABaseView's. */
public interface ActionListener extends ViewActionListener {
}
