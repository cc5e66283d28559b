/*
 * Replacement for the small disk cache the TVK player SDK carries as a third-party library
 * (com.tencent.qqlive.tvkplayer.thirdparties, not in the tree): serializable objects kept in files
 * under the app's cache folder, each until its lifetime (in seconds) has passed; a lifetime of 0 or
 * less keeps nothing.
 */
package com.tencent.qqlive.tvkplayer.thirdparties;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LocalCache {
    private static LocalCache sInstance;
    private final File mDir;

    private LocalCache(File dir) {
        mDir = dir;
    }

    public static synchronized LocalCache getInstance(Context context) {
        if (sInstance == null) {
            File dir = new File(context.getCacheDir(), "TVKLocalCache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            sInstance = new LocalCache(dir);
        }
        return sInstance;
    }

    public static LocalCache get(Context context) {
        return getInstance(context);
    }

    public synchronized void put(String key, Serializable value, int lifetimeSec) {
        File file = new File(mDir, key);
        if (lifetimeSec <= 0 || value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeLong(System.currentTimeMillis() + lifetimeSec * 1000L);
            out.writeObject(value);
        } catch (Exception e) {
            file.delete();
        }
    }

    public synchronized Object getObject(String key) {
        File file = new File(mDir, key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            if (in.readLong() >= System.currentTimeMillis()) {
                return in.readObject();
            }
        } catch (Exception e) {
            // unreadable: dropped below like an expired one
        }
        file.delete();
        return null;
    }
}
