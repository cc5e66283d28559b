/*
 * Shows one list row with up to two ThemeCellViews, in slots 0 and 1, filled from a
 * CustomViewItemList. setData stamps the row position on both cells and fills them. Each present
 * item is passed through setCellData, setCellMod, setChannelID and fillData in that order, because
 * the style lookup reads the stored item. The config, action list, debug info and theme-style
 * methods are empty or return null.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.UIStyle;
import com.tencent.qqlivekid.theme.viewmodel.ScrollListConfig;
import com.tencent.qqlivekid.view.viewtool.ActionListenable;
import com.tencent.qqlivekid.view.viewtool.CustomViewItem;
import com.tencent.qqlivekid.view.viewtool.CustomViewItemList;
import com.tencent.qqlivekid.view.viewtool.OnActionListener;

import java.util.ArrayList;
import java.util.Map;

public class ThemeMultiCell extends LinearLayout implements ActionListenable {

    /**
     * The list from the last accepted setData call.
     */
    protected CustomViewItemList structHolder;
    /**
     * Handed to each cell as it is filled, so it must be set before setData.
     */
    public OnActionListener mListener;

    private ThemeCellView mFirstView;
    private ThemeCellView mSecondView;
    protected ScrollListConfig mConfig;

    public ThemeMultiCell(Context context, ScrollListConfig config) {
        super(context);
        mConfig =  config;
        init(context, null);
    }

    /**
     * The slot indices are fixed at creation: the first cell is 0 and the second is 1.
     */
    protected void init(Context context, AttributeSet attrs) {
        View layout = LayoutInflater.from(context).inflate(R.layout.theme_multi_cell, this);
        mFirstView = (ThemeCellView) layout.findViewById(R.id.videoFrt);
        mFirstView.setSubPosition(0);
        mSecondView = (ThemeCellView) layout.findViewById(R.id.videoSec);
        mSecondView.setSubPosition(1);
    }

    public ArrayList<Action> getActionList() {
        return null;
    }

    public void setConfig(Map<String, String> config) {

    }

    public void setDebugInfo(DebugInfo debugInfo) {

    }

    public void setThemeStyle(UIStyle uiStyle) {
    }

    @Override
    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    @Override
    public void setData(Object data) {
        if (data != null) {
            if (data instanceof CustomViewItemList) {
                structHolder = (CustomViewItemList)data;
                ThemeCellView cellView = (ThemeCellView) mFirstView;
                cellView.setPosition(structHolder.position);
                cellView = (ThemeCellView) mSecondView;
                cellView.setPosition(structHolder.position);
                fillDataToView(structHolder.mItemList);
            }
        }
    }

    /**
     * A null or empty list hides both cells, and a null entry hides its slot. Entries past the
     * second are ignored; for example [A, null, C] shows A, hides the second cell and drops C.
     */
    private void fillDataToView(ArrayList<CustomViewItem> mItemList) {
        if (mItemList == null || mItemList.size() == 0) {
            mFirstView.setVisibility(View.GONE);
            mSecondView.setVisibility(View.GONE);
            return;
        }
        CustomViewItem item = mItemList.get(0);
        if (item == null) {
            mFirstView.setVisibility(View.GONE);
        }
        else {
            mFirstView.setVisibility(View.VISIBLE);
            fillPosterToView(mFirstView,item);
            mFirstView.setOnActionListener(mListener);
        }
        if (mItemList.size() > 1) {
            item = mItemList.get(1);
            if (item == null) {
                mSecondView.setVisibility(View.GONE);
            }
            else {
                mSecondView.setVisibility(View.VISIBLE);
                fillPosterToView(mSecondView,item);
                mSecondView.setOnActionListener(mListener);
            }
        }
        else {
            mSecondView.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: setCellMod reads the item stored by setCellData to pick a style and build
     * the children, and only then does fillData write the title.
     */
    public void fillPosterToView(ThemeCellView cellView, CustomViewItem item) {
        cellView.setCellData(item);
        cellView.setCellMod(mConfig.getCellMod(item));
        cellView.setChannelID(mConfig.mChannel);
        cellView.fillData();
    }
}
