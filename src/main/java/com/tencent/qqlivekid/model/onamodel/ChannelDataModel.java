/*
 * Wraps one ChannelModListModel, created from the channel id, and forwards cancel, resume,
 * loading, refreshing and listener registration to it.
 */
package com.tencent.qqlivekid.model.onamodel;

import com.tencent.qqlivekid.model.base.BaseModel;

public class ChannelDataModel extends BaseModel{

    private final String mChannelId;
    private final ChannelModListModel mChannelModListModel;


    /**
     * The inner model is built in the constructor and is final, so the forwarding methods never
     * see null.
     */
    public ChannelDataModel(String channelId) {
        mChannelId = channelId;
        mChannelModListModel = new ChannelModListModel(mChannelId);
    }

    public void cancel() {
        mChannelModListModel.cancel();
    }

    public void onResume() {
        mChannelModListModel.onResume();
    }

    public void loadData(){mChannelModListModel.loadData();}

    public void refresh() {
        mChannelModListModel.refreshData();
    }

    @Override
    public void register(IModelListener listener) {
        mChannelModListModel.register(listener);
    }


    public void setIsNeedFileCache(boolean isNeedFileCache) {

    }

    public Object getNextPageData() {
        return null;
    }
}
