package com.tencent.qqlivekid.theme.viewModel;

/**
 * Size of one named sub-class cell, filled by CellLayout.parseData.
 */
public class SubCellLayout {
    public String mCellName;
    public int mWidth;
    public int mHeight;
}
