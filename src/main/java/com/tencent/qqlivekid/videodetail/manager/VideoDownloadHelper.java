/*
 * Handles taps on cache items in a detail screen. Each tap goes to a CacheAddChecker, whose
 * callback either queues a download through OfflineCacheManager or reports the task as failed. A
 * pre-cache tip counter and a first vid can make a tap skip the check entirely, and onStop saves a
 * preference once a first vid has been recorded. The hosting activity drives onResume, onStop and
 * release.
 */
package com.tencent.qqlivekid.videodetail.manager;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheAddChecker;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceUtil;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.SettingManager;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

public class VideoDownloadHelper implements CacheAddChecker.CacheCheckListener{

    public static boolean isDebug = true;
    private static final String PRE_CACHE_TIPS_SHOW_KEY = "pre_cache_tips_show";
    private static final int PRE_CACHE_TIPS_SHOW_COUNT = 3;


    /**
     * Defaults to the first name of Definition.SHD.
     */
    public static String sFormat = Definition.SHD.getNames()[0];

    /**
     * When set, the next onResume switches the definition to BD for VIP users and then clears the
     * flag.
     */
    private boolean mHasChoiceVipDef = false;

    private BaseActivity mActivity;
    private CacheAddChecker mCacheChecker;
    private int mPreTipsCount = 0;
    private String mFirstPreVid = "";

    public VideoDownloadHelper(BaseActivity activity) {
        mActivity = activity;
        init();

    }

    private void init() {
        initChecker();
    }

    private void initChecker() {
        // Passing this as the listener routes check results into onCheckSuccess.
        mCacheChecker = new CacheAddChecker( mActivity ,this);
    }

    /**
     * Returns true only while the preference is unset, a first vid is recorded and the item has no
     * video data or matches mFirstPreVid, and fewer than 3 tips were counted. A true result makes
     * onCacheItemClick skip the check.
     */
    private boolean needShowPreCacheTipsAgain(BaseCacheItemWrapper itemWrapper) {
        boolean isPreTipsShow = AppUtils.getValueFromPreferences(PRE_CACHE_TIPS_SHOW_KEY, false);
        if (isPreTipsShow) {
            return false;
        }
        if (!Utils.isEmpty(mFirstPreVid) && (itemWrapper.getVideoItemData() == null || mFirstPreVid.equals(itemWrapper.getVideoItemData().vid))){
            return mPreTipsCount < PRE_CACHE_TIPS_SHOW_COUNT;
        }
        return false;
    }

    public void onCacheItemClick(DetailBridge detailBridge, BaseCacheItemWrapper item) {
        boolean showAgainIfNeed = needShowPreCacheTipsAgain(item);
        if (showAgainIfNeed) {
            return;
        }
        mCacheChecker.startCacheCheck(detailBridge, item);
    }


    @Override
    public void onCheckSuccess(boolean isSuccess,DetailBridge detailBridge, BaseCacheItemWrapper item) {
        if (isSuccess){
            // Only these two wrapper types get a rich record built and added; any other wrapper
            // still gets the status update below.
            if (item instanceof CacheItemWrapper || item instanceof FingerCacheItemWrapper) {
                DownloadRichRecord downloadRecord = CacheChoiceUtil.convertToRichRecord(item, detailBridge);
                item.setDownloadRichRecord(downloadRecord);
                OfflineCacheManager.addDownload(downloadRecord);
            }
            // Reports status 1001 with 0, which setDownloadItem shows as waiting; a failed check
            // reports 1002, which it shows as error.
            OfflineCacheManager.onTaskStatusChange(item.getVid(), 1001, 0);
        }else{
            OfflineCacheManager.onTaskStatusChange(item.getVid(), 1002, -1);
        }
    }


    public void onResume() {
        if (mHasChoiceVipDef) {
            if (LoginManager.getInstance().isVip()) {
                SettingManager.setDefinitionKind(Definition.BD);

            }
            // Cleared even for non-VIP users, so the switch is tried once per choice.
            mHasChoiceVipDef = false;
        }
        mCacheChecker.onResume();

    }

    public void onStop() {
        // Saving true makes needShowPreCacheTipsAgain return false from then on; clearing the vid
        // means this write happens once per recorded vid.
        if (!Utils.isEmpty(mFirstPreVid)) {
            AppUtils.setValueToPreferences(PRE_CACHE_TIPS_SHOW_KEY, true);
            mFirstPreVid = "";
        }
    }

    public void release() {
        mActivity = null;
    }

}
