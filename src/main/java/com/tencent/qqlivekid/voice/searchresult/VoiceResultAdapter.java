/*
 * Supplies cell data to a themed RecyclerView list in which each KCellData carries its own view
 * type and ViewData. Before display, each non-null cell is given a KCellLayout chosen by its type.
 * setData runs parseDataSrc first, then fills mDataItems with the caller's list and mDataSrc with
 * the processed copy, and finally notifies the view so it rebinds.
 */
package com.tencent.qqlivekid.voice.searchresult;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音搜索结果页的列表适配器
 */

public class VoiceResultAdapter extends ThemeListAdapter<KCellData> {

    public VoiceResultAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected ViewData parseData(KCellData cellData, int pos) {
        // Binding uses the cell's own mData as is; pos plays no part.
        return cellData.mData;
    }

    @Override
    public int getInnerItemCount() {
        int count = super.getInnerItemCount();
        // Any negative count from the base class is clamped to zero.
        return count > 0 ? count : 0;
    }

    @Override
    public int getInnerItemViewType(int position) {
        KCellData item = getItem(position);
        AppLogger.log("RecyclerAdapter", position + " get inner item view type " + item.mType);
        // The view type is the cell's mType, which is also the key used to look up mLayoutArray in
        // parseDataSrc.
        return item.mType;
    }

    @Override
    public ArrayList<KCellData> parseDataSrc(List<KCellData> oData) {
        ArrayList<KCellData> data;
        // With no list or no mDynamicView the result is null, and setData then clears both backing
        // lists.
        if (oData == null || mDynamicView == null) {
            data =  null;
        } else {
            for (int i = 0; i < oData.size(); i++) {
                KCellData cell = oData.get(i);
                if (cell == null) {
                    continue;
                }
                // A layout found in mLayoutArray for this type is used unchanged; otherwise a new
                // one is built from this cell's data and scroll direction and then measured.
                KCellLayout cellLayout = mLayoutArray.get(cell.mType);
                if (cellLayout == null) {
                    cellLayout = new KCellLayout();
                    cellLayout.setLayoutHelper(mLayoutHelper);
                    cellLayout.setListWidth(mListWidth);
                    cellLayout.setSingleRow(false);
                    cellLayout.setData(cell.mData);
                    cellLayout.setDirection(cell.mDynamicView.isHorizontalScroll());
                    // Mod title cells only have their content insets measured, while other cells
                    // get a full measure from their mCellLayout.
                    if (!cell.isModTitle()) {
                        cellLayout.measure(cell.mCellLayout);
                    } else {
                        cellLayout.measureContentInsets(cell.mCellLayout);
                    }
                }
                cell.mKCellLayout = cellLayout;
            }
            // The copy keeps any null entries, which were only skipped during layout assignment.
            data = new ArrayList<>(oData);
        }
        return data;
    }

    @Override
    public void setData(List<KCellData> datas) {
        ArrayList<KCellData> realDatas = parseDataSrc(datas);

        if (realDatas == null) {
            mDataItems.clear();
            mDataSrc.clear();
        } else {
            mDataItems.clear();
            // Both lists end up with the same elements in the same order.
            mDataItems.addAll(datas);

            mDataSrc.clear();
            mDataSrc.addAll(realDatas);
        }

        notifyDataSetChanged();
    }
}
