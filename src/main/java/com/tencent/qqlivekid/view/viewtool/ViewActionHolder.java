package com.tencent.qqlivekid.view.viewtool;

/** Holds the listener that views hand their actions to. */
public class ViewActionHolder {
    /** Marks an object that receives view actions; it needs no method of its own. */
    public interface ViewActionListener {
    }

    private ViewActionListener mListener;

    public void setViewActionListener(ViewActionListener listener) {
        mListener = listener;
    }

    public ViewActionListener getViewActionListener() {
        return mListener;
    }
}
