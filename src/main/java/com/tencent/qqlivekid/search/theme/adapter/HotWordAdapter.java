/*
 * Shows hot-word strings in a theme list, binding each string directly as the item title. Clicks
 * follow the same path as the history list: report the item, copy the row and column tags into the
 * MTAReport fields, then notify the listener with the word.
 */
package com.tencent.qqlivekid.search.theme.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.finger.game.IOnItemClickListener;
import com.tencent.qqlivekid.theme.ThemeListAdapter;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

/**
 * 热词adapter
 */
public class HotWordAdapter extends ThemeListAdapter<String> {

    public HotWordAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected String getTitle(String data) {
        processHotWord(data);
        return data;
    }

    @Override
    protected ViewData parseData(String data, int position) {
        ViewData viewData = new ViewData();
        viewData.addData("modDataItem.title", data);
        return viewData;
    }

    /**
     * Returns the keyword unchanged; as a protected method it can be overridden by subclasses.
     */
    protected String processHotWord(String keyword) {
        return keyword;
    }

    @Override
    public int getInnerItemViewType(int viewType) {
        // Every item gets view type 1, so all rows share one layout.
        return 1;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        reportItemClick(pos);
        // Only Integer tags are copied; otherwise the report field keeps the value set by an
        // earlier click.
        if(v.getTag(R.id.column)!=null && v.getTag(R.id.column) instanceof Integer) {
            MTAReport.openCol = String.valueOf(v.getTag(R.id.column));
        }
        if(v.getTag(R.id.row)!=null && v.getTag(R.id.row) instanceof Integer) {
            MTAReport.openRow = String.valueOf(v.getTag(R.id.row));
        }
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(getItem(pos), pos, v);
        }
    }
}
