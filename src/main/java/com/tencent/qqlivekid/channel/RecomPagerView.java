/*
 * Recommendation-page variant of CommonPagerView that swaps the module controller for a
 * RecomController loading channel 110830, and reports under a fixed page id with the host
 * activity's channel id. Its own initViews runs from the parent constructor, so the inherited
 * module controller stays null and the inherited isDataReady always returns false.
 */
package com.tencent.qqlivekid.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.LogHelper;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.home.BackViewHandler;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class RecomPagerView extends CommonPagerView {
    /**
     * Assigned during the parent constructor; because the field has no initializer, the value
     * survives after super() returns.
     */
    private PullToRefreshRecyclerView recyclerView2;
    private RecomController recomController;

    public RecomPagerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void reportPageEvent(String typte) {
        if (getContext() != null && pageSelected) {
            Map<String, String> reportMap = new HashMap<>();
            // Same literal as LearnActivity's default first-page title.
            reportMap.put("page_id", "page_learn_tab_为你推荐");
            reportMap.put("channel_id", ((BaseActivity) getContext()).getChannelId());
            ReportManager.reportEvent(typte, reportMap);
            if (recomController != null && TextUtils.equals(typte, "pgin")) {
                recomController.onPageIn();
            }
        }
    }

    @Override
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_channel_view, this);
        ListStateView stateView = (ListStateView) findViewById(R.id.list_state_view);
        stateView.setOnRetryClickListener(this);
        recyclerView2 = (PullToRefreshRecyclerView) findViewById(R.id.common_list_view);
        recyclerView2.setRefreshEnabled(false);
        recomController = new RecomController();
        recomController.bindViews(recyclerView2, stateView);
        recomController.setup();
        recomController.setListener(this);
        this.pagerController = recomController;
        new BackViewHandler(recyclerView2, findViewById(R.id.common_back_view));
    }

    /**
     * Any data change reloads the whole recommendation channel; the argument is not used.
     */
    public void onDataChanged(Object obj) {
        recomController.loadChannel("110830");
    }

    @Override
    public void onClick(View v) {
        LogHelper.log("ListStateView","on click view " + v.getId());
        int id = v.getId();
        // Retry reloads the fixed recommendation channel.
        if (id == R.id.list_refresh_view || id == R.id.list_state_icon) {
                recomController.loadChannel("110830");

        }
    }
}
