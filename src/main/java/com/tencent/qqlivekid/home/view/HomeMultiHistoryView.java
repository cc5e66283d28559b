/*
 * Extends the single history cell to show up to two recent history items. initView lets the parent
 * inflate the multiple-item layout and find the first cell, then finds the second cell. bindData
 * fills the first cell and, when a second item exists, the second. reportSecondImp is what lets
 * the parent's impression report reach the second cell.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.config.model.home.ModDataItem;
import com.tencent.qqlivekid.home.model.HomeHistoryData;

import java.util.List;

public class HomeMultiHistoryView extends HomeSingleHistoryView {
    private HomeHistoryCellView mSecondView;

    /**
     * Skips binding entirely when the data or its list is null or empty. With only one item, just
     * the first cell changes, so the second keeps whatever it showed before.
     */
    @Override
    public void bindData(Object object) {
        if (object == null) {
            return;
        }
        HomeHistoryData historyData = (HomeHistoryData) object;
        List<ModDataItem> list = historyData.mDataList;
        if (list == null || list.size() == 0) {
            return;
        }
        if (list.size() > 0) {
            ModDataItem item1 = list.get(0);
            mFirstView.bindData(item1);
            if (list.size() > 1) {
                ModDataItem item2 = list.get(1);
                mSecondView.bindData(item2);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_history_multiple;
    }

    public HomeMultiHistoryView(Context context) {
        super(context);
    }

    public HomeMultiHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        mSecondView = (HomeHistoryCellView)findViewById(R.id.cell_img2);
    }

    public void reportSecondImp() {
        if (mSecondView != null) {
            mSecondView.reportImp();
        }
    }
}
