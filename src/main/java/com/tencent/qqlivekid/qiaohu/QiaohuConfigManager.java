/*
 * Keeps a table of per-cartoon settings fetched over HTTP and answers lookups of an action URL and
 * an icon for a cartoon id. loadData picks the test or production endpoint from
 * ServerSwitchManager and parses the JSON body with Gson into Result. parseResult then copies each
 * entry whose effect is "1" into mIdActionMap, keyed by cartoonid. getAction and getIcon go
 * through getData, which checks the entry's time window and effect again at call time, so an entry
 * can stop being returned without a reload. Both lookups return null until a load has stored that
 * id.
 */
package com.tencent.qqlivekid.qiaohu;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.qqlivekid.protocol.ServerSwitchManager;
import com.tencent.qqlivekid.protocol.okhttp.HttpRequestManager;
import com.tencent.qqlivekid.protocol.okhttp.IHttpRequestTaskListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class QiaohuConfigManager {

    public static final String QIAOHU_ID = "1067";
    private static volatile QiaohuConfigManager sInstance;
    private static final String EFFECTIVE = "1";

    /**
     * Maps the cartoon id, as a decimal string, to its entry; entries are added or replaced here,
     * never removed.
     */
    private HashMap<String, Result.Data> mIdActionMap;

    private static final String URL = "https://v.qq.com/cache/wuji/object/?appid=YOUR_APP_ID&schemaid=name_Cartoon&schemakey=YOUR_SCHEMA_KEY";
    private static final String TEST_URL = "https://v.qq.com/cache/wuji/object/?appid=YOUR_APP_ID&schemaid=name_Cartoon_test&schemakey=YOUR_TEST_SCHEMA_KEY";

    private QiaohuConfigManager() {
        mIdActionMap = new HashMap<>();
    }

    /**
     * Returns the entry only while the current time lies inside its window; a null start or end
     * leaves that side open. Example: a time_end one hour ago gives null, and so do a time_start
     * tomorrow or an effect other than "1".
     */
    private Result.Data getData(String id) {
        if (TextUtils.isEmpty(id) || !mIdActionMap.containsKey(id)) {
            return null;
        }

        Date currentDate = new Date();
        Result.Data data = mIdActionMap.get(id);
        Date endDate = data.time_end;
        if (endDate != null && endDate.before(currentDate)) {
            return null;
        }
        Date startDate = data.time_start;
        if (startDate != null && startDate.after(currentDate)) {
            return null;
        }

        if (!TextUtils.equals(data.effect, EFFECTIVE)) {
            return null;
        }
        return data;
    }


    /**
     * Double-checked lazy creation; sInstance is volatile so another thread never sees a
     * half-built instance through the unsynchronized first check.
     */
    public static QiaohuConfigManager getInstance() {
        if (sInstance == null) {
            synchronized (QiaohuConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new QiaohuConfigManager();
                }
            }
        }
        return sInstance;
    }


    private String getUrl() {
        // The debug server switch selects the test schema endpoint; otherwise the production one
        // is used.
        if (ServerSwitchManager.getInstance().isXQEDebugServer()) {
            return TEST_URL;
        }
        return URL;
    }

    /**
     * A null result or a null list leaves the map unchanged. For duplicate cartoon ids the later
     * entry wins, and entries missing from a new response stay from earlier loads.
     */
    private void parseResult(Result result) {
        if (result == null || result.data == null) {
            return;
        }
        for (Result.Data data : result.data) {
            if (data == null || !TextUtils.equals(data.effect, EFFECTIVE)) {
                continue;
            }

            // The long id becomes its decimal string, e.g. 42 becomes "42", to match the String
            // keys that getData looks up.
            mIdActionMap.put(String.valueOf(data.cartoonid), data);
        }
    }

    public void loadData() {
        HttpRequestManager.getInstance().sendGetRequest(getUrl(), new IHttpRequestTaskListener() {
            @Override
            public void onFinish(int result, int http_error_code, HashMap<String, String> responseHeader, byte[] result_byte) {
                // Only the body is checked; result and http_error_code are not read, so any
                // non-null body is parsed. The bytes are decoded with the platform default
                // charset.
                if (result_byte != null) {
                    String data = new String(result_byte);
                    Gson gson = new Gson();
                    try {
                        Result config = gson.fromJson(data, Result.class);
                        parseResult(config);
                    } catch (JsonParseException e) {
                        // Body is not valid config JSON; keep the current entries.
                    }
                }
            }
        });
    }

    public String getAction(String cartoonId) {
        Result.Data data = getData(cartoonId);
        if (data != null) {
            return data.url_IP;
        }
        return null;
    }

    public String getIcon(String cartoonId) {
        Result.Data data = getData(cartoonId);
        if (data != null) {
            return data.ip_icon;
        }
        return null;
    }

    /**
     * Returns the live map itself, so callers see later loads, and any change they make affects
     * getAction and getIcon.
     */
    public HashMap<String, Result.Data> getIdActionMap() {
        return mIdActionMap;
    }

    /**
     * Shape of the JSON response, filled by Gson by field name; the fields are private and read
     * only inside this class.
     */
    public class Result {
        public class Data {
            private String _id;
            private String cartoonname;
            private long cartoonid;
            private Date _ctime;
            private Date _mtime;
            private String ip_icon;
            private String url_IP;
            private Date time_start;
            private Date time_end;
            private String effect; //0是失效、1是有效
        }

        private int version;
        private int code;
        private List<Data> data;
    }
}
