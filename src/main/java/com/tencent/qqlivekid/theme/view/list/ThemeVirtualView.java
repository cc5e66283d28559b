/*
 * A themed frame layout whose node is parsed as a VirtualNode and whose children split into one
 * ThemeDynamicView list and the remaining title views. Children that are not dynamic have their
 * RSX updated when they are added as virtual children. copyNode deep-copies a node through a
 * parcel, and getCellLayout reads the cell layout from the VirtualNode.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.os.Parcel;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;
import com.tencent.qqlivekid.theme.view.virtual.VirtualNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThemeVirtualView extends ThemeFrameLayout {

    private static final String TAG        = "ThemeVirtualView";
    public ThemeVirtualView(JSONObject virtualView, File folderFile, ConcurrentHashMap<String, Set<ThemeView>> clickables) {
        super(virtualView, folderFile, clickables);
    }

    public ThemeVirtualView(File folderFile, ConcurrentHashMap<String, Set<ThemeView>> clickables, ViewNode viewNode, boolean needSetRSX) {
        super(folderFile, clickables, viewNode, needSetRSX);
    }

    @Override
    protected ViewNode initViewNode(JSONObject jsonObj) {
        return new VirtualNode(jsonObj);
    }


    /**
     * Returns the first child that is not a ThemeDynamicView, or null when every child is dynamic
     * or there are no sub-views.
     */
    public ThemeView getModTitle() {
        if (mSubViews == null) {
            return null;
        }
        for (ThemeView child : mSubViews) {
            if (!(child instanceof ThemeDynamicView)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Returns null only when mSubViews is null; if every child is dynamic it returns an empty list
     * instead.
     */
    public ArrayList<ThemeView> getModTitleList() {
        if (mSubViews == null) {
            return null;
        }
        ArrayList<ThemeView> listTemp = new ArrayList<>();
        for (ThemeView child : mSubViews) {
            if (!(child instanceof ThemeDynamicView)) {
                listTemp.add(child);
            }
        }
        return listTemp;
    }

    public ThemeDynamicView getDynamicView() {
        if (mSubViews == null) {
            return null;
        }
        for (ThemeView child : mSubViews) {
            if (child instanceof ThemeDynamicView) {
                return (ThemeDynamicView) child;
            }
        }
        return null;
    }
    @Override
    public void copyNode(ViewNode node) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            node.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            mViewNode = VirtualNode.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            LogService.e(TAG, e);
        }finally {
            if (parcel != null) OaidMonitor.parcelRecycle(parcel);
        }
    }

    @Override
    public void addVirtualView(ThemeView child) {
        if (!(child instanceof ThemeDynamicView)) {
            child.updateRSX();
        }
        super.addVirtualView(child);
    }

    /**
     * The cast assumes mViewNode came from initViewNode or copyNode as a VirtualNode.
     */
    public CellLayout getCellLayout() {
        if (mViewNode != null) {
            return ((VirtualNode)mViewNode).cellLayout;
        }
        return null;
    }
}
