/*
 * Collects consecutive ViewItems of one view type into a section sized to a column count. The
 * first add fixes the view type, pic type and target size; later adds accept only the same view
 * type, and isFull reports when the count reaches the column count.
 */
package com.tencent.qqlivekid.view.onaview;

import com.tencent.qqlivekid.view.viewtool.ViewItem;

import java.util.ArrayList;

/**
 * 同section View渲染Model
 */
public class ViewSectionModel {
    public static final int TYPE_HORIZONTAL = 1;
    public static final int TYPE_SINGLE = 2;
    private int mTargetSize = 0;
    private int mViewType = -1;
    private int mPicType = -1;
    private int mColumns = -1;
    private ArrayList<ViewItem> mData = new ArrayList<ViewItem>();

    public ViewSectionModel(int columns) {
        mColumns = columns;
    }

    private void init(int viewType, int picType) {
        mViewType = viewType;
        mPicType = picType;
        mTargetSize = mColumns;
    }

    public ArrayList<ViewItem> getData() {
        return mData;
    }

    /**
     * Returns false for null or a different view type, which lets the caller start a new section.
     * It does not refuse items once the section is full, so callers must check isFull first; once
     * the count passes the target, isFull turns false again.
     */
    public boolean add(final ViewItem view, final int picType) {
        if (view == null) {
            return false;
        }

        if (mData.size() == 0) {
            init(view.viewType, picType);
            mData.add(view);
            return true;
        } else {
            if (mViewType != view.viewType) {
                return false;
            }
        }

        mData.add(view);

        return true;
    }

    public boolean isFull() {
        // A column count of zero or less never reports full, because the size must be positive and
        // equal to it.
        return mData.size() > 0 && mData.size() == mTargetSize;
    }

    /**
     * Resets to the empty state so the next add re-initialises the section; mPicType is left as it
     * is and is overwritten by that add.
     */
    public void clear() {
        mData.clear();
        mTargetSize = 0;
        mViewType = -1;
    }
}
