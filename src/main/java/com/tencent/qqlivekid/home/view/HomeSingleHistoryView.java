/*
 * Home history cell that shows the first recent item plus a more button. initView inflates the
 * layout from getLayoutID, which subclasses override, wires the button and finds the first item
 * cell that subclasses reuse. bindData fills that cell from a HomeHistoryData list. Tapping the
 * button opens the baby center page and reports a click. reportImp reports the button impression
 * and forwards it to the item cells.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.activity.BabyCenterActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.config.model.home.ModDataItem;
import com.tencent.qqlivekid.home.model.HomeHistoryData;
import com.tencent.qqlivekid.view.KidFrameLayout;

import java.util.HashMap;
import java.util.List;

public class HomeSingleHistoryView extends KidFrameLayout implements ICellView, View.OnClickListener {

    private View mMoreBtn;
    protected HomeHistoryCellView mFirstView;


    public HomeSingleHistoryView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Builds the analytics params for the history button (page, report key, data type, module and
     * a fixed channel id). It reports them under the given event id, which callers here pass as
     * clck or imp.
     */
    public static void reportHistoryButton(String eventid) {
        HashMap params = LogStringUtil.mapOfTwoPairs("page_id", "page_home", "reportKey", "history_button");
        params.put("data_type", "button");
        params.put("mod_id", "history");
        params.put("channel_id", "110829");
        MTAReportNew.reportUserEvent(eventid, params);
    }

    @Override
    public int getLayoutID() {
        return R.layout.home_cell_history_single;
    }

    public void setCallback(IModuleCallback callback) {
    }

    /**
     * Null data, a null list or an empty list leaves the cell as it was. Items beyond the first
     * are ignored here.
     */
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
        }
    }

    protected void initView(Context context) {
        inflate(context, getLayoutID(), this);
        mMoreBtn = findViewById(R.id.home_mod_history_more_btn);
        mMoreBtn.setOnClickListener(this);
        mFirstView = (HomeHistoryCellView)findViewById(R.id.cell_img1);
    }

    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        BabyCenterActivity.show(getContext());
        reportHistoryButton("clck");
        EventCollector.getInstance().onViewClicked(v);
    }

    public HomeSingleHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The subclass check lets a two-item HomeMultiHistoryView also report its second cell through
     * this one method.
     */
    public void reportImp() {
        reportHistoryButton("imp");
        if (mFirstView != null) {
            mFirstView.reportImp();
        }
        if (this instanceof HomeMultiHistoryView) {
            ((HomeMultiHistoryView)this).reportSecondImp();
        }
    }
}
