/*
 * Cached detail-page data that callers reuse only after isValidate confirms it is complete and
 * still matches the user's current VIP state.
 */
package com.tencent.qqlivekid.videodetail.model;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.base.BasePreReadModel;
import com.tencent.qqlivekid.model.finger.FingerPackageModel;
import com.tencent.qqlivekid.model.onamodel.ONADetailVideoListModel;
import com.tencent.qqlivekid.model.onamodel.ONAVideoDetailModel;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.io.Serializable;
import java.util.List;

public class DetailDataModel extends BasePreReadModel implements Serializable {
    private static final long serialVersionUID = 8513012185861961110L;
    public List<ViewData> mDataList;
    public boolean mIsVip;
    public boolean mIsAllVip;
    public int mGameNumber;
    public boolean mHasGame;
    public ONADetailVideoListModel mListModel;
    public ONAVideoDetailModel mONAVideoDetailModel;
    public FingerPackageModel mFingerPackageModel;

    /**
     * Valid only with a non-empty list, a detail model and a list model, the last read under
     * DetailDataManager.M_LOCK. If the current VIP state differs from mIsVip, the list is dropped,
     * so later calls stay invalid even after the VIP state matches again.
     */
    public synchronized boolean isValidate() {
        if (Utils.isEmpty(mDataList)) {
            return false;
        }

        if(null == mONAVideoDetailModel){
            return false;
        }

        synchronized (DetailDataManager.M_LOCK) {
            if (mListModel == null) {
                return false;
            }
        }

        if (LoginManager.getInstance().isVip() != mIsVip) {
            mDataList = null;
            return false;
        }
        return true;
    }

}
