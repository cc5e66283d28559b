/*
 * Caches the data behind a detail page and decides whether it can be reused. isDataValid accepts
 * the cache only when the view data list is non-empty, both the detail model and the video list
 * model are set, and the current login state still matches wasLoggedIn. The method holds this
 * object's monitor, and it also holds DetailDataManager.lock while it reads videoListModel.
 */
package com.tencent.qqlivekid.videodetail.bean;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.base.BasePreReadModel;
import com.tencent.qqlivekid.model.finger.FingerPackageModel;
import com.tencent.qqlivekid.model.onamodel.ONADetailVideoListModel;
import com.tencent.qqlivekid.model.onamodel.ONAVideoDetailModel;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.CollectionUtils;
import com.tencent.qqlivekid.videodetail.data.DetailDataManager;

import java.io.Serializable;
import java.util.List;

public class DetailDataModel extends BasePreReadModel implements Serializable {
    /**
     * Login state recorded with the data; isDataValid compares it with the live login state.
     */
    public boolean wasLoggedIn;
    public FingerPackageModel fingerPackageModel;
    public List<ViewData> viewDataList;
    public boolean isLoaded;
    public boolean isRefreshing;
    public int selectedIndex;

    public ONAVideoDetailModel videoDetailModel;
    public ONADetailVideoListModel videoListModel;

    public synchronized boolean isDataValid() {
        if (CollectionUtils.isEmpty(viewDataList)) {
            return false;
        }
        if (videoDetailModel == null) {
            return false;
        }
        synchronized (DetailDataManager.lock) {
            if (videoListModel == null) {
                return false;
            }
        }
        // A login change clears viewDataList, so later calls fail at the first check even if the
        // login state switches back.
        if (LoginManager.getInstance().isLoggedIn() != wasLoggedIn) {
            viewDataList = null;
            return false;
        }
        return true;
    }
}
