/*
 * Loads a ProfileMapping, which is a sorted list of resource items parsed from JSON, for a profile
 * key and reports start, failure or finish to a ProfileLoadListener. loadMapping wraps each
 * request in a Task and hands it to ProfileUtils.execTask. The Task first tries a cached mapping
 * file. Only if that fails and a ProfileLoadProvider is present does it ask the provider to fetch
 * the JSON, and the provider then calls back into the Task as a MappingLoadListener. Each Task
 * owns one Session that carries the url, listener, parsed result and error code into mainHandler.
 * Fresh JSON is parsed and written to the cache through ProfileUtils.execIo.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.qadcore.profile.ProfileUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.File;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileMappingLoader {
    private static final String TAG = ProfileMappingLoader.class.getSimpleName();

    private static ProfileMappingLoader mInstance;

    /**
     * Turns Session messages into listener calls. Every caller uses dispatchMessage, which runs
     * handleMessage at once on the calling thread instead of queuing it on the main looper, so
     * listeners are invoked from the task or IO thread. FINISH is delivered only when a successful
     * parse has set session.result.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof Session)) {
                return;
            }
            Session session = (Session) msg.obj;

            ProfileLoadListener<ProfileMapping> thisListener = session.listener;
            if (thisListener == null) {
                return;
            }

            if (msg.what == MessageType.START) {
                thisListener.onLoadStart(session.url);

            } else if (msg.what == MessageType.FAILED) {
                thisListener.onLoadFailed(session.url, session.code);

            } else if (msg.what == MessageType.FINISH) {
                if (session.result != null) {
                    thisListener.onLoadFinish(session.url, session.result);
                }
            }
        }
    };

    /**
     * Per-task state read by mainHandler. result is filled by handlerMappingJson, and code holds
     * either this class's codes (1000 to 1002) or whatever code the provider passes to
     * onLoadFailed.
     */
    private class Session {
        public String url;
        public ProfileMapping result;
        public int code;
        public ProfileLoadListener<ProfileMapping> listener;
    }

    /**
     * Callback type the provider uses to hand back the raw mapping JSON as a String.
     */
    public interface MappingLoadListener extends ProfileLoadListener<String>{

    }

    /**
     * One load attempt. It is both the Runnable given to execTask and the listener passed to
     * provider.startLoad, so provider callbacks act on the Session that run() created before
     * calling startLoad.
     */
    public class Task implements Runnable, MappingLoadListener {
        String url;
        ProfileLoadListener<ProfileMapping> listener;
        Session session;
        /**
         * Default cache lifetime of 8 * 3600 * 1000 = 28,800,000 ms, or eight hours, replaced by
         * the provider's value when a provider is given. It limits the cache file age, the JSON
         * fetchTime and trimCache.
         */
        long cacheExpiredTime = 8 * 3600 * 1000L;
        ProfileLoadProvider provider;

        /**
         * Url-only task: provider stays null, so only a valid cache file can satisfy it, and
         * anything else ends in FAILED with 1002.
         */
        public Task (String url, ProfileLoadListener<ProfileMapping> listener) {
            this.url = url;
            this.listener = listener;
        }

        public Task (ProfileLoadProvider provider, ProfileLoadListener<ProfileMapping> listener) {
            this.url = provider.profileKey();
            this.provider = provider;
            this.listener = listener;
            this.cacheExpiredTime = provider.cacheExpiredTime();
        }

        @Override
        public void run() {

            session = new Session();
            session.url = this.url;
            session.listener = this.listener;

            // START is reported before the cache is even checked.
            mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.START, session));

            InputStream inputStream = null;

            String path = ProfileUtils.getCacheMappingFile(url);

            if (path != null) {
                try {
                    File mCacheFile = new File(path);
                    if (!mCacheFile.exists()) {
                        QAdLog.w(TAG, "miss cache: " + path);
                    } else {
                        QAdLog.d(TAG, "hit cache file: " + mCacheFile);
                        // Age in ms since the last write. For example, a file written nine hours
                        // ago gives 32,400,000, which is above the default 28,800,000, so this
                        // key's cache dir is cleared and the provider path is taken.
                        long fileFetchTime = System.currentTimeMillis() - mCacheFile.lastModified();
                        if (fileFetchTime > cacheExpiredTime) {
                            QAdLog.w(TAG, "cache file expire: " + fileFetchTime);
                            ProfileUtils.clearCacheDir(url);

                        } else {
                            inputStream = ProfileUtils.fetchFile(mCacheFile);
                            if (inputStream == null) {
                                QAdLog.w(TAG, "fetch file fail: " + mCacheFile);
                            } else {
                                QAdLog.i(TAG, "read cache success");

                                String mapping = ProfileUtils.inputStreamToString(inputStream);

                                // A cached file must still pass parsing and the fetchTime check;
                                // any non-zero code discards the cache for this key.
                                if(handlerMappingJson(url, mapping) != 0) {
                                    QAdLog.w(TAG, "cache file invalid");
                                    ProfileUtils.clearCacheDir(url);
                                } else {
                                    // Cache hit: FINISH is sent and the method returns without
                                    // contacting the provider or trimming the cache.
                                    mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.FINISH, session));
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while checking the cache falls through to the provider path
                    // instead of failing the load.
                    QAdLog.w(TAG, e, "check cache failed");
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception ignore){}
                    }
                }
            }

            // Reached on every cache miss, expired cache, unreadable file or invalid cache; with
            // no provider nothing else can supply the JSON.
            if(provider == null){
                session.code = 1002;
                mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.FAILED, session));
                return;
            }
            // The provider reports back through onLoadStart, onLoadFinish and onLoadFailed on this
            // Task. trimCache runs as soon as startLoad returns, whether or not the load has
            // finished.
            provider.startLoad(this);
            trimCache();
        }

        /**
         * Returns 0 and stores the mapping in session.result on success. It returns 1000 when
         * parsing yields no mapping or no item list, and 1001 when the JSON fetchTime is older
         * than cacheExpiredTime. An absent fetchTime reads as 0, so such JSON always gives 1001.
         */
        private int handlerMappingJson(String profileKey, String httpResponse) {
            QAdLog.d(TAG, "handlerMappingJson: " + httpResponse);
            ProfileMapping mapping = parseMapping(profileKey, httpResponse);

            if (mapping == null
                    || mapping.mappingItems == null) {
                QAdLog.w(TAG, "parse mapping failed");
                return 1000;

            } else {
                // The key used for this request replaces whatever the JSON carried.
                mapping.profileKey = profileKey;
                if (System.currentTimeMillis() - mapping.fetchTime > cacheExpiredTime) {
                    QAdLog.w(TAG, "parse mapping failed, result.fetchTime expired, fetchTime:" + mapping.fetchTime + " - cacheExpiredTime:" + cacheExpiredTime);
                    return 1001;
                }
                session.result = mapping;
            }
            QAdLog.i(TAG, "task finish");

            return 0;
        }

        @Override
        public void onLoadStart(String url) {
            // Repeats the START dispatch, so a provider load can show onLoadStart twice to the
            // listener.
            mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.START, session));
        }

        @Override
        public void onLoadFinish(final String url, final String result) {
            // Parsing and cache writing run on the IO executor. Only JSON that returned 0 is
            // written, so rejected responses never reach the cache file.
            ProfileUtils.execIo(new Runnable() {
                @Override
                public void run() {
                    int code = handlerMappingJson(url, result);
                    if(code == 0){
                        String path = ProfileUtils.getCacheMappingFile(url);
                        QAdLog.d(TAG, "cache mapping: " + path);
                        ProfileUtils.cacheStringToFile(result, path);
                        mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.FINISH, session));

                    } else {
                        session.code = code;
                        mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.FAILED, session));
                    }
                }
            });

        }

        @Override
        public void onLoadFailed(String url, int errorCode) {
            // The provider's error code reaches the listener unchanged.
            session.code = errorCode;
            mainHandler.dispatchMessage(mainHandler.obtainMessage(MessageType.FAILED, session));
        }


        /**
         * 解析地图资源
         */
        private ProfileMapping parseMapping(String profileKey, String json) {

            // Returns null rather than an empty mapping for null input, a positive status, a
            // missing items object or any exception; handlerMappingJson turns all of these into
            // 1000.
            if (json == null) {
                return null;
            }

            ProfileMapping result = new ProfileMapping();

            List<ProfileMappingItem> list = new ArrayList<>();
            try {
                JSONObject origin = new JSONObject(json);

                // A positive status is logged and treated as no mapping.
                // The null result then makes handlerMappingJson return 1000.
                int retStatus = origin.optInt("status");
                if (retStatus > 0) {
                    QAdLog.w(TAG, "mapping status: " + retStatus);
                    return null;
                }

                // Missing fields become empty strings or 0 through the opt getters.
                result.version = origin.optString("version");
                result.finalUrl = origin.optString("finalUrl");
                result.fetchTime = origin.optLong("fetchTime");
                result.requestedUrl = origin.optString("requestedUrl");

                JSONObject itemsMap = origin.optJSONObject("items");

                if (itemsMap == null) {
                    return null;
                }

                // Without a provider the blacklist is empty; splitting "" gives one empty entry,
                // which only matches an empty type key.
                String notPreloadType = "";
                if (provider != null) {
                    notPreloadType = provider.notPreloadType();
                }

                // Entries are compared case-insensitively and without trimming. For example, "js,
                // css" splits into "js" and " css", so type "js" is skipped but "css" is kept
                // because of the leading space.
                String[] notPreloadTypeList = notPreloadType.split(",");

                QAdLog.d(TAG, "not preload type: " + notPreloadType);

                for (Iterator<String> iterator = itemsMap.keys(); iterator.hasNext(); ) {
                    String type = iterator.next();

                    boolean isTypeValid = true;

                    for (String s : notPreloadTypeList) {
                        if (type.equalsIgnoreCase(s)) { // 在黑名单里的类型，直接跳过
                            isTypeValid = false;
                            QAdLog.w(TAG, "type in black preload type config: " + s);
                            break;
                        }
                    }

                    if (!isTypeValid) {
                        continue;
                    }

                    // A type whose value is not an array contributes nothing.
                    JSONArray array = itemsMap.optJSONArray(type);
                    if (array != null) {
                        list.addAll(parseItem(profileKey, array));
                    }
                }
                // Items from all types are merged into one list and ordered by
                // ProfileMappingItem's own compareTo.
                Collections.sort(list);

                result.mappingItems = list;

            } catch (Throwable tr) {
                QAdLog.e(TAG, tr, "parse mapping failed");
                return null;
            }
            return result;
        }


        /**
         * 解析地图资源列表
         */
        private List<ProfileMappingItem> parseItem(String profileKey, JSONArray array) {
            // Each entry becomes an item with its cache file set, and items whose cache path comes
            // back empty are dropped. An entry that is not a JSON object leaves object null, and
            // the resulting exception is caught in parseMapping, which then returns null for the
            // whole mapping.
            List<ProfileMappingItem> list = new ArrayList<>();

            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    ProfileMappingItem item = new ProfileMappingItem();
                    JSONObject object = array.optJSONObject(i);
                    item.setUrl(object.optString("url"));
                    item.setMimeType(object.optString("mimeType"));
                    item.setPriority(object.optInt("priority"));
                    item.setResourceSize(object.optLong("resourceSize"));
                    item.setResourceType(object.optString("resourceType"));
                    // Headers with empty values are left out, and a missing headers object leaves
                    // the item's headers null.
                    item.setHeaders(parseHeaders(object.optJSONObject("headers")));
                    item.setMd5(object.optString("md5"));

                    String path = ProfileUtils.getCacheResourceFile(profileKey, item.getUrl());
                    if (!TextUtils.isEmpty(path)) {
                        item.setCacheFile(new File(path));
                        list.add(item);
                    }
                }
            }
            return list;
        }

        private Map<String, String> parseHeaders(JSONObject headers) {
            if (headers == null) {
                return null;
            }

            Map<String, String> map = new HashMap<>();
            for (Iterator<String> iterator = headers.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                String value = headers.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    map.put(key, value);
                }
            }
            return map;
        }

        /**
         * Deletes each top-level entry of the cache root whose last modification is older than
         * cacheExpiredTime, applying this task's expiry to every key's files. Failures are only
         * logged.
         */
        private void trimCache() {
            String rootDir = ProfileUtils.getCacheRootDir();
            if (rootDir == null) {
                return;
            }

            try {
                File rootFile = new File(rootDir);
                if (!rootFile.exists()) {
                    return;
                }

                File[] files = rootFile.listFiles();
                long currentTimeMillis = System.currentTimeMillis();

                if (files != null) {
                    QAdLog.d(TAG, "clearCache -> files num: " + files.length + ", files size:" + rootFile.getTotalSpace());
                    for (File f : files) {
                        if (f != null) {
                            if (currentTimeMillis - f.lastModified() > cacheExpiredTime) {
                                AdCoreUtils.deleteFile(f);
                                QAdLog.d(TAG, "clearCache -> file deleted: " + f.getName());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                QAdLog.w(TAG, e, "clearCache failed");
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {
        int START = 0;
        int FAILED = 1;
        int FINISH = 2;
    }

    /**
     * Lazily created singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ProfileMappingLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ProfileMappingLoader();
        }
        return mInstance;
    }

    /**
     * Stopping is left entirely to the provider; this does not touch a Task that is still checking
     * the cache.
     */
    public void abortLoad(ProfileLoadProvider provider) {
        if(provider == null){
            return;
        }
        provider.abortLoad();
    }

    public void loadMapping(String url, ProfileLoadListener<ProfileMapping> listener) {

        // Empty url: no task is created and the listener gets no callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ProfileUtils.execTask(new Task(url, listener));
        QAdLog.d(TAG, "loadMapping: " + url);
    }

    public void loadMapping(ProfileLoadProvider provider, ProfileLoadListener<ProfileMapping> listener){
        // Null provider: no task is created and no callback is made.
        if(provider == null){
            return;
        }
        ProfileUtils.execTask(new Task(provider, listener));
        QAdLog.d(TAG, "loadMapping: " + provider.profileKey());
    }
}
