/*
 * Lays out up to two ChannelPosterView children side by side for a ChannelData, and keeps the
 * existing children across setData calls. setData passes the item list to fillDataToView, which
 * creates, fills or drops the first and second posters to match the list size. Each poster gets
 * the theme directory and layout helper through initCell before its data, and then the current
 * listener. The listener is copied only when posters are filled, so setOnActionListener has to be
 * called before setData for the posters to receive it.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;

import com.tencent.qqlivekid.home.ChannelPosterView;
import com.tencent.qqlivekid.home.ChannelItem;
import com.tencent.qqlivekid.home.ChannelData;
import com.tencent.qqlivekid.protocol.jce.Action;
import com.tencent.qqlivekid.protocol.jce.DebugInfo;
import com.tencent.qqlivekid.protocol.jce.UIStyle;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.view.viewtool.ActionListener;
import com.tencent.qqlivekid.view.viewtool.ActionDataView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class MultiChannelCell extends LinearLayout implements ActionDataView {

    private ChannelPosterView mFirstView;
    private ChannelPosterView mSecondView;

    protected ChannelData structHolder;
    protected File mThemeDir;
    private LayoutHelper mLayoutHelper;

    public ActionListener mListener;

    public MultiChannelCell(@NonNull Context context, File ThemeDir) {
        super(context);
        mThemeDir = ThemeDir;
        setOrientation(HORIZONTAL);
    }

    public void setLayoutHelper(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
    }

    /**
     * Gives a poster the cell's theme directory and layout helper, which fillPosterToView does
     * before handing it data.
     */
    private void initCell(ChannelPosterView view) {
        if (view == null) return;
        view.setThemeDir(mThemeDir);
        view.setLayoutHelper(mLayoutHelper);
    }

    @Override
    public void setOnActionListener(ActionListener actionListener) {
        mListener = actionListener;
    }

    @Override
    public void setData(Object data) {
        if (data == null) return;
        if (data instanceof ChannelData) {
            structHolder = (ChannelData) data;
            fillDataToView(structHolder.channelItems);
        }
    }

    /**
     * Only the first two items are shown and any further items are ignored. For example, a
     * three-item list yields two posters, and a later one-item list removes the second poster but
     * keeps the same first instance. A null or empty list removes every child and clears both
     * references, so the next non-empty list builds fresh posters.
     */
    private void fillDataToView(ArrayList<ChannelItem> data) {
        if (data == null || data.size() == 0) {
            removeAllViews();
            mFirstView = null;
            mSecondView = null;
            return;
        }
        ChannelItem firstData = data.get(0);
        if (mFirstView == null) {
            mFirstView = new ChannelPosterView(getContext());
            // The first poster is added before the second, so in this horizontal layout it sits on
            // the left.
            addView(mFirstView);
        }
        fillPosterToView(mFirstView, firstData);
        mFirstView.setOnActionListener(mListener);

        if (data.size() > 1) {
            ChannelItem secondData = data.get(1);
            if (mSecondView == null) {
                mSecondView = new ChannelPosterView(getContext());
                addView(mSecondView);
            }
            fillPosterToView(mSecondView, secondData);
            mSecondView.setOnActionListener(mListener);
        } else {
            // The second poster is dropped when the list shrinks to one item, so a stale second
            // item never stays visible.
            if (mSecondView != null) {
                removeView(mSecondView);
                mSecondView = null;
            }
        }
    }

    public void fillPosterToView(ChannelPosterView view, ChannelItem data) {
        initCell(view);
        view.setData(data);
    }

    public void setThemeStyle(UIStyle uiStyle) {

    }

    public void setDebugInfo(DebugInfo info) {

    }

    public void setConfig(Map<String, String> config) {

    }

    public ArrayList<Action> getActionList() {
        return null;
    }

}
