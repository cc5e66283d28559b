/*
 * Turns channel replies into HomeData lists for listen pages. refreshData replaces the adapter
 * contents from mTabReply, and appendData adds items from mLastReply after a load-more request.
 * Both pass each module through parseListenModule, which picks the parser by device type.
 */
package com.tencent.qqlivekid.channel.listen;

import com.android.autosize.AutoSizeConfig;
import com.tencent.qqlivekid.channel.XQEDataParser;
import com.tencent.qqlivekid.home.model.HomeData;
import com.tencent.qqlivekid.vip.VipPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenPresenter extends VipPresenter {

    /**
     * On a pad the plain listen parser is used; on other devices the large variant also gets the
     * adapter's current inner item count.
     */
    private List<HomeData> parseListenModule(com.tencent.qqlivekid.protocol.pb.xqeChannel.Module mod){
        return AutoSizeConfig.getInstance().isPad() ? XQEDataParser.getListenData(mod) : XQEDataParser.getListenDataLarge(mod, mAdapter.getInnerItemCount());
    }

    @Override
    protected void appendData() {
        // Cleared first, so the load-more flag resets even when the reply is null or yields no
        // items.
        mLoadMore = false;
        ArrayList<HomeData> homeItemList = new ArrayList();
        if (mLastReply != null && mLastReply.modules != null) {
            Iterator iterator = mLastReply.modules.iterator();

            while(iterator.hasNext()) {
                com.tencent.qqlivekid.protocol.pb.xqeChannel.Module mod = (com.tencent.qqlivekid.protocol.pb.xqeChannel.Module)iterator.next();
                List<HomeData> dataList = parseListenModule(mod);
                homeItemList.addAll(dataList);
            }
        }

        // An empty result leaves the items already shown unchanged.
        if (homeItemList.size() > 0) {
            mAdapter.appendData(homeItemList);
        }
    }

    @Override
    protected void refreshData() {
        ArrayList<HomeData> homeItemList = new ArrayList();
        if (mTabReply != null && mTabReply.modules != null) {
            // Old data is cleared only when a reply with modules exists; if those modules parse to
            // nothing, the adapter stays empty.
            mAdapter.setDataSrc((List)null);
            Iterator iterator = mTabReply.modules.iterator();

            while(iterator.hasNext()) {
                com.tencent.qqlivekid.protocol.pb.xqeChannel.Module mod = (com.tencent.qqlivekid.protocol.pb.xqeChannel.Module)iterator.next();
                List<HomeData> dataList = this.parseListenModule(mod);
                homeItemList.addAll(dataList);
            }
        }

        if (homeItemList.size() > 0) {
            mAdapter.setDataSrc(homeItemList);
        }

        // These run even when the reply was null or parsed to nothing, so the state view and the
        // refresh finish are not skipped.
        refreshStateView();
        onRefreshComplete();
    }
}
