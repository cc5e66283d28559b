/*
 * Works out the pixel size of one grid cell in a themed list from a CellLayout description,
 * without touching any view. The owner must call setLayoutHelper first and can then set direction,
 * list width, single-row mode and item data before calling measure(). measure() chooses the width
 * and height strings, copies the list helper into a per-cell helper and resolves them into a
 * parent (content) size. It then adds the spacing to get the cell size and scales both for big
 * items. measureTitle and measureContentInsets use the list helper directly and mark the layout as
 * a title.
 */
package com.tencent.qqlivekid.theme.view.modlist;

import android.graphics.Rect;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.modlist.subclasses.SubClasses;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class KCellLayout {
    private int mCellWidth;         // model加上间距之和
    private int mCellHeight;        // model加上间距之和
    private int mParentWidth;
    private int mParentHeight;
    private int mColSpace;
    private int mRowSpace;
    /**
     * Rx/Sx values copied from whichever helper the last measure call used, so callers read the
     * factors that match the reported sizes.
     */
    private float mCellRx;
    private float mCellSx;
    private boolean mIsHorizontal = false;
    private LayoutHelper mCellLayoutHelper;
    private LayoutHelper mLayoutHelper;
    private int mPaddingTop = 0;
    private boolean mSingleRow = false;

    private ViewData mData;

    private int mContentInsetLeft = 0;
    private int mContentInsetRight = 0;
    private int mContentInsetTop = 0;
    private int mContentInsetBottom = 0;

    private boolean mTitle = false;

    /**
     * A value of -1 turns off capping of the parent width, and only a positive value caps the cell
     * width; it starts at 0 if never set.
     */
    private int mListWidth;

    /**
     * Built once from the list helper's width, height, rx and sx, then reused by later measure
     * calls; setLayoutHelper must already have been called.
     */
    private void createCellLayoutHelper() {
        if(mCellLayoutHelper == null) {
            mCellLayoutHelper = new LayoutHelper(mLayoutHelper.getWidth(), mLayoutHelper.getHeight(), mLayoutHelper.getRx(), mLayoutHelper.getSx());
        }
    }

    /**
     * Item width and height from the subclass replace the grid values only when non-empty. In
     * vertical lists a bare value such as "100" becomes "100|1" before it is resolved, while
     * horizontal lists pass values unchanged.
     */
    private void initCellLayoutHelper(CellLayout cellLayout, SubClasses subClasses) {
        String width = cellLayout.gridwidth;
        String height = cellLayout.gridheight;
        if(subClasses != null && subClasses.item != null) {
            String itemWidth = subClasses.item.itemWidth;
            if(!TextUtils.isEmpty(itemWidth)) {
                width = itemWidth;
            }
            String itemHeight = subClasses.item.itemHeight;
            if(!TextUtils.isEmpty(itemHeight)) {
                height = itemHeight;
            }
        }
        createCellLayoutHelper();

        if(!mIsHorizontal) {
            if(!TextUtils.isEmpty(width)) {
                if(!width.contains("|")) {
                    width = LogStringUtil.concatStrings(width, "|1");
                }
            }
            if(!TextUtils.isEmpty(height)) {
                if(!height.contains("|")) {
                    height = LogStringUtil.concatStrings(height, "|1");
                }
            }
        }
        mCellLayoutHelper.setValue(width, height);
        mParentWidth = mCellLayoutHelper.getWidth(width);

        // Unless the list width is -1, a parent width of 250 with a list width of 200 is cut to
        // 200.
        if (mListWidth != -1 && mParentWidth > mListWidth) {
            mParentWidth = mListWidth;
        }

        mParentHeight = mCellLayoutHelper.getVerticalValue(height);
    }

    private void initCellHeight() {
        // Integer.MIN_VALUE means the helper could not resolve the height, so the previous cell
        // height is kept.
        if(mParentHeight != Integer.MIN_VALUE) {
            mCellHeight = mParentHeight + mRowSpace;
        }
    }

    /**
     * Only single-row lists take a top padding, and only when contentinsets has exactly four
     * colon-separated parts; the first part is the top.
     */
    private void setPaddingParams(CellLayout cellLayout) {
        if(mSingleRow) {
            String inset = cellLayout.contentinsets;
            String[] insets = inset.split(":");
            if(insets.length == 4) {
                mPaddingTop = mCellLayoutHelper.getVerticalValue(insets[0]);
            }
        }
    }

    private void initCellWidth() {
        // Example: parent width 200 and column space 20 give a cell width of 220, or 210 if the
        // list width is 210.
        if(mParentWidth != Integer.MIN_VALUE) {
            mCellWidth = mParentWidth + mColSpace;
            // 列表宽度对cellwidth的限制
            if (mListWidth > 0 && mCellWidth > mListWidth) {
                mCellWidth = mListWidth;
            }
        }
    }

    private void initSpace(CellLayout cellLayout) {
        // Horizontal lists scale both spacings with the vertical rule and vertical lists with the
        // horizontal one; unresolved spacings fall back to 0.
        if(mIsHorizontal) {
            mColSpace = mCellLayoutHelper.getVerticalValue(cellLayout.colspace);
            mRowSpace = mCellLayoutHelper.getVerticalValue(cellLayout.rowspace);
        } else {
            mColSpace = mCellLayoutHelper.getHorizontalValue(cellLayout.colspace);
            mRowSpace = mCellLayoutHelper.getHorizontalValue(cellLayout.rowspace);
        }

        if(mColSpace == Integer.MIN_VALUE) {
            mColSpace = 0;
        }
        if(mRowSpace == Integer.MIN_VALUE) {
            mRowSpace = 0;
        }

        // 单一横向时不需要算colspace
        if(!mIsHorizontal && cellLayout.getLineCount() == 1) {
            mColSpace = 0;
        }
    }

    /**
     * An item counts as big when its local picType is "2" or its big-item flag is "1".
     */
    private boolean isBig() {
        String picType = mData.getItemValue("modDataItemLocal", "picType");
        boolean isBigPicType = TextUtils.equals(picType, "2");
        if(isBigPicType) {
            return true;
        }

        boolean isBigItem = TextUtils.equals("1", mData.getItemValue("modDataItemLocal", "big-item"));
        if(isBigItem) {
            return true;
        }

        return false;
    }

    public int getCellHeight() {
        return mCellHeight;
    }

    public int getCellWidth() {
        return mCellWidth;
    }

    public int getColspace() {
        return mColSpace;
    }

    public int getContentInsetBottom() {
        return mContentInsetBottom;
    }

    public int getContentInsetLeft() {
        return mContentInsetLeft;
    }

    public int getContentInsetRight() {
        return mContentInsetRight;
    }

    public int getContentInsetTop() {
        return mContentInsetTop;
    }

    /**
     * Returns 0 before measure() has created the cell helper, and also when the helper cannot
     * resolve the value.
     */
    public int getHorizontalValue(String value) {
        int result = 0;
        if(mCellLayoutHelper != null) {
            result = mCellLayoutHelper.getHorizontalValue(value);
            if(result == Integer.MIN_VALUE) {
                result = 0;
            }
        }
        return result;
    }

    public int getPaddingTop() {
        return mPaddingTop;
    }

    public int getParentHeight() {
        return mParentHeight;
    }

    public int getParentWidth() {
        return mParentWidth;
    }

    public int getRowSpace() {
        return mRowSpace;
    }

    public int getVerticalValue(String value) {
        int result = 0;
        if(mCellLayoutHelper != null) {
            result = mCellLayoutHelper.getVerticalValue(value);
            if(result == Integer.MIN_VALUE) {
                result = 0;
            }
        }
        return result;
    }

    public boolean isTitle() {
        return mTitle;
    }

    /**
     * Does nothing without a list helper. Spacing must be resolved before the cell sizes are
     * computed, because each cell size is parent size plus spacing.
     */
    public void measure(CellLayout cellLayout) {
        if(mLayoutHelper == null || cellLayout == null) {
            return;
        }

        int colRatio = 1;
        int rowRatio = 1;
        SubClasses subClasses = cellLayout.subclasses;
        if(subClasses != null) {
            if(subClasses.bigItem != null) {
                colRatio = subClasses.getBigItemColSpan();
                rowRatio = subClasses.getBigItemRowSpan();
            }
        }

        initCellLayoutHelper(cellLayout, subClasses);

        initSpace(cellLayout);
        initCellWidth();
        initCellHeight();

        // Example: parent 200x100, spaces 20x10 and spans 2x2 give a cell of 440x220. The parent
        // size becomes 420x210 because it is always doubled plus one spacing, whatever the span
        // ratios are.
        if (mData != null && isBig()) {
            mCellWidth *= colRatio;
            mCellHeight *= rowRatio;

            mParentHeight = 2 * mParentHeight + mRowSpace;
            mParentWidth = 2 * mParentWidth + mColSpace;
        }

        mCellRx = mCellLayoutHelper.getRx();
        mCellSx = mCellLayoutHelper.getSx();

        setPaddingParams(cellLayout);
    }

    public void measureContentInsets(CellLayout cellLayout) {
        // content insets 直接使用mLayoutHelper，不需要计算CellLayoutHelper
        if(mLayoutHelper == null) {
            return;
        }

        mCellRx = mLayoutHelper.getRx();
        mCellSx = mLayoutHelper.getSx();
        mTitle = true;

        String cellInset = cellLayout.contentinsets;
        if(!TextUtils.isEmpty(cellInset)) {
            String[] cellInsets = cellInset.split(":");
            // Insets are read in the order top:left:bottom:right, and anything but four parts
            // leaves the previous values.
            if (cellInsets.length == 4) {
                mContentInsetTop = mLayoutHelper.getAdjustVerValue(cellInsets[0]);
                mContentInsetLeft = mLayoutHelper.getAdjustHorValue(cellInsets[1]);
                mContentInsetBottom = mLayoutHelper.getAdjustVerValue(cellInsets[2]);
                mContentInsetRight = mLayoutHelper.getAdjustHorValue(cellInsets[3]);

            }
        }
    }

    /**
     * The given title size is used as is, with no spacing added.
     */
    public void measureTitle(int width, int height) {
        // 标题直接使用mLayoutHelper，不需要计算CellLayoutHelper
        if(mLayoutHelper == null) {
            return;
        }

        mCellRx = mLayoutHelper.getRx();
        mCellSx = mLayoutHelper.getSx();

        mParentWidth = width;
        mParentHeight = height;
        mTitle = true;
    }

    /**
     * Widens the rect when the child's left offset plus its width overflows it. For a rect 100
     * wide with left 30 and width 90, the sum 120 exceeds 100, so right becomes rect.left + 120.
     */
    public void modifyLeft(KCellData cellData, Rect rect) {
        String leftStr = cellData.mView.getViewNode().positionX.left;
        String widthStr = cellData.mView.getViewNode().positionX.width;

        if(TextUtils.isEmpty(leftStr)) {
            return;
        }

        int left = mLayoutHelper.getAdjustHorValue(leftStr);
        int width = mLayoutHelper.getAdjustHorValue(widthStr);

        if(left + width > rect.right - rect.left) {
            rect.right = rect.left + left + width;
        }
    }

    public void setData(ViewData data) {
        mData = data;
    }

    public void setDirection(boolean isHor) {
        mIsHorizontal = isHor;
    }

    public void setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }

    public void setListWidth(int width) {
        mListWidth = width;
    }

    public void setSingleRow(boolean single) {
        mSingleRow = single;
    }

    public float getCellRx() {
        return mCellRx;
    }

    public float getCellSx() {
        return mCellSx;
    }

}
