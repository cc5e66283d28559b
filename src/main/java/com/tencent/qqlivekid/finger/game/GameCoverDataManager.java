/*
 * Fetches a game collection's detail over the network, caches replies in memory and turns a reply
 * into ViewData for a header, a banner list and a game list. The class is one process-wide
 * instance. loadData records the caller's callback and serves a cached reply if the shared update
 * time is less than 15 minutes old. Otherwise it stamps the time and starts a
 * GetCollectionDetailModelProxy request, whose result arrives in onPBModelLoadFinish, is cached
 * and is reported to whichever callback is set at that moment. Only one callback and one proxy are
 * held, so a later loadData replaces the earlier caller's callback and releases its proxy.
 */
package com.tencent.qqlivekid.finger.game;

import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.BasePBModel;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.GetCollectionDetailReply;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.XitemDetail;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCoverDataManager implements BasePBModel.IPBModelCallback<GetCollectionDetailReply> {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a reference to a half-built instance.
     */
    private static volatile GameCoverDataManager sInstance;
    private ConcurrentHashMap<String, GetCollectionDetailReply> mCacheData = new ConcurrentHashMap<>();
    private ILoadCollectionDetailCallback mCallback;
    /**
     * 15 * 60 * 1000 = 900,000 ms, which is 15 minutes.
     */
    private long mExpireTime = 15 * 60 * 1000;//缓存过期时间
    private GetCollectionDetailModelProxy mGetCollectionDetailModelProxy;
    /**
     * One timestamp serves every key, so expiry is not tracked per entry. For example, loading
     * xcid A at minute 0 and then an uncached xcid B at minute 5 resets the time to minute 5,
     * which keeps A's entry usable until minute 20. The starting value of 0 makes the first
     * loadData always go to the network.
     */
    private long mUpdateTime = 0;

    public static GameCoverDataManager getInstance() {
        if (null == sInstance) {
            synchronized (GameCoverDataManager.class) {
                if (null == sInstance) {
                    sInstance = new GameCoverDataManager();
                }
            }
        }
        return sInstance;
    }

    private String createCacheDataKey(String xcid, AppName appName) {
        if (!TextUtils.isEmpty(xcid) && appName != null) {
            // The key joins the xcid and the app name's string form with "_". A null key stops
            // both putCacheData and getCacheData from touching the map.
            return xcid + "_" + appName;
        }
        return null;
    }

    public void clearCallback() {
        this.mCallback = null;
    }

    public ArrayList<ViewData> getBannerData(GetCollectionDetailReply rsp) {
        ArrayList<ViewData> list = new ArrayList<>();
        if (null != rsp) {
            try {
                // The banner field is parsed as a JSON array string. Any bad element, or one
                // missing "image" or "jump_url", throws and ends the loop, so the list keeps only
                // the items parsed before it.
                JSONArray bannerArr = new JSONArray(rsp.collection.banner);
                for (int i = 0; i < bannerArr.length(); i++) {
                    JSONObject itemObj = bannerArr.getJSONObject(i);
                    ViewData data = new ViewData();
                    data.setItemValue("modDataItem", "cover_hor_img", itemObj.getString("image"));
                    data.setItemValue("modDataItem", "action", itemObj.getString("jump_url"));
                    list.add(data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public GetCollectionDetailReply getCacheData(String xcid, AppName appName) {
        String key = createCacheDataKey(xcid, appName);
        return key != null ? mCacheData.get(key) : null;
    }

    public ViewData getCollectionData(GetCollectionDetailReply rsp) {
        ViewData data = new ViewData();
        if (null != rsp) {
            data.updateValue("game_description", rsp.collection.desc);
            data.updateValue("game_title", rsp.collection.title);
            data.updateValue("banner_image", rsp.collection.image);
        }
        return data;
    }

    public ArrayList<ViewData> getGameDataList(GetCollectionDetailReply rsp) {
        ArrayList<ViewData> list = new ArrayList<>();
        if (null != rsp) {
            // Each item in the reply's list gives one ViewData that carries only its image.
            for (XitemDetail detail : rsp.list) {
                ViewData data = new ViewData();
                data.setItemValue("modDataItem", "cover_hor_img", detail.image);
                list.add(data);
            }
        }
        return list;
    }

    public void loadData(String xcid, AppName appName, ILoadCollectionDetailCallback callback) {
        this.mCallback = callback;
        // An empty xcid fails at once without touching the cache, the timestamp or the network.
        if (TextUtils.isEmpty(xcid)) {//当传递的xcid为空的情况下，直接返回加载失败
            if (null != mCallback) {
                mCallback.onLoadDataFail();
            }
            return;
        }
        // The cache answers only when the entry is fresh, present and a callback is set. With a
        // null callback the code falls through and sends a network request.
        if (!isExpire()) {//否值没有过期，直接使用缓存
            GetCollectionDetailReply data = getCacheData(xcid, appName);
            if (null != data) {//不为空的情况下
                if (null != mCallback) {//回调不为空情况，回调数据
                    mCallback.onLoadDataSuccess(data);
                    return;
                }
            }
        }
        //设置更新时间
        mUpdateTime = System.currentTimeMillis();
        //缓存数据，没有值，重新请求网络数据
        loadGameCover(xcid, appName);
    }

    private boolean isExpire() {
        final long currentTime = System.currentTimeMillis();
        // The cache is expired once more than 900,000 ms have passed since mUpdateTime.
        return mUpdateTime + mExpireTime < currentTime;
    }

    private void loadGameCover(String xcid, AppName appName) {
        if (null != mGetCollectionDetailModelProxy) {
            mGetCollectionDetailModelProxy.release();
        }
        //重新加载网络数据
        mGetCollectionDetailModelProxy = new GetCollectionDetailModelProxy(null, xcid, appName);
        mGetCollectionDetailModelProxy.register(this);
        mGetCollectionDetailModelProxy.sendRequest();
    }

    /**
     * The cache and callback are cleared but mUpdateTime and the current proxy are kept. A reply
     * still in flight will therefore still be cached.
     */
    public void onDestroy(){
        clearCallback();
        mCacheData.clear();
    }

    public void putCacheData(String xcid, AppName appName, GetCollectionDetailReply data) {
        if (null == data) {
            return;
        }
        String key = createCacheDataKey(xcid, appName);
        if (null != key) {
            mCacheData.put(key, data);
        }
    }

    @Override
    public void onPBModelLoadFinish(BasePBModel model, int error, GetCollectionDetailReply data, Throwable error_exception) {
        if (error == 0 && null != data) {
            // The cache key takes the xcid from the reply's collection, not the requested one, and
            // the app name from the proxy that sent the request.
            putCacheData(data.collection.xcid, mGetCollectionDetailModelProxy.getAppName(), data);
            if (null != mCallback) {
                mCallback.onLoadDataSuccess(data);
            }
        } else {
            if (null != mCallback) {
                mCallback.onLoadDataFail();
            }
        }
    }

    public interface ILoadCollectionDetailCallback {
        void onLoadDataSuccess(GetCollectionDetailReply data);

        void onLoadDataFail();
    }
}
