/*
 * Plain holder for one named sub-cell's pixel width and height, filled by CellLayout.
 */
package com.tencent.qqlivekid.theme.viewmodel;

public class SubCellLayout {
    public String mCellName;
    public int mWidth;
    public int mHeight;
}
