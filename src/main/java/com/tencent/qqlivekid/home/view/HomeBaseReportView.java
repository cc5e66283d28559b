/*
 * Base frame view for home cells that carries the cell's data, its action and an optional protobuf
 * item. On a click with a non-empty action, it reports a click event and then runs the action
 * through ActionManager. The event's parameters are assembled in getReportMap from the hosting
 * activity, the cell data and the item. Subclasses set mAction and mHomeData when binding and
 * supply their own layout.
 */
package com.tencent.qqlivekid.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.view.KidFrameLayout;

import java.util.HashMap;
import java.util.Map;

public class HomeBaseReportView extends KidFrameLayout implements View.OnClickListener, ICellView{
    protected String mAction;
    protected HomeData mHomeData;

    protected Item mItem;

    public HomeBaseReportView(Context context) {
        super(context);
    }

    public HomeBaseReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBaseReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutID() {
        // Returns 0 because this base has no layout; HomeCellView overrides it with a real one.
        return 0;
    }

    @Override
    public void setCallback(IModuleCallback callback) {

    }

    @Override
    public void bindData(Object data) {
        // Null or non-HomeData input leaves the previously bound data in place.
        if (data != null && data instanceof HomeData) {
            mHomeData = (HomeData) data;
        }
    }

    /**
     * Later puts overwrite earlier ones with the same key, so the order sets priority: page and
     * channel IDs first, then keys from the cell data (or from the action when no data is bound),
     * then keys from the item, and mod_id last.
     */
    protected Map<String, String> getReportMap() {
        Map<String, String> reportMap = new HashMap<>();
        if (getContext() instanceof BaseActivity) {
            String pageID = ((BaseActivity) getContext()).getPageId();
            if (pageID != null) {
                reportMap.put("page_id", pageID);
            }
        }
        reportMap.put("reportKey", "poster");

        if (getContext() instanceof BaseActivity) {
            String channelID = ((BaseActivity) getContext()).getChannelId();
            if (channelID != null) {
                reportMap.put("channel_id", channelID);
            }
        }
        if (mHomeData != null) {
            Map<String, String> dataMap = XQEDataParser.getReportDataFromHomeData(mHomeData, getContext());
            if (dataMap != null) {
                reportMap.putAll(dataMap);
            }
        } else {
            reportMap.putAll(XQEDataParser.getReportMapFromAction(mAction));
        }
        if (mItem != null) {
            reportMap.putAll(XQEDataParser.getReportMapFromItem(mItem));
        }
        // mod_id is written last so it wins over any mod_id from the data or item maps; it is left
        // out when the activity returns none.
        if (getContext() instanceof BaseActivity) {
            String moduleID = ((BaseActivity) getContext()).getModId();
            if (getContext() instanceof KidDetailActivity) {
                if (mHomeData != null && mHomeData.mModuleData != null && mHomeData.mModuleData.module_name != null) {
                    // On the detail page the module name replaces the activity's module ID, e.g. a
                    // module named cartoon gives recommend_cartoon.
                    moduleID = new StringBuilder("recommend_").append(mHomeData.mModuleData.module_name).toString();
                }
            }
            if (moduleID != null) {
                reportMap.put("mod_id", moduleID);
            }
        }
        return reportMap;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // A cell with an empty action neither reports nor acts, though the collector still sees
        // the click.
        if (!TextUtils.isEmpty(mAction)) {
            reportPosterClick();
            ActionManager.doAction(mAction, getContext());
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    protected void reportPosterClick() {
        Context context = getContext();
        // Without a context no report is sent.
        if (context == null) {
            return;
        }
        MTAReportNew.reportUserEvent("clck", getReportMap());
    }

    public void setItem(Item item) {
        this.mItem = item;
    }
}
