package com.tencent.qqlivekid.fivedimension.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A wheel of text items with blank rows around them (the offset). The listener gets the selected
 * row counted with the leading blanks, and the item's text.
 */
public class TimeWheelView extends WheelView {
    private String[] mItems = new String[0];
    private int mOffset;
    private OnWheelViewListener mListener;

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    public TimeWheelView(Context context) {
        super(context);
    }

    public TimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffset(int offset) {
        mOffset = Math.max(0, offset);
    }

    public void setItems(String[] items) {
        mItems = items == null ? new String[0] : items;
        setCurrentItem(getCurrentItem());
    }

    /** Selects the item at the given index of the items (blank rows not counted). */
    public void setSeletion(int position) {
        setCurrentItem(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    @Override
    protected int getItemCount() {
        return mItems.length;
    }

    @Override
    protected String getItemText(int index) {
        return mItems[index];
    }

    @Override
    protected void onItemSelected(int index) {
        if (mListener != null && index >= 0 && index < mItems.length) {
            mListener.onSelected(index + mOffset, mItems[index]);
        }
    }
}
