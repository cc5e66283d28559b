/*
 * Turns channel replies into HomeData rows for the page adapter. refreshData replaces the
 * adapter's data with rows from mTabReply, and appendData adds rows from mLastReply. parseModule
 * parses each module and picks the tablet parser when the screen is a pad.
 */
package com.tencent.qqlivekid.channel.watch;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.protocol.pb.xqeChannel.Module;
import com.tencent.qqlivekid.vip.VipPresenter;

import java.util.ArrayList;
import java.util.List;

public class WatchPresenter extends VipPresenter {
    @Override
    protected void appendData() {
        // The load-more flag is cleared before parsing, and nothing in this method sets it back.
        mLoadMore = false;
        ArrayList<HomeData> arrayList = new ArrayList<>();
        if (mLastReply != null && mLastReply.modules != null) {
            for (Module module : mLastReply.modules) {
                arrayList.addAll(parseModule(module));
            }
        }
        if (arrayList.size() > 0) {
            mAdapter.appendData(arrayList);
        }
    }

    @Override
    protected void refreshData() {
        ArrayList<HomeData> arrayList = new ArrayList<>();
        if (mTabReply != null && mTabReply.modules != null) {
            // Data is cleared only when the reply has modules. If those modules give no rows the
            // adapter stays empty, while a missing reply keeps the old data.
            mAdapter.setDataSrc(null);
            for (Module module : mTabReply.modules) {
                arrayList.addAll(parseModule(module));
            }
        }
        if (arrayList.size() > 0) {
            mAdapter.setDataSrc(arrayList);
        }
        refreshStateView();
        onRefreshComplete();
    }

    private List<HomeData> parseModule(Module module) {
        boolean isPad = AutoSizeConfig.getInstance().isPad();
        if (isPad) {
            // The pad parser takes the adapter's current inner item count, so its output can
            // depend on rows already present.
            return XQEDataParser.parseModuleForPad(module, mAdapter.getInnerItemCount());
        }
            return XQEDataParser.parseModule(module);
    }
}
