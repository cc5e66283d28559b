/*
 * Shows a row of title tags with a single selected index. parseData marks the cell at
 * mSelectedIndex with "1" and keeps its title. A click calls updateSelected, which redraws only
 * when the tapped title differs from the selected one.
 */
package com.tencent.qqlivekid.videodetail.study.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.search.theme.adapter.BaseTagAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class KnowledgeTitleAdapter extends BaseTagAdapter<String> {
    private int mSelectedIndex = 0;
    /**
     * Filled from parseData, so it stays "" until the selected cell is bound or a click selects a
     * title.
     */
    private String mSelectedTitle = "";

    public KnowledgeTitleAdapter(RecyclerView recyclerView, int selectedIndex) {
        super(recyclerView);
        mSelectedIndex = selectedIndex;
    }

    @Override
    public void handleClick(int position, View v) {
        super.handleClick(position, v);
        updateSelected(getItem(position), position);
    }

    @Override
    protected ViewData parseData(String data, int position) {
        ViewData viewData = new ViewData();
        viewData.updateValue("ModDataItem.dataValueMap.title", data);
        if (mSelectedIndex == position) {
            mSelectedTitle = data;
            viewData.updateValue("selected", "1");
        } else {
            viewData.updateValue("selected", "0");
        }
        return viewData;
    }

    @Override
    public int getInnerItemViewType(int position) {
        return 1;
    }

    @Override
    protected boolean isSelected(int position) {
        return mSelectedIndex ==  position;
    }

    public void updateSelected(String title, int position) {
        // Selection is compared by title, so an empty title, or a second position with the same
        // title, does not change the selection.
        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, mSelectedTitle)) {
            mSelectedTitle = title;
            mSelectedIndex = position;
            notifyDataSetChanged2();
        }
    }
}
