/*
 * Turns a cell layout JSON object into pixel sizes for a grid of cells: item size, big-item size,
 * column and row spacing, row count, and the sizes of named sub-cells. The constructor fixes the
 * parent width, height and the two scale factors in a LayoutHelper. parseData must run before the
 * getters, because it fills every field and creates the sub-cell map. Size strings are converted
 * through the helper, and span multipliers from "cell-classes" are then applied on top of the base
 * item size.
 */
package com.tencent.qqlivekid.theme.viewmodel;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.property.LayoutHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CellLayout {
    /**
     * Scale values read back from the helper after the item size is set; CellMod passes them on to
     * each CellStyle it builds for this layout.
     */
    public float mSx;
    public float mRx;
    public float mParentSX;
    public float mParentRX;
    private int mParentHeight;
    private int mParentWidth;
    public int mWidth;
    public int mHeight;
    /**
     * Stay 0 unless "cell-classes" has a "big-item" entry with spans.
     */
    public int mBigWidth;
    public int mBigHeight;
    public int mColSpace;
    public int mRowSpace;
    /**
     * Left at 0 when "row-count" is missing or empty.
     */
    public int mRowCount;

    private boolean mVertical = false;

    private LayoutHelper mLayoutHelper;

    private HashMap<String,SubCellLayout> mSubCellMap;

    public CellLayout(float rx, float sx, int parentWidth, int parentHeight) {
        mParentSX = sx;
        mParentRX = rx;
        mParentHeight = parentHeight;
        mParentWidth = parentWidth;
        mLayoutHelper = new LayoutHelper(mParentWidth, mParentHeight, mParentRX, mParentSX);
    }

    public void setVertical(boolean vertical) {
        mVertical = vertical;
    }

    public void parseData(JSONObject data) {
        if (data != null) {
            String mItemWidth = data.optString("item-width");
            String mItemHeight = data.optString("item-height");

            // In vertical mode, sizes without an explicit scale part get "|1" appended
            if (mVertical) {
                if (!TextUtils.isEmpty(mItemWidth) && !mItemWidth.contains("|")) {
                    mItemWidth += "|1";
                }

                if (!TextUtils.isEmpty(mItemHeight) && !mItemHeight.contains("|")) {
                    mItemHeight += "|1";
                }
            }

            // The helper's mSx, mRx, width and height are read only after this call, so it must
            // come first.
            mLayoutHelper.setValue(mItemWidth, mItemHeight);

            this.mSx = mLayoutHelper.mSx;
            this.mRx = mLayoutHelper.mRx;

            this.mWidth = mLayoutHelper.getWidth();
            this.mHeight = mLayoutHelper.getHeight();

            String colSpace = data.optString("col-space");
            // Only the part before the first "|" is kept for spacing, so "20|1" becomes "20".
            colSpace = parseValue(colSpace);
            this.mColSpace = mLayoutHelper.getHorizontalValue(colSpace);

            String rowSpace = data.optString("row-space");
            rowSpace = parseValue(rowSpace);
            this.mRowSpace = mLayoutHelper.getHorizontalValue(rowSpace);

            String rowCount = data.optString("row-count");
            int count = getInt(rowCount);
            // Integer.MAX_VALUE is getInt's marker for an empty string, so a missing count leaves
            // mRowCount as it was.
            if (count != Integer.MAX_VALUE) {
                this.mRowCount = count;
            }

            // A fresh map on every call, so sub-cells from an earlier parse do not carry over.
            mSubCellMap = new HashMap<>();
            JSONObject subCellJsons = data.optJSONObject("sub-classes");
            if (subCellJsons != null) {
                Iterator<String> iterator = subCellJsons.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject cellJson = subCellJsons.optJSONObject(key);
                    SubCellLayout subCellLayout = new SubCellLayout();
                    subCellLayout.mCellName = key;

                    // Sub-cell sizes get the same vertical "|1" handling, but they are converted
                    // one axis at a time and do not change mSx or mRx.
                    String subItemWidth = cellJson.optString("item-width");
                    String subItemHeight = cellJson.optString("item-height");

                    if (mVertical) {
                        if (!TextUtils.isEmpty(subItemWidth) && !subItemWidth.contains("|")) {
                            subItemWidth += "|1";
                        }

                        if (!TextUtils.isEmpty(subItemHeight) && !subItemHeight.contains("|")) {
                            subItemHeight += "|1";
                        }
                    }
                    subCellLayout.mWidth= mLayoutHelper.getHorizontalValue(subItemWidth);
                    subCellLayout.mHeight = mLayoutHelper.getVerticalValue(subItemHeight);
                    mSubCellMap.put(key, subCellLayout);
                }
            }

            JSONObject cellClass = data.optJSONObject("cell-classes");
            if (cellClass != null) {
                JSONObject item = cellClass.optJSONObject("item");
                if (item != null) {
                    String itemWidth = item.optString("width-span");
                    String itemHeight = item.optString("height-span");
                    int itemWid = getInt(itemWidth);
                    int itemHi = getInt(itemHeight);

                    // Spans multiply the base size, so a base mWidth of 100 with width-span 2
                    // becomes 200.
                    if (itemWid != Integer.MAX_VALUE)
                        mWidth = itemWid * mWidth;

                    if (itemHi != Integer.MAX_VALUE)
                        mHeight = itemHi * mHeight;
                }

                JSONObject bigItem = cellClass.optJSONObject("big-item");
                if (bigItem != null) {
                    String itemWidth = bigItem.optString("width-span");
                    String itemHeight = bigItem.optString("height-span");
                    int itemWid = getInt(itemWidth);
                    int itemHi = getInt(itemHeight);
                    // This block runs after the item spans, so it builds on the already multiplied
                    // mWidth and mHeight. For example, mWidth 200 with width-span 2 and colSpace
                    // 20 gives 2*200+20 = 420. Integer halving drops an odd pixel: colSpace 5
                    // gives halfColSpace 2, which adds only 4.
                    int halfColSpace = mColSpace/2;
                    if (itemWid != Integer.MAX_VALUE)
                        mBigWidth = itemWid * mWidth + halfColSpace * 2;

                    if (itemHi != Integer.MAX_VALUE)
                        mBigHeight = itemHi * mHeight;

                }
            }
        }
    }

    /**
     * Returns null for null or empty input and the input itself when it has no "|". Otherwise it
     * returns the text before the first "|". A lone "|" splits into an empty array and also gives
     * null.
     */
    private String parseValue(String param) {
        String value = null;
        if (!TextUtils.isEmpty(param)) {
            if (!param.contains("|")) {
                value = param;
            } else {
                String[] split = param.split("\\|");
                if (split.length > 0) {
                    value = split[0];
                }
            }
        }
        return value;
    }

    /**
     * Any classify other than "big-item", including null, gets the regular item width.
     */
    public int getWidth(String cellClassify) {
        if (!TextUtils.isEmpty(cellClassify) && cellClassify.equals("big-item")) {
            return mBigWidth;
        } else {
            return mWidth;
        }
    }

    public int getHeight(String cellClassify) {
        if (!TextUtils.isEmpty(cellClassify) && cellClassify.equals("big-item")) {
            return mBigHeight;
        } else {
            return mHeight;
        }

    }

    /**
     * Empty or null input returns Integer.MAX_VALUE as a "not set" marker; any other text goes
     * straight to Integer.parseInt.
     */
    private int getInt(String param) {
        int value = Integer.MAX_VALUE;
        if (!TextUtils.isEmpty(param)) {
            value = Integer.parseInt(param);
        }

        return value;
    }

    /**
     * Returns null for a name not listed under "sub-classes"; parseData must have run first.
     */
    public SubCellLayout getSubCellLayout(String name) {
        return mSubCellMap.get(name);
    }
}
