package com.tencent.qqlivekid.view.viewtool;

import java.util.ArrayList;

/** The items of a multi-poster cell and the cell's position in its list. */
public class CustomViewItemList {
    public ArrayList<CustomViewItem> mItemList = new ArrayList<>();
    public int position;
}
