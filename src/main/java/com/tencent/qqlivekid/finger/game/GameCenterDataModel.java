/*
 * Loads the game-center list and banners, serving a cached copy stored in KidMMKV when it is fresh
 * or when the network is down. loadCenterData decides between a network fetch (loadData →
 * handleData) and replaying the cache on a worker thread. Both paths end in handleCallback, which
 * merges local play and works data into the items, sorts them, writes them to the item cache and
 * passes them to the callback. The callback must be set beforehand, or results are dropped.
 */
package com.tencent.qqlivekid.finger.game;

import android.text.TextUtils;

import com.tencent.qqlivekid.finger.work.WorksModel;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.setting.ParentBlockUtil;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.utils.ThreadManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameCenterDataModel {
    private static final String GAME_CENTER_URL = "https://api.kids.example/app_gamecenter";
    private static final String GAME_CENTER_URL_TEST = "https://test.kids.example/app_gamecenter";
    /**
     * KidMMKV key read in the constructor and rewritten after every successful parse in
     * handleData.
     */
    private static final String GAME_CENTER_DATA = "game_center_data";
    /**
     * 5 × 60 × 1000 = 300000 ms of freshness before isExpire forces a refetch.
     */
    private static final long UPDATE_DURATION = 5 * 60 * 1000; // 5分钟
    private GameCoverData mGameCoverData;
    private IGameCenterCallback<CurrentItemModel> mCallback;
    private final ItemModelCacheHelper mItemCacheHelper = new ItemModelCacheHelper();

    /**
     * The cache may be absent on first run. A null mGameCoverData makes isExpire true and
     * handleCallback report failure.
     */
    public GameCenterDataModel() {
        mGameCoverData = KidMMKV.getParcelable(GAME_CENTER_DATA, GameCoverData.class);
    }

    /**
     * Local records are matched by ItemModelCacheHelper.buildKey. A match copies the play time and
     * the play map, and the map size drives both counters: three played sub-items give number 3
     * and game_finished "3". has_works becomes "1" when any works are saved for the xcid.
     * Unmatched items keep their parsed values.
     */
    private void addLocalInfo(ArrayList<CurrentItemModel> items) {
        HashMap<String, CurrentItemModel> map = GameWorksManager.getInstance().loadItemModelMap();
        for (CurrentItemModel currentItemModel : items) {
            CurrentItemModel localItem = null;
            if (map != null) {
                localItem = map.get(ItemModelCacheHelper.buildKey(currentItemModel));
            }
            if (localItem != null) {
                currentItemModel.lastPlayTime = localItem.lastPlayTime;
                currentItemModel.xitemPlayMap = localItem.xitemPlayMap;
                if (localItem.xitemPlayMap != null) {
                    currentItemModel.number = localItem.xitemPlayMap.size();
                    currentItemModel.game_finished = localItem.xitemPlayMap.size() + "";
                }
                ArrayList<WorksModel> worksArray = GameWorksManager.getInstance().loadWorks(currentItemModel.xcid);
                if (worksArray != null) {
                    currentItemModel.has_works = worksArray.size() > 0 ? "1" : "0";
                }
            }
        }
    }

    private String getUrl() {
        String url;
        // The server switch chooses the test endpoint over the release one.
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            url = GAME_CENTER_URL_TEST;
        } else {
            url = GAME_CENTER_URL;
        }
        return url;
    }

    private boolean isExpire() {
        if (mGameCoverData == null) {
            return true;
        }
        return System.currentTimeMillis() - mGameCoverData.mLastUpdateTime > UPDATE_DURATION;
    }

    /**
     * Synchronized because it runs both from the worker thread in loadCenterData and from the end
     * of handleData. Local info is reapplied on every call, so cached items also show current
     * progress.
     */
    private synchronized void handleCallback() {
        if (mCallback == null) {
            return;
        }
        if (mGameCoverData == null || (mGameCoverData.mDataItems == null && mGameCoverData.mBanners == null)) {
            mCallback.onLoadDataFail();
            return;
        }

        HashMap<String, CurrentItemModel> map = GameWorksManager.getInstance().loadItemModelMap();
        addLocalInfo(mGameCoverData.mDataItems);
        sortData(mGameCoverData.mDataItems);
        updataDB(mGameCoverData.mDataItems);
        if (mCallback != null) {
            mCallback.onLoadData(mGameCoverData.mDataItems, mGameCoverData.mBanners);
        }
    }

    private void updataDB(ArrayList<CurrentItemModel> items) {
        mItemCacheHelper.updateCurrentItemList(items);
    }

    /**
     * Contest items come first. Within each group, the most recently played item comes first. For
     * example, a contest item played at 100 precedes a non-contest item played at 500, and two
     * contest items played at 300 and 100 keep that order.
     */
    private void sortData(ArrayList<CurrentItemModel> items) {
        Collections.sort(items, new Comparator<CurrentItemModel>() {
            @Override
            public int compare(CurrentItemModel a1, CurrentItemModel a2) {
                boolean a1HasContest = a1.hasContest();
                boolean a2HasContest = a2.hasContest();
                if (a1HasContest && a2HasContest) {
                    if (a1.lastPlayTime > a2.lastPlayTime) {
                        return -1;
                    } else if (a1.lastPlayTime == a2.lastPlayTime) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    if (a1HasContest && !a2HasContest) {
                        return -1;
                    }
                    if (!a1HasContest && a2HasContest) {
                        return 1;
                    }
                    if (a1.lastPlayTime > a2.lastPlayTime) {
                        return -1;
                    } else if (a1.lastPlayTime == a2.lastPlayTime) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }
        });
    }

    /**
     * optString and optInt yield "" and 0 for missing keys, so a sparse object still produces a
     * model. Missing nested objects leave cover, cid, number and game_total unset.
     */
    private CurrentItemModel parseCurrentItem(JSONObject object) {
        if (object == null) {
            return null;
        }

        CurrentItemModel currentItemModel = new CurrentItemModel();
        currentItemModel.xcid = object.optString("xcid");
        currentItemModel.xcid_type = object.optInt("xcid_type");
        currentItemModel.title = object.optString("title");
        currentItemModel.contest_id = object.optString("contest_id");
        currentItemModel.pay_status = object.optInt("pay_status");

        JSONObject imagesObject = object.optJSONObject("images");
        if (imagesObject != null) {
            currentItemModel.cover = imagesObject.optString("cover");
        }

        JSONObject cidObject = object.optJSONObject("cid_info");
        if (cidObject != null) {
            currentItemModel.cid = cidObject.optString("cid");
        }

        JSONObject xlistObject = object.optJSONObject("xlist_info");
        if (xlistObject != null) {
            currentItemModel.number = xlistObject.optInt("number");
            currentItemModel.game_total = xlistObject.optInt("game_number") + "";
        }

        // Both counters start at "0" so items with no local record still bind a value.
        currentItemModel.has_works = "0";
        currentItemModel.game_finished = "0";

        JSONObject actionObj = object.optJSONObject("actions");
        if (actionObj != null) {
            String action = actionObj.optString("jump");
            if (!TextUtils.isEmpty(action)) {
                // If decoding fails, the error is printed and actions stays unset.
                try {
                    currentItemModel.actions = URLDecoder.decode(action, "UTF-8"); // jump 字段为 URL 编码，需解码
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return currentItemModel;
    }

    private void loadData() {
        // A null or empty body is reported as a failure, and the cache is left untouched. The body
        // is decoded with the platform default charset.
        HttpRequestManager.getInstance().sendGetRequest(getUrl(), new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int code, int errType, HashMap<String, String> header, byte[] body) {
                if (body != null) {
                    String content = new String(body);
                    if (TextUtils.isEmpty(content)) {
                        if (mCallback != null) {
                            mCallback.onLoadDataFail();
                        }
                    } else {
                        handleData(content);
                    }
                } else {
                    if (mCallback != null) {
                        mCallback.onLoadDataFail();
                    }
                }
            }
        });
    }

    /**
     * Reads data.xcid_list_info.current_items into models and drops any entry ParentBlockUtil
     * blocks by cid and title. Each banner keeps only its image and jump URL.
     */
    private void handleData(String content) {
        ArrayList<CurrentItemModel> currentItems = new ArrayList<CurrentItemModel>();
        ArrayList<ViewData> banners = new ArrayList<ViewData>();

        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                JSONObject dataObject = object.optJSONObject("data");
                if (dataObject != null) {
                    JSONObject xcidListObject = dataObject.optJSONObject("xcid_list_info");
                    if (xcidListObject != null) {
                        JSONArray itemsArray = xcidListObject.optJSONArray("current_items");
                        if (itemsArray != null && itemsArray.length() > 0) {
                            for (int i = 0; i < itemsArray.length(); ++i) {
                                JSONObject currentObj = itemsArray.optJSONObject(i);
                                CurrentItemModel model = parseCurrentItem(currentObj);
                                if (model != null && !ParentBlockUtil.getInstance().isBlocked(model.cid, model.title)) {
                                    currentItems.add(model);
                                }
                            }
                        }
                    }

                    JSONArray bannerArray = dataObject.optJSONArray("banners");
                    if (bannerArray != null) {
                        for (int i = 0; i < bannerArray.length(); ++i) {
                            JSONObject bannerObj = bannerArray.optJSONObject(i);
                            if (bannerObj != null) {
                                ViewData banner = new ViewData();
                                banner.setItemValue("modDataItem", "cover_hor_img", bannerObj.optString("image"));
                                banner.setItemValue("modDataItem", "action", bannerObj.optString("jump"));
                                banners.add(banner);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On a parse error the saved cache is kept and the load is reported as failed.
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onLoadDataFail();
                }
                return;
            }
        }

        // A successful parse replaces the cached lists even when they are empty. The update time
        // is refreshed here only when a cache already existed.
        if (mGameCoverData == null) {
            mGameCoverData = new GameCoverData(currentItems, banners);
        } else {
            mGameCoverData.mBanners = banners;
            mGameCoverData.mDataItems = currentItems;
            mGameCoverData.mLastUpdateTime = System.currentTimeMillis();
        }
        // The cache is saved before callers are notified, so a later loadCenterData can reuse it.
        KidMMKV.saveParcelable(GAME_CENTER_DATA, mGameCoverData);

        handleCallback();
    }

    public void setCallback(IGameCenterCallback<CurrentItemModel> callback) {
        mCallback = callback;
    }

    /**
     * When the network is up and the cache is stale, it fetches. Otherwise a non-empty cache is
     * replayed off the calling thread. With no usable cache, it still tries the network.
     */
    public void loadCenterData() {
        if (NetworkUtils.isNetworkAvailable() && isExpire()) {
            loadData();
        } else {
            boolean hasData = mGameCoverData != null && !mGameCoverData.isEmpty();
            if (hasData) {
                ThreadManager.getInstance().execute(new Runnable() {
                    public void run() {
                        handleCallback();
                    }
                });
            } else {
                loadData();
            }
        }
    }
}
