package com.tencent.qqlivekid.view.viewtool;

/** A view that is bound to one data object and hands its action clicks to a listener. */
public interface ActionDataView {
    void setData(Object obj);

    void setOnActionListener(ActionListener listener);
}
