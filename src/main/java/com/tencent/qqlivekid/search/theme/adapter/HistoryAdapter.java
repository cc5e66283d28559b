/*
 * Shows search history entries in a theme list, binding each entry's name as the item title. A
 * click reports the item and copies optional row and column tags into the shared MTAReport fields.
 * It then passes the item, position and view to the item click listener.
 */
package com.tencent.qqlivekid.search.theme.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import kid.foundation.common.search.history.SearchHistoryItem;

public class HistoryAdapter extends ThemeListAdapter<SearchHistoryItem> {

    public HistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected String getTitle(SearchHistoryItem data) {
        if (data == null) {
            return "";
        }
        return data.getName();
    }

    @Override
    protected ViewData parseData(SearchHistoryItem data, int position) {
        ViewData viewData = new ViewData();
        // Uses the dotted key form instead of a section plus field; unlike getTitle, there is no
        // null check on data.
        viewData.addData("modDataItem.title", data.getName());
        return viewData;
    }

    @Override
    public int getInnerItemViewType(int viewType) {
        return 1;
    }

    @Override
    public void onClick(View v) {
        // The plain tag holds the position, while the row and column come from separately keyed
        // tags.
        int pos = (int) v.getTag();
        reportItemClick(pos);
        // The instanceof test already fails on null; when a tag is missing, the previous value of
        // the shared report field is kept.
        if (v.getTag(R.id.column) != null && v.getTag(R.id.column) instanceof Integer) {
            MTAReport.openCol = String.valueOf(v.getTag(R.id.column));
        }
        if (v.getTag(R.id.row) != null && v.getTag(R.id.row) instanceof Integer) {
            MTAReport.openRow = String.valueOf(v.getTag(R.id.row));
        }
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(getItem(pos), pos, v);
        }
    }

}
