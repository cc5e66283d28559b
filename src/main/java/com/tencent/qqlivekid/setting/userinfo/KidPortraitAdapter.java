/*
 * Shows a list of portrait cells from theme data and keeps one of them marked as selected.
 * parseDataSrc runs first: it picks the cell whose portrait_id matches the root view's current
 * cell and gives every cell a measured layout. onBindInnerViewHolder then applies that choice as
 * each row is bound, and selectCell can move it when a cell is tapped. Cell clicks go to the
 * listener that was set, if there is one.
 */
package com.tencent.qqlivekid.setting.userinfo;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.theme.IListItemListener;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.view.list.ListCellView;
import com.tencent.qqlivekid.theme.view.modlist.KCellData;
import com.tencent.qqlivekid.theme.view.modlist.KCellLayout;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;
import java.util.List;

public class KidPortraitAdapter extends ThemeListAdapter<KCellData> {
    /**
     * Adapter position of the selected cell. -1 means none. It is set by parseDataSrc and read on
     * every bind.
     */
    public int selectedPosition = -1;
    /**
     * The cell view that currently shows the selected state, so it can be cleared when another
     * cell is chosen.
     */
    private ListCellView selectedCell;
    private IListItemListener itemListener;
    /**
     * Passed to each bound cell so it can reach the page's root data.
     */
    private final ThemeViewGroup rootView;

    public KidPortraitAdapter(RecyclerView recyclerView,ThemeViewGroup root){
        super(recyclerView);
        rootView = root;

    }

    /**
     * Acts only when pos is above 0 and the cell differs from the current one. So position 0, or
     * tapping the already selected cell, changes nothing. selectedPosition is left as it was.
     */
    public void selectCell(int pos, ListCellView cell) {
        if (pos > 0 && selectedCell != cell) {
            if (selectedCell != null) {
                selectedCell.setSelected(false);
            }
            cell.setSelected(true);
            selectedCell = cell;
        }
    }

    @Override
    protected ViewData parseData(KCellData kCellData, int position) {
        return kCellData.mData;
    }

    public void setItemListener(IListItemListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void onBindInnerViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindInnerViewHolder(holder, position);
        // Views are reused, so the selected flag is set or cleared on every bind. Otherwise a
        // recycled row could keep an old highlight.
        if (holder.itemView instanceof ListCellView){
            ListCellView cellView = (ListCellView) holder.itemView;
            cellView.setRootView(rootView);
            if(selectedPosition == position){
                holder.itemView.setSelected(true);
                // Rebinding the selected row points selectedCell at whichever view now shows it.
                selectedCell = cellView;
            }else{
                holder.itemView.setSelected(false);
            }

        }

    }

    @Override
    public int getInnerItemViewType(int position) {
        // Every cell shares view type 0.
        return 0;
    }

    @Override
    public ArrayList<KCellData> parseDataSrc(List<KCellData> kCellDataList) {
        // The first cell whose portrait_id equals the root's current_cell portrait_id becomes
        // selected. If none matches, selectedPosition keeps its earlier value. TextUtils.equals
        // counts two nulls as equal. A null list gives null, as in the base class.
        if (null != kCellDataList) {
            for (int i = 0; i < kCellDataList.size(); i++) {
                KCellData cellData = kCellDataList.get(i);
                //比较当前cell的头像id与rootview中当前选中cell的头像id，判断是否是同一个item。
                boolean selected = TextUtils.equals(cellData.mData.getDataByKey("ModDataItem.dataValueMap.portrait_id"), rootView.getDataByKey("current_cell.ModDataItem.dataValueMap.portrait_id"));
                if (selected) {
                    selectedPosition = i;
                    break;
                }
            }
        } else {
            return null;
        }
        // Returns a new list holding the same KCellData objects, each with its layout attached.
        ArrayList<KCellData> list = new ArrayList<>();
        for (int i = 0; i < kCellDataList.size(); i++) {
            KCellData data = kCellDataList.get(i);
            KCellLayout cellLayout = mLayoutArray.get(data.mType);
            // A type with no stored layout gets a new one, measured from this cell's data and
            // scroll direction.
            if (cellLayout == null) {
                cellLayout = new KCellLayout();
                cellLayout.setLayoutHelper(mLayoutHelper);
                cellLayout.setListWidth(mListWidth);
                cellLayout.setSingleRow(mSingleRow);
                cellLayout.setData(data.mData);
                cellLayout.setDirection(data.mDynamicView.isHorizontalScroll());
                cellLayout.measure(data.mCellLayout);

            }

            data.mKCellLayout = cellLayout;
            list.add(data);
        }

        return list;
    }

    @Override
    public void onCellClick(ThemeView view, ActionItem actionItem, int position){
        // With no listener set, the click is dropped.
        if(this.itemListener != null){
            this.itemListener.onCellClick(view, actionItem, position);
        }
    }

}
