package com.tencent.qqlivekid.view.viewtool;

/** The action-click callback under the name the detail pages use; any ActionDataView takes it. */
public interface OnActionListener extends ActionListener {
}
