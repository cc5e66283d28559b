/*
 * Keeps a parental block list of content ids and lowercased title keywords, fetched from a server
 * and cached in MMKV under "BLOCK_CACHE" so checks can work before the network answers. init
 * registers the singleton as a login listener and loads the cached BlockWrapper on a background
 * thread. A finished login or a refresh with errType 0 then triggers fetchBlockList, which builds
 * new collections on a "0" result and writes them back to the cache while the session still
 * reports followed. isBlocked answers by combining the content-id lookup with the keyword
 * substring match.
 */
package com.tencent.qqlivekid.setting;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;

import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.login.LoginSessionManager;
import com.tencent.qqlivekid.utils.ThreadManager;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentBlockUtil implements LoginManager.ILoginManagerListener1 {
    /**
     * Created lazily by getInstance with double-checked locking, which needs this field to be
     * volatile so no thread sees a half-built instance.
     */
    private static volatile ParentBlockUtil instance = null;
    /**
     * Makes init run its registration and cache load at most once per process, checked before and
     * inside the class lock.
     */
    private static volatile boolean initialized = false;

    /**
     * Only the keys matter, since lookups use containsKey and every put stores true. It stays null
     * until init's background load or a successful fetch assigns a new map.
     */
    private HashMap<String, Boolean> cidMap;
    /**
     * Holds lowercase keywords matched as substrings of a lowercased title. Fetches and cache
     * loads replace the whole list instead of editing it.
     */
    private ArrayList<String> keyList = new ArrayList<>();

    /**
     * Counts login refreshes started by err_code 20004; it is cleared on a "0" result, so at most
     * three refreshes run in a row without a success.
     */
    private int errorRetryCount = 0;

    private ParentBlockUtil() {
    }

    public static ParentBlockUtil getInstance() {
        if (instance == null) {
            synchronized (ParentBlockUtil.class) {
                if (instance == null) {
                    instance = new ParentBlockUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Parcelable snapshot of the block lists stored in MMKV. writeToParcel and the Parcel
     * constructor must keep the same order (string list, byte flag, map), or reading a cached
     * entry misaligns every field.
     */
    static class BlockWrapper implements Parcelable {
        public ArrayList<String> key_list = new ArrayList();
        public boolean wxHelperOpen;
        public HashMap<String, Boolean> cid_list;

        public BlockWrapper() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.key_list);
            // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero
            // byte.
            dest.writeByte((byte) (wxHelperOpen ? 1 : 0));
            dest.writeMap(this.cid_list);
        }

        protected BlockWrapper(Parcel in) {
            this.key_list = in.createStringArrayList();
            this.wxHelperOpen = in.readByte() != 0;
            this.cid_list = in.readHashMap(HashMap.class.getClassLoader());
        }

        public static final Parcelable.Creator<BlockWrapper> CREATOR = new Parcelable.Creator<BlockWrapper>() {
            @Override
            public BlockWrapper createFromParcel(Parcel source) {
                return new BlockWrapper(source);
            }

            @Override
            public BlockWrapper[] newArray(int size) {
                return new BlockWrapper[size];
            }
        };
    }

    /**
     * Chooses the debug endpoint when ServerSwitchManager reports the debug server, otherwise the
     * production one.
     */
    private static String getBlockUrl() {
        String url = "https://wx.kid.v.qq.com/app_block";
        if (ServerSwitchManager.getInstance().isDebugServer()) {
            url = "https://wxkid.imqq.cn/app_block";
        }
        return url;
    }

    /**
     * Blocks when either check matches, e.g. a cid absent from the map but a title "Big Dino Show"
     * with keyword "dino" returns true.
     */
    public boolean isBlocked(String cId, String title) {
        return getInstance().isCidBlocked(cId) || getInstance().isKeyBlocked(title);
    }

    /**
     * Does nothing unless the session is followed. The response is handled asynchronously in
     * onFinish, and each success replaces both collections.
     */
    public void fetchBlockList() {
        if (!LoginSessionManager.getInstance().isFollowed()) {
            return;
        }
        String url = getBlockUrl();
        HttpRequestManager.getInstance().sendGetRequest(url, new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int requestId, int errCode, HashMap<String, String> headers, byte[] response) {
                // A null response leaves the current lists and the cache untouched.
                if(response != null) {
                    String result = new String(response);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws when "result" is missing; the JSONException is caught
                        // below, so nothing is replaced or cached.
                        if (TextUtils.equals(jsonObject.getString("result"), "0")) {
                            errorRetryCount = 0;
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (null != dataObj) {
                                JSONArray keyArray = dataObj.optJSONArray("key_list");
                                // Empty keywords are skipped because every title contains "",
                                // which would block everything.
                                keyList = new ArrayList<String>();
                                if (null != keyArray) {
                                    for (int i = 0; i < keyArray.length(); i++) {
                                        String val = keyArray.optString(i);
                                        if (!TextUtils.isEmpty(val)) {
                                            keyList.add(val.toLowerCase());
                                        }
                                    }
                                }
                                JSONArray cidArray = dataObj.optJSONArray("cid_list");
                                // Each entry is an object whose "cid" is the key; a missing field
                                // gives "" from optString.
                                cidMap = new HashMap<String, Boolean>();
                                if (null != cidArray) {
                                    for (int i = 0; i < cidArray.length(); i++) {
                                        JSONObject value = cidArray.getJSONObject(i);
                                        if (null != value) {
                                            cidMap.put(value.optString("cid"), true);
                                        }
                                    }
                                }
                            }
                        } else {
                            //判断是不是请求失败
                            if (TextUtils.equals(jsonObject.optString("err_code"), "20004") && errorRetryCount < 3) {
                                // The refresh ends in onRefreshTokenFinish, which fetches again
                                // when errType is 0, so this counter bounds that fetch-refresh
                                // loop to three rounds.
                                LoginManager.getInstance().refreshLogin();
                                errorRetryCount++;
                            }

                        }
                        // Runs after both branches, so on an error result the lists already in
                        // memory are written back.
                        if (LoginSessionManager.getInstance().isFollowed()) {
                            BlockWrapper blockWrapper = new BlockWrapper();
                            blockWrapper.cid_list = cidMap;
                            blockWrapper.key_list = keyList;
                            KidMMKV.saveParcelable("BLOCK_CACHE", blockWrapper);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Registration happens at once, but the cache load runs on a worker thread, so checks made
     * before it finishes see null collections and return false.
     */
    public void init() {
        if (initialized) {
            return;
        }
        synchronized (ParentBlockUtil.class) {
            if (initialized) {
                return;
            }
            initialized = true;
            LoginManager.getInstance().register(this);
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Object output = null;
                    try {
                        // Read failures are swallowed, and the instanceof check below also rejects
                        // a null result.
                        output = KidMMKV.getParcelable("BLOCK_CACHE", BlockWrapper.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BlockWrapper blockWrapper = null;
                    if (output instanceof BlockWrapper) {
                        blockWrapper = (BlockWrapper) output;
                    }
                    if (null != blockWrapper) {
                        keyList = blockWrapper.key_list;
                        cidMap = blockWrapper.cid_list;
                    }
                    // Guarantees non-null collections when neither the cache nor a fetch has
                    // supplied them.
                    if (null == keyList) {
                        keyList = new ArrayList<String>();
                    }
                    if (null == cidMap) {
                        cidMap = new HashMap<String, Boolean>();
                    }
                }
            });
        }
    }

    /**
     * A null or empty map answers false for every cid.
     */
    public boolean isCidBlocked(String cid) {
        if (!CollectionUtils.isEmpty(cidMap)) {
            return cidMap.containsKey(cid);
        }
        return false;
    }

    /**
     * Matching is case-insensitive because keywords are lowercased when fetched. For example,
     * title "ABC Song" becomes "abc song" and matches keyword "abc". Empty or null titles are
     * never blocked.
     */
    public boolean isKeyBlocked(String title) {
        boolean block = false;
        if (!TextUtils.isEmpty(title)) {
            title = title.toLowerCase();
            if (!CollectionUtils.isEmpty(keyList)) {
                for (String key : keyList) {
                    if (title.contains(key)) {
                        block = true;
                        break;
                    }
                }
            }
        }
        return block;
    }

    @Override
    public void onLoginFinish(boolean isSuccess, int errorCode, int errType, String msg, LoginSource from) {
        // Runs whether or not the login succeeded; fetchBlockList itself returns early unless the
        // session is followed.
        fetchBlockList();
    }

    @Override
    public void onRefreshTokenFinish(boolean isSuccess, int errorCode, int errType) {
        if (0 == errType) {
            fetchBlockList();
        }
    }

    @Override
    public void onLoginCancel(boolean isSuccess, int errorCode) {
    }

    @Override
    public void onLogoutFinish(boolean isSuccess, int errorCode, int errType) {
    }
}
