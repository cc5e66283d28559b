package com.tencent.qqlivekid.view.viewtool;

/** Told when an action (a jce Action) of a view is clicked, with the view and the data it shows. */
public interface ViewActionListener extends IONABaseView.IActionListener {
}
