/*
 * Routes cache requests to one of two blob caches that share one SQLite file: offline LivesRequest
 * instances go to the first cache and every other request goes to the second. Each cache is opened
 * lazily under the instance lock. If opening fails, the error is logged and the cache is still
 * built around a null database. The inner subclass overrides execSync so that each lookup comes
 * back as a LivesCacheResponse, with stored bytes turned back into an object through Java
 * deserialization. close drops both caches, so the next call reopens them.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.cache.CacheResponse;
import com.tencent.ads.common.dataservice.cache.CacheService;
import com.tencent.ads.common.dataservice.cache.impl.BlobCacheResponse;
import com.tencent.ads.common.dataservice.cache.impl.BlobCacheService;
import com.tencent.ads.common.dataservice.lives.LivesRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;

public class LivesCacheService implements CacheService {

    private static final String TAG = "LivesCacheService";
    
    private MyBlobCacheService cache0;  // 0号缓存，用于离线请求
    private MyBlobCacheService cache1;  // 1号缓存，用于其他请求

    private Context context;

    public LivesCacheService(Context ctx) {
        this.context = ctx;
    }

    /**
     * Lazily builds the offline cache on first use; the lock prevents two threads from opening the
     * file twice. Both caches open the same lview.db and differ only in the version string passed
     * to BlobCacheService. If getCacheFile or the open throws, db stays null and is still handed
     * to the cache.
     */
    private synchronized BlobCacheService cache0() {
        if (cache0 == null) {
            SQLiteDatabase db = null;
            File file = null;
            try {
                file = LivesCacheService.getCacheFile(context);
                db = SQLiteDatabase.openOrCreateDatabase(file, null);
            } catch (Exception e) {
                String path = file == null ? "path is null" : file.getAbsolutePath();
                SLog.e(TAG, "cannot open database (" + path + ")", e);
            }
            cache0 = new MyBlobCacheService(db, "c0v1");
        }
        return cache0;
    }

    private synchronized BlobCacheService cache1() {
        if (cache1 == null) {
            SQLiteDatabase db = null;
            File file = null;
            try {
                file = LivesCacheService.getCacheFile(context);
                db = SQLiteDatabase.openOrCreateDatabase(file, null);
            } catch (Exception e) {
                String path = file == null ? "path is null" : file.getAbsolutePath();
                SLog.e(TAG, "cannot open database (" + path + ")", e);
            }
            cache1 = new MyBlobCacheService(db, "c1v1");
        }
        return cache1;
    }

    /**
     * Only a LivesRequest whose isOffline() is true selects cache0. Non-Lives requests and online
     * requests all share cache1.
     */
    private CacheService getCache(Request req) {
        if ((req instanceof LivesRequest) && ((LivesRequest) req).isOffline()) {
            return cache0();
        } else {
            return cache1();
        }
    }
    
    /**
     * Resolves to <filesDir>/ad_cache/lview.db and creates the ad_cache directory when missing.
     * The result of mkdirs is not checked, so a failure shows up later when the database is
     * opened.
     */
    public static File getCacheFile(Context ctx) {
        String path = ctx.getFilesDir() + File.separator
            + "ad_cache" + File.separator;
        File dirs = new File(path);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        return new File(path, "lview.db");
    }

    public void abort(Request req, RequestHandler<Request, CacheResponse> handler, boolean all) {
        CacheService cache = getCache(req);
        cache.abort(req, handler, all);
    }

    /**
     * Calls the lazy getters, so clearing opens any cache not yet opened before clearing it.
     */
    public void clear() {
        SLog.i(TAG, "mapi cache clear");
        cache0().clear();
        cache1().clear();
    }

    /**
     * Synchronized like the lazy getters, so a close cannot interleave with a first open; nulling
     * the fields lets later calls reopen.
     */
    public synchronized void close() {
        if (cache0 != null) {
            cache0.close();
            cache0 = null;
        }
        if (cache1 != null) {
            cache1.close();
            cache1 = null;
        }
    }

    public void exec(Request req, RequestHandler<Request, CacheResponse> handler) {
        CacheService cache = getCache(req);
        cache.exec(req, handler);
    }

    public Object get(Request req) {
        CacheService cache = getCache(req);
        return cache.get(req);
    }

    public String getExtra(Request req) {
        CacheService cache = getCache(req);
        return cache.getExtra(req);
    }

    public long getTime(Request req) {
        CacheService cache = getCache(req);
        return cache.getTime(req);
    }

    /**
     * On success the response carries the stored time, the raw bytes, the extra string and the
     * deserialized object. If the stored result is not a byte[], the cast throws and the catch
     * returns a response with only the time and the error. A stream that fails to deserialize is
     * not an error here, because parseBean already swallows it and returns null.
     */
    protected LivesCacheResponse makeResponse(Request req, CacheResponse result) {
        try {
            // 反序列化，使用原来对象
            Object obj = parseBean((byte[]) result.result());
            return new LivesCacheResponse(result.time(), (byte[]) result.result(),
                    result.extra(), null, obj);
        } catch (Throwable e) {
            // 返回错误结果
            return new LivesCacheResponse(result.time(), null, null, e, null);
        }
    }
    
    /**
     * Reads a single object with ObjectInputStream; any failure, including a null array or an
     * unknown class, is logged and gives null.
     */
    protected Object parseBean(byte[] bytes) {
        try {
            ByteArrayInputStream b_in = new ByteArrayInputStream(bytes);
            ObjectInputStream oi = new ObjectInputStream(b_in);
            return oi.readObject();
        } catch (Throwable e) {
            SLog.e(TAG, "deserialize object from bytes failed", e);
        }
        return null;
    }

    public boolean put(Request req, Object obj, String extra, long exptime) {
        CacheService cache = getCache(req);
        return cache.put(req, obj, extra, exptime);
    }

    public void remove(Request req) {
        if (SLog.isDebug()) {
            SLog.d(TAG, new StringBuilder("lview cache delete ").append(req.url()).toString());
        }
        CacheService cache = getCache(req);
        cache.remove(req);
    }
    
    /**
     * Opens both caches if needed to report their combined size.
     */
    public long size() {
        return cache0().size() + cache1().size();
    }

    public boolean touch(Request req, long exptime) {
        CacheService cache = getCache(req);
        return cache.touch(req, exptime);
    }

    /**
     * Trims only cache1 and only if it is already open; otherwise nothing is done and 0 is
     * returned.
     */
    public int trimToCount(int count) {
        BlobCacheService cache = cache1;
        if (cache != null) {
            return cache.trimToCount(count);
        }
        return 0;
    }

    /**
     * Trims only cache0 and only if it is already open, returning 0 otherwise.
     */
    public int trimToTime(long timeout) {
        BlobCacheService cache = cache0;
        if (cache != null) {
            return cache.trimToTime(timeout);
        }
        return 0;
    }
    
    class MyBlobCacheService extends BlobCacheService {

        public MyBlobCacheService(SQLiteDatabase db, String ver) {
            super(db, ver);
        }
        
        /**
         * A miss, meaning a null result, becomes an empty LivesCacheResponse that keeps only the
         * time. A hit goes through the outer makeResponse for deserialization.
         */
        public BlobCacheResponse execSync(Request req) {
            BlobCacheResponse response = super.execSync(req);
            if (response.result() == null) {
                return new LivesCacheResponse(response.time(), null, null, null, null);
            } else {
                return LivesCacheService.this.makeResponse(req, response);
            }
        }
    }

	/**
	 * cache0() and cache1() both hand back MyBlobCacheService instances, so this call resolves to
	 * the overriding execSync and yields a LivesCacheResponse.
	 */
	@Override
	public CacheResponse execSync(Request req) {
		
		CacheService cache = getCache(req);
		return cache.execSync(req);
	}

}
