/*
 * A recommendation cell that reuses HomeCellView with its own layout and changes only the click
 * handling.
 */
package com.tencent.qqlivekid.videodetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.home.view.HomeCellView;
import com.tencent.qqlivekid.utils.manager.ActionManager;

public class DetailRecomView extends HomeCellView {
    public DetailRecomView(Context context) {
        super(context);
    }

    public DetailRecomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutID() {
        return R.layout.detail_recom_cell_view;
    }

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        // The action string inherited from HomeCellView gets "&screenModel=1" appended, so an
        // action ending in ?id=5 becomes ?id=5&screenModel=1. The poster click is reported only
        // when an action exists, and EventCollector is told either way.
        if (!TextUtils.isEmpty(mAction)) {
            ActionManager.doAction(LogStringUtil.appendTwoStringsToString(new StringBuilder(),mAction, "&screenModel=1"), getContext());
            reportPosterClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
