/*
 * Saves the channel and splash ad caches as Java-serialized files and reads them back. The files
 * live under the app's files directory in a "tad_cache" folder with a subfolder named after the
 * SDK version. getCacheDir builds that directory path from TadUtil.CONTEXT and keeps it;
 * getAdCacheFile creates the folder and appends a fixed file name. cacheData writes an object with
 * an ObjectOutputStream, and readAd reads one back; the typed read methods then check the object's
 * class. Every I/O failure is logged and then dropped: a failed write just leaves no new file, and
 * a failed read gives null.
 */
package com.tencent.tad.cache;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tad.data.TadCacheChannel;
import com.tencent.tad.data.TadCacheSplash;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TadCache {
	
    private static final String PATH_DIV = File.separator;
    private final static String TAD_CHANNEL_FILE = "tadChannelData";
    private final static String TAD_SPLASH_FILE = "tadSplashData";
    /**
     * 缓存数据的目录
     */
    private static String dirStr = null;

    /**
     * Returns "" when no directory can be resolved, which readAd treats as "nothing cached". The
     * result of mkdirs is not checked, so a folder that cannot be created only shows up later as a
     * write or read error.
     */
    private static String getAdCacheFile(String filePath) {
        String dir = getCacheDir();
        if (dir == null) {
            return "";
        } else {
            File dirFile = new File(dir);
            if (dirFile.exists() == false) {
                dirFile.mkdirs();
            }
            // dir already ends with a separator, so plain concatenation gives a path such as
            // ".../tad_cache/<sdkVersion>/tadChannelData".
            return dir + filePath;
        }
    }

    /**
     * The path is stored in dirStr only on success. A null result, from a missing context or files
     * dir, is not stored, so the next call tries again.
     */
    public static String getCacheDir() {
        if (dirStr == null) {
            Context context = TadUtil.CONTEXT;
            if (context == null) {
                return null;
            }
            File file = context.getFilesDir();
            if (file == null) {
                return null;
            } else {
                // The trailing separator is needed because getAdCacheFile appends the file name
                // without adding one.
                dirStr = file.getAbsolutePath() + PATH_DIV + "tad_cache" + PATH_DIV + TadUtil.getSdkVersion() + PATH_DIV;
            }
        }
        return dirStr;
    }

    public static void cacheChannelAd(TadCacheChannel cacheChannel) {
        // A null argument writes nothing. Any other value replaces the whole previous channel
        // file.
        if (null != cacheChannel) {
            cacheData(getAdCacheFile(TAD_CHANNEL_FILE), cacheChannel);
        }
    }
    
    public static void cacheSplashAd(TadCacheSplash cacheSplash) {
        if (null != cacheSplash) {
            cacheData(getAdCacheFile(TAD_SPLASH_FILE), cacheSplash);
        }
    }

    public static TadCacheChannel readChannelCache() {
    	Object cached = readAd(getAdCacheFile(TAD_CHANNEL_FILE));
    	TLog.d("readChannelCache:" + cached);
        // The instanceof check rejects both null and a file that holds an object of another class,
        // so callers get either a TadCacheChannel or null.
        if ((cached instanceof TadCacheChannel)) {
        	return (TadCacheChannel) cached;
        }
		return null;
    }
    
    public static TadCacheSplash readSplashCache() {
    	Object cached = readAd(getAdCacheFile(TAD_SPLASH_FILE));
        TLog.d("readSplashCache:" + cached);
        if ((cached instanceof TadCacheSplash)) {
        	return (TadCacheSplash) cached;
        }
		return null;
    }

    /**
     * Serializes data to path, replacing any existing file. Any failure, including an empty path
     * or an object that cannot be serialized, is only logged, and the caller cannot detect it.
     */
    private static void cacheData(String path, Object data) {
        try {
        	TLog.d("cacheData:" + data);
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(data);
            // Flushes the object and buffer layers so the bytes reach the file stream before it is
            // closed.
            oos.flush();
            oos.close();
            bos.close();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            TLog.e("readAd FileNotFoundException");
        } catch (IOException e) {
            TLog.e("readAd IOException");
        } catch (Throwable e) {
            TLog.e("readAd Throwable");
        }
    }

    /**
     * Returns null for an empty path, a missing file, a path that is a directory, or any read or
     * deserialization failure, including ClassNotFoundException. It returns the deserialized
     * object only when all steps succeed.
     */
    public static Object readAd(String file) {
        Object obj = null;
        if (TextUtils.isEmpty(file) == false) {
            File source = new File(file);
            if (source.exists() && source.isFile()) {
                try {
                    FileInputStream fileinputS = new FileInputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(fileinputS);
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    obj = ois.readObject();
                    ois.close();
                    bis.close();
                    fileinputS.close();
                } catch (FileNotFoundException e) {
                    TLog.e("readAd FileNotFoundException");
                } catch (IOException e) {
                    TLog.e("readAd IOException");
                } catch (ClassNotFoundException e) {
                	TLog.e("readAd ClassNotFoundException");
                } catch (Throwable e) {
                    TLog.e("readAd Throwable");
                }
            }
        }
        return obj;
    }
}
