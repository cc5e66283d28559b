/*
 * Shows one channel Module in a list driven by a CommonController and reports page views for it.
 * bindModule stores the module and loads it at once only for index 0; each later selection calls
 * reloadModule to refresh the other indexes. When the controller reports data, onDataLoaded sends
 * "pgin". reportPageEvent sends events only for a bound, selected page and builds the page id from
 * the hosting activity's class.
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
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;
import com.tencent.qqlivekid.vip.VipActivity;

import java.util.HashMap;
import java.util.Map;

public class CommonPagerView extends BaseReportPagerView implements View.OnClickListener, CommonController.ControllerListener {

    protected PullToRefreshRecyclerView recyclerView;
    private CommonController controller;
    private Module module;
    /**
     * -1 until bindModule runs.
     */
    private int moduleIndex = -1;

    public CommonPagerView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public void onDataLoaded() {
        reportPageEvent("pgin");
    }

    @Override
    public boolean isDataReady() {
        return controller != null && controller.hasData();
    }

    @Override
    public void reportPageEvent(String type) {
        Map<String, String> reportMap = new HashMap<>();

        String pageClickName = null;
        if(TextUtils.equals(getContext().getClass().getSimpleName(), ListenActivity.class.getSimpleName())) {
            pageClickName = "page_listen_tab_";
        } else if(TextUtils.equals(getContext().getClass().getSimpleName(), WatchActivity.class.getSimpleName())) {
            pageClickName = "page_watch_tab_";
        } else if(TextUtils.equals(getContext().getClass().getSimpleName(), LearnActivity.class.getSimpleName())) {
            pageClickName = "page_learn_tab_";
        } else if(TextUtils.equals(getContext().getClass().getSimpleName(), VipActivity.class.getSimpleName())) {
            pageClickName = "page_vip_tab_";
        }
        if (module != null) {
            pageClickName = pageClickName + module.module_name;
        } else if (((BaseActivity) getContext()).getPageId() != null) {
            pageClickName = ((BaseActivity) getContext()).getPageId();
        }
        reportMap.put("page_id", pageClickName);

        if (module != null) {
            reportMap.put("channel_id", module.channel_id);
        } else if (((BaseActivity) getContext()).getChannelId() != null) {
            reportMap.put("channel_id", ((BaseActivity) getContext()).getChannelId());
        }


        // Nothing is sent unless a module is bound and the page is selected; a "pgin" also tells
        // the controller the page was entered.
        if (getContext() != null && module != null && pageSelected) {
            ReportManager.reportEvent(type, reportMap);
            if (controller != null && TextUtils.equals(type, "pgin")) {
                controller.onPageIn();
            }
        }
    }

    /**
     * Called from the constructor and replaced in RecomPagerView, so it runs before any subclass
     * field initializers. Pull-to-refresh is turned off, and this view handles the state view's
     * retry clicks.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.common_channel_view, this);
        ListStateView stateView = (ListStateView) findViewById(R.id.list_state_view);
        stateView.setOnRetryClickListener(this);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.common_list_view);
        recyclerView.setRefreshEnabled(false);
        controller = new CommonController();
        controller.bindViews(recyclerView, stateView);
        controller.setup();
        controller.setListener(this);
        this.pagerController = controller;
        new BackViewHandler(recyclerView, findViewById(R.id.common_back_view));
    }

    public void setPageVisible(boolean isVisible) {
        // A false value is ignored.
        if (controller != null && isVisible) {
            controller.onPageVisible();
        }
    }

    public void reloadModule() {
        // Index 0 is loaded by bindModule, so selecting it again does not refresh it.
        if(moduleIndex == 0) {
            return;
        }
        if (controller != null) {
            controller.refreshModule(module, moduleIndex);
        }
    }

    public void bindModule(Module module, int index) {
        this.module = module;
        moduleIndex = index;
        // Only the first page loads eagerly; the others wait for reloadModule on selection.
        if (moduleIndex == 0) {
            controller.loadModule(module, moduleIndex);
        }
    }

    @Override
    public void onClick(View v) {
        LogHelper.log("CommonPagerView","on click view " + v.getId());
        int id = v.getId();
        // Retry reloads the same module and index.
        if (id == R.id.list_refresh_view || id == R.id.list_state_icon) {
                controller.loadModule(module, moduleIndex);

        }
    }


}
