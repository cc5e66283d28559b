package com.tencent.qqlivekid.view.viewtool;

/** A panel floating over a page; it is closed with the data it was showing. */
public interface FloatPanel {
    void onClose(boolean flag, Object data);

    /** Hiding the panel closes it. */
    default void setVisible(boolean visible, Object data) {
        if (!visible) {
            onClose(false, data);
        }
    }
}
