/*
 * Connects a view, set through setCallBack, with the cell and status filters taken from a
 * ViewNode. The view must be set before parseFilter and parseStatusFilter, or the filters' dynamic
 * keys are never added to the view. refreshStatus asks the status filter for a status and passes
 * it to the view. The two discard methods turn the cell filter's discard ids into maps for the
 * caller.
 */
package com.tencent.qqlivekid.theme.viewmodel;

import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.IView;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ThemeFilter {
    protected CellsFilter mCellsFilter;
    private StatusFilter mStatusFilter;
    public IView mView;

    /**
     * Returns null when there is no filter or view, or when the filter is not of the "discard"
     * type. Otherwise it returns the sub-ids whose conditions pass against the view.
     */
    public HashMap<String,String> getDiscardIDMap() {
        if(mCellsFilter == null || mView == null) {
            return null;
        }
        if(!mCellsFilter.isDiscard()) {
            return null;
        }
        return mCellsFilter.getDiscardIDs(mView);
    }

    /**
     * Never returns null. It lists every discard id found at parse time, whether or not its
     * condition passes, with null view slots for the caller to fill.
     */
    public HashMap<String,ThemeView> getDiscardIDViewMap() {
        HashMap<String, ThemeView> discardIDs = new HashMap<>();
        if(mCellsFilter != null && mCellsFilter.isDiscard()) {
            ArrayList<String> tmpList = mCellsFilter.getDiscardIDs();
            if(tmpList != null) {
                for(String id : tmpList) {
                    discardIDs.put(id, null);
                }
            }
        }
        return discardIDs;
    }

    public boolean isCellsFilterEmpty(){
        return (mCellsFilter == null);
    }

    /**
     * If the node has no sub filter, the filter set earlier is kept.
     */
    public void parseFilter(ViewNode vnode) {
        if(vnode != null && vnode.subFilter != null) {
            mCellsFilter = vnode.subFilter;
            if(mCellsFilter != null){
                HashSet<String> dynmicSet = mCellsFilter.getDynamicKeys();
                if(dynmicSet != null){
                    if(mView != null){
                        mView.addToDynamicMap(dynmicSet);
                    }
                }
            }
        }
    }

    /**
     * The view gets these dynamic keys only if setCallBack was called before this.
     */
    public void parseStatusFilter(ViewNode vnode){
        if(vnode != null && vnode.statusFilter != null){
            mStatusFilter = vnode.statusFilter;

            HashSet<String> dynmicSet = mStatusFilter.getDynamicKeys();
            if(dynmicSet != null){
                if(mView != null){
                    mView.addToDynamicMap(dynmicSet);
                }
            }
        }
    }

    /**
     * Does nothing without a status filter and a view, or when the status is empty. "default" is
     * passed on to the view like any other status.
     */
    public void refreshStatus(){
        if(mStatusFilter == null || mView == null){
            return;
        }

        String status = mStatusFilter.getStatus(mView);
        if(TextUtils.isEmpty(status)){
            return;
        }

        mView.changeStatus(status);
    }

    public void setCallBack(IView view) {
        mView = view;
    }
}
