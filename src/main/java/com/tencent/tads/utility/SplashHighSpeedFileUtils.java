/*
 * Keeps splash-ad switches, playback settings, order-cache bytes, last play times and a round
 * number in small files under the app's files directory, and remembers each value in a static
 * field once loaded. Boolean switches are stored as the presence or absence of an empty flag file
 * in the YG directory. The three playback settings are one '#'-joined line in the SPC file there,
 * and numbers are decimal text in files under the DATA directory. Each getter goes to disk only
 * while its field holds the unset marker (null or a negative number), and the switch and config
 * getters fall back to SplashConfig or AdCoreConfig when there is no context or the data is
 * unusable. Each put method updates its in-memory field at once and hands the disk write to the
 * WorkThreadManager cached pool, so the flags, round and play times read back the new value in
 * this process before the file exists.
 */
package com.tencent.tads.utility;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.tads.service.SplashConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class SplashHighSpeedFileUtils {
    private static final String TAG = "SplashHighSpeedFileUtils";
    /**
     * Directory, relative to Context.getFilesDir(), for the switch flag files and the SPC
     * configuration file; removeAllYGConfiguration deletes every plain file in it.
     */
    private static final String DIR_SPLASH_YG = "tad_cache" + File.separator + "splash" + File.separator + "YG";
    /**
     * Directory, relative to Context.getFilesDir(), for the order cache bytes, the two
     * last-play-time files and the round file; removeAllYGConfiguration does not touch it.
     */
    private static final String DIR_SPLASH_DATA = "tad_cache" + File.separator + "splash" + File.separator + "DATA";
    private static final String SPLASH_CONFIG = "SPC";
    /**
     * Flag file whose mere presence marks the splash as closed; its content is never written or
     * read.
     */
    private static final String IS_SPLASH_CLOSE_FILE_NAME = "ISC";
    /**
     * Inverted flag: the file's presence means the shared creative folder is not used, and its
     * absence means it is used.
     */
    private static final String USE_SHARED_CREATIVE_FOLDER_FILE_NAME = "USF";
    private static final String ORDER_CACHE_DATA = "OCD";
    private static final String SPLASH_LAST_NONE_EMPTY_ORDER_PLAY_TIME = "SLNEOPT";
    private static final String SPLASH_LAST_EMPTY_ORDER_PLAY_TIME = "SLEOPT";
    private static final String SPLASH_ROUND = "SPR";
    /**
     * UTVV and UXWV, like ISC, mean true when the file exists; their readers and writers use the
     * same create-or-delete scheme.
     */
    private static final String USE_TEXTUREVIDEOVIEW_FILE_NAME = "UTVV";
    private static final String USE_X5_WEBVIEW_FILE_NAME = "UXWV";

    /**
     * The unset marker is any negative value: readSplashRound loads from disk only while
     * mSplashRound is below zero, so a negative round passed to putSplashRound also counts as
     * unset.
     */
    private static int mSplashRound = -1;
    /**
     * Both play times use -1 as the unset marker; the getters re-read their file while the value
     * is negative, and putLastOrderPlayTime only stores positive times.
     */
    private static long mLastNoneEmptyOrderPlayTime = -1;
    private static long mLastEmptyOrderPlayTime = -1;
    /**
     * A null Boolean in these fields means not loaded yet; the getter fills it once and later
     * calls return the cached value.
     */
    private static Boolean isSplashClose = null;
    /**
     * The only volatile cache; useSharedCreativeFolder guards its unboxing because
     * removeAllYGConfiguration can set it back to null between the load and the read.
     */
    private static volatile Boolean useSharedCreativeFolder = null;
    /**
     * Parsed SPC line, either exactly CONFIG_COUNT entries or null; shared by the three config
     * getters, so whichever runs first loads it for the others.
     */
    private static String[] mSplashConfigArray = null;
    /**
     * These derived values are cached apart from mSplashConfigArray; once set they are not
     * recomputed when putSplashConfig replaces the array, and only removeAllYGConfiguration clears
     * them.
     */
    private static String mSplashPlayStrategy = null;
    private static String mSplashPlayInterval = null;
    private static Boolean needCheckSplashMd5 = null;
    private static Boolean useX5 = null;
    private static Boolean useTextureVideoView = null;

    // 配置文件分隔符
    private static final String CONFIG_SPLIT = "#";
    /**
     * Number of '#'-separated fields a valid config line must have; covertConfigStringToArray
     * rejects any other count.
     */
    private static final int CONFIG_COUNT = 3;
    // 开屏播放策略
    private static final int SPLASH_PLAY_STRATEGY_INDEX = 0;
    // 开屏播放间隔
    private static final int SPLASH_PLAY_INTERVAL_INDEX = 1;
    // 开屏资源文件MD5校验开关
    private static final int SPLASH_CHECK_MD5_INDEX = 2;

    /**
     *  判断开屏是否被关闭
     */
    public static boolean isSplashClose() {
        // Lazily loaded: only the first call, or the first after removeAllYGConfiguration, touches
        // the file system.
        if (isSplashClose == null) {
            // Unlike the other flag readers, this one also checks getFilesDir() for null before
            // building the path.
            if (AdCoreUtils.CONTEXT != null && AdCoreUtils.CONTEXT.getFilesDir() != null) {
                final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_YG;
                File file = new File(filePath, IS_SPLASH_CLOSE_FILE_NAME);
                // Only a regular file counts; a directory with the same name reads as false.
                if (file != null && file.exists() && file.isFile()) {
                    isSplashClose = true;
                } else {
                    isSplashClose = false;
                }
                SLog.d(TAG, "isSplashClose, judge by file, " + isSplashClose);
            } else {
                SLog.d(TAG, "isSplashClose, context is null, read from YG config file.");
                // Without a context the value comes from the SplashConfig singleton and is cached
                // just like a disk result.
                isSplashClose = SplashConfig.getInstance().isSplashClose();
            }
        }
        return isSplashClose;
    }

    /**
     *  判断开屏是否使用共享创意目录
     */
    public static boolean useSharedCreativeFolder() {
        if (useSharedCreativeFolder == null) {
            if (AdCoreUtils.CONTEXT != null) {
                final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_YG;
                File file = new File(filePath, USE_SHARED_CREATIVE_FOLDER_FILE_NAME);
                if (file != null && file.exists() && file.isFile()) {
                    // Inverted mapping: an existing USF file gives false and a missing file gives
                    // true, so with no file written yet the shared folder is used.
                    useSharedCreativeFolder = false;
                } else {
                    useSharedCreativeFolder = true;
                }
                SLog.d(TAG, "useSharedCreativeFolder, judge by file, " + useSharedCreativeFolder);
            } else {
                SLog.d(TAG, "useSharedCreativeFolder, context is null, read from YG config file.");
                useSharedCreativeFolder = SplashConfig.getInstance().useSharedCreativeFolder();
            }
        }
        // Unboxing a null useSharedCreativeFolder throws; if the field was cleared after the load,
        // the catch answers from SplashConfig instead of failing.
        boolean openSplash = false;
        try {
            openSplash = useSharedCreativeFolder;
        } catch (Throwable e) {
            SLog.e(TAG, "useSharedCreativeFolder error, ret from SplashConfig.", e);
            openSplash = SplashConfig.getInstance().useSharedCreativeFolder();
        }
        return openSplash;
    }

    /**
     *  读取开屏播放策略配置
     */
    public static String getSplashPlayStrategy() {
        // The derived string is cached; the shared array is read from the SPC file only if no
        // other config getter has loaded it yet.
        if (mSplashPlayStrategy == null) {
            if (mSplashConfigArray == null) {
                mSplashConfigArray = readSplashConfig();
            }
            String[] array = mSplashConfigArray;
            // A null array means the SPC data was missing, unreadable or had the wrong field
            // count; SplashConfig then supplies the value, and that value is cached too.
            if (array == null ) {
                mSplashPlayStrategy = SplashConfig.getInstance().getSplashPlayStrategy();
            } else {
                try {
                    // Index 0 of the '#'-split line; for example '2#30#1' yields '2'.
                    mSplashPlayStrategy = array[SPLASH_PLAY_STRATEGY_INDEX];
                    SLog.d(TAG, "getSplashPlayStrategy, read from fast file success.");
                } catch (Throwable e) {
                    mSplashPlayStrategy = SplashConfig.getInstance().getSplashPlayStrategy();
                }
            }
        }
        SLog.d(TAG, "getSplashPlayStrategy, mSplashPlayStrategy: " + mSplashPlayStrategy);
        return mSplashPlayStrategy;
    }

    /**
     *  读取开屏播放间隔配置
     */
    public static String getSplashPlayInterval() {
        // Same lazy pattern as getSplashPlayStrategy, reusing the array if it is already loaded.
        if (mSplashPlayInterval == null) {
            if (mSplashConfigArray == null) {
                mSplashConfigArray = readSplashConfig();
            }
            String[] array = mSplashConfigArray;
            if (array == null ) {
                mSplashPlayInterval = SplashConfig.getInstance().getSplashPlayInterval();
            } else {
                try {
                    // Index 1; for example '2#30#1' yields '30'. The interval stays a string and
                    // is not parsed here.
                    mSplashPlayInterval = array[SPLASH_PLAY_INTERVAL_INDEX];
                    SLog.d(TAG, "getSplashPlayInterval, read from fast file success.");
                } catch (Throwable e) {
                    mSplashPlayInterval = SplashConfig.getInstance().getSplashPlayInterval();
                }
            }
        }
        SLog.d(TAG, "getSplashPlayInterval, mSplashPlayInterval: " + mSplashPlayInterval);
        return mSplashPlayInterval;
    }
    
    /**
     * Reports whether splash resource files should be MD5-checked, loading the SPC line the same
     * way as the strategy getter and falling back to SplashConfig.checkSplashMd5().
     */
    public static boolean needCheckSplashMd5() {
        if (needCheckSplashMd5 == null) {
            if (mSplashConfigArray == null) {
                mSplashConfigArray = readSplashConfig();
            }
            String[] array = mSplashConfigArray;
            if (array == null ) {
                needCheckSplashMd5 = SplashConfig.getInstance().checkSplashMd5();
            } else {
                try {
                    // Only the exact text '1' enables the check: '2#30#1' gives true, while
                    // '2#30#0' or '2#30#true' give false.
                    needCheckSplashMd5 = "1".equals(array[SPLASH_CHECK_MD5_INDEX]);
                    SLog.d(TAG, "needCheckSplashMd5, read from fast file success.");
                } catch (Throwable e) {
                    needCheckSplashMd5 = SplashConfig.getInstance().checkSplashMd5();
                }
            }
        }
        SLog.d(TAG, "needCheckSplashMd5, needCheckSplashMd5: " + needCheckSplashMd5);
        return needCheckSplashMd5;
    }

    /**
     *  是否使用X5 WebView
     */
    public static boolean useX5() {
        if (useX5 == null) {
            // Same presence-means-true file test as isSplashClose, but without a context the
            // fallback is AdCoreConfig rather than SplashConfig.
            if (AdCoreUtils.CONTEXT != null) {
                final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_YG;
                File file = new File(filePath, USE_X5_WEBVIEW_FILE_NAME);
                if (file != null && file.exists() && file.isFile()) {
                    useX5 = true;
                } else {
                    useX5 = false;
                }
                SLog.d(TAG, "useX5, judge by file, " + useX5);
            } else {
                SLog.d(TAG, "useX5, context is null, read from YG config file.");
                useX5 = AdCoreConfig.getInstance().useX5();
            }
        }
        boolean result = false;
        try {
            // Unboxing is guarded the same way as in useSharedCreativeFolder, answering from
            // AdCoreConfig if it fails.
            result = useX5;
        } catch (Throwable e) {
            SLog.e(TAG, "useX5 error, ret from AdCoreConfig.", e);
            result = AdCoreConfig.getInstance().useX5();
        }
        return result;
    }

    /**
     *  播放开屏是否使用textureView
     */
    public static boolean useTextureVideoView() {
        // Presence of the UTVV file means true; without a context SplashConfig decides.
        if (useTextureVideoView == null) {
            if (AdCoreUtils.CONTEXT != null) {
                final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_YG;
                File file = new File(filePath, USE_TEXTUREVIDEOVIEW_FILE_NAME);
                if (file != null && file.exists() && file.isFile()) {
                    useTextureVideoView = true;
                } else {
                    useTextureVideoView = false;
                }
                SLog.d(TAG, "useTextureVideoView, judge by file, " + useTextureVideoView);
            } else {
                SLog.d(TAG, "useTextureVideoView, context is null, read from YG config file.");
                useTextureVideoView = SplashConfig.getInstance().useTextureVideoView();
            }
        }
        boolean result = false;
        try {
            result = useTextureVideoView;
        } catch (Throwable e) {
            SLog.e(TAG, "useTextureVideoView error, ret from SplashConfig.", e);
            result = SplashConfig.getInstance().useTextureVideoView();
        }
        return result;
    }

    /**
     *  读取ORDER_CACHE_DATA文件的内容
     */
    public static byte[] readTadCacheSplashByte() {
        if (AdCoreUtils.CONTEXT != null && AdCoreUtils.CONTEXT.getFilesDir() != null) {
            // Path is files/tad_cache/splash/DATA/OCD, the same file writeTadCacheSplash replaces.
            final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getPath() + File.separator + DIR_SPLASH_DATA + File.separator + ORDER_CACHE_DATA;
            FileInputStream fin = null;
            try {
                // A missing file makes this constructor throw; the catch logs it and the method
                // ends with null.
                fin = new FileInputStream(filePath);
                // The buffer is sized from available() and filled by a single read call; an
                // existing empty file gives a zero-length array rather than null.
                int length = fin.available();
                byte[] buffer = new byte[length];
                fin.read(buffer);
                return buffer;
            } catch (Exception e) {
                SLog.e(TAG, "readTadCacheSplashByte error.", e);
            } finally {
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (Throwable ignore) {
                    }
                }
            }
        }
        // Null means no context, no files directory, or a failed open or read; callers must handle
        // it.
        return null;
    }

    /**
     *  保存数据到ORDER_CACHE_DATA文件
     */
    public static void writeTadCacheSplash(final byte[] splash) {
        // Null or empty data is ignored, leaving any earlier cache file in place.
        if (AdCoreUtils.CONTEXT != null && splash != null && splash.length > 0) {
            // The context is captured now, so the background task does not read
            // AdCoreUtils.CONTEXT when it runs.
            final Context context = AdCoreUtils.CONTEXT;
            // The write is asynchronous with no completion signal, so readTadCacheSplashByte
            // called right after may still see the old bytes.
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_DATA + File.separator;
                    final String filePath = dirPath + ORDER_CACHE_DATA;
                    FileOutputStream fos = null;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            // mkdirs creates the whole tad_cache/splash/DATA chain if needed; its
                            // result is not checked, so a failure shows up as an exception from
                            // the stream constructor.
                            dir.mkdirs();
                        }
                        // FileOutputStream truncates the existing file, so the cache holds only
                        // the latest bytes.
                        fos = new FileOutputStream(filePath);
                        fos.write(splash);
                    } catch (Exception e) {
                        SLog.e(TAG, "writeTadCacheSplash error.", e);
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 存储开屏是否关闭的标记
     */
    public static void putIsSplashClose(boolean splashClosed) {
        // The cache is updated before the file, so isSplashClose returns the new value at once
        // within this process.
        isSplashClose = splashClosed;
        if (AdCoreUtils.CONTEXT != null) {
            final Context context = AdCoreUtils.CONTEXT;
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // The directory is created on demand because createNewFile needs an existing
                    // parent.
                    final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_YG + File.separator;
                    final String filePath = dirPath + IS_SPLASH_CLOSE_FILE_NAME;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(filePath);
                        // The task reads the static field when it runs, not the argument, so when
                        // several calls come quickly each task applies the latest value.
                        if (isSplashClose) {
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                        } else {
                            if (file.exists()) {
                                // Clearing the flag just removes the file, which isSplashClose
                                // reads as false on the next load.
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        SLog.e(TAG, "putIsSplashClose error.", e);
                    }
                }
            });
        }
    }

    /**
     * 存储开屏配置（播放策略、播放间隔、MD5校验开关）
     */
    public static void putSplashConfig(String splashPlayStrategy, String splashPlayInterval, boolean checkMd5) {
        // Builds 'strategy#interval#flag'; for example ('2', '30', true) becomes '2#30#1', and a
        // null strategy is appended as the text 'null'.
        String configStr = new StringBuffer().append(splashPlayStrategy).
                append(CONFIG_SPLIT).append(splashPlayInterval).append(CONFIG_SPLIT).append(checkMd5 ? "1" : "0").toString();
        // Parsing the string just built validates it: if the strategy or interval itself contains
        // '#', the count is not 3, the array becomes null and nothing is written to disk.
        mSplashConfigArray = covertConfigStringToArray(configStr);
        if (mSplashConfigArray != null) {
            // configStr is never null here, so the context test alone decides whether the file is
            // written.
            if (AdCoreUtils.CONTEXT != null && configStr != null) {
                final Context context = AdCoreUtils.CONTEXT;
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_YG + File.separator;
                        final String filePath = dirPath + SPLASH_CONFIG;
                        FileOutputStream out = null;
                        try {
                            File file = new File(dirPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            out = new FileOutputStream(filePath);
                            // getBytes uses the platform default charset, which readSplashConfig's
                            // InputStreamReader also uses when decoding.
                            out.write(configStr.getBytes());
                        } catch (Exception e) {
                            SLog.e(TAG, "putSplashConfig error.", e);
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // This log line runs even after a failed write, since it follows the
                        // finally block.
                        SLog.d(TAG, "putSplashConfig success, configStr: " + configStr);
                    }
                });
            }
        }
    }

    /**
     * 将创意目录控制字段存储到文件中
     */
    public static void putUseSharedCreativeFolder(boolean useShared) {
        // Cached first; the background task then creates USF when useShared is false and deletes
        // it when true, matching the inverted reading.
        useSharedCreativeFolder = useShared;
        if (AdCoreUtils.CONTEXT != null) {
            final Context context = AdCoreUtils.CONTEXT;
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_YG + File.separator;
                    final String filePath = dirPath + USE_SHARED_CREATIVE_FOLDER_FILE_NAME;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(filePath);
                        if (!useSharedCreativeFolder) {
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        SLog.e(TAG, "putUseSharedCreativeFolder error.", e);
                    }
                }
            });
        }
    }

    /**
     * 将x5控制字段存储到文件中
     */
    public static void putUseX5(boolean use) {
        // Cached first, then the UXWV file is created for true or deleted for false on the worker
        // pool.
        useX5 = use;
        if (AdCoreUtils.CONTEXT != null) {
            final Context context = AdCoreUtils.CONTEXT;
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_YG + File.separator;
                    final String filePath = dirPath + USE_X5_WEBVIEW_FILE_NAME;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(filePath);
                        if (useX5) {
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        SLog.e(TAG, "putUseX5 error.", e);
                    }
                }
            });
        }
    }

    /**
     * 将textureView控制字段存储到文件中
     */
    public static void putUseTextureVideoView(boolean use) {
        // Cached first, then the UTVV file is created for true or deleted for false on the worker
        // pool.
        useTextureVideoView = use;
        if (AdCoreUtils.CONTEXT != null) {
            final Context context = AdCoreUtils.CONTEXT;
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_YG + File.separator;
                    final String filePath = dirPath + USE_TEXTUREVIDEOVIEW_FILE_NAME;
                    try {
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(filePath);
                        if (useTextureVideoView) {
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                        } else {
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        SLog.e(TAG, "putUseTextureVideoView error.", e);
                    }
                }
            });
        }
    }

    /**
     * 存储最后一次播放订单的时间
     */
    public static void putLastOrderPlayTime(final boolean splashTypeIsEmpty, final long pullOrderTime) {
        // Zero or negative times are ignored entirely, so they never overwrite a stored time or
        // reach the cache.
        if (pullOrderTime > 0) {
            String tempFileName = "";
            // The flag picks both the cache field and the file: true goes to SLEOPT, false to
            // SLNEOPT.
            if (splashTypeIsEmpty) {
                mLastEmptyOrderPlayTime = pullOrderTime;
                tempFileName = SPLASH_LAST_EMPTY_ORDER_PLAY_TIME;
            } else {
                mLastNoneEmptyOrderPlayTime = pullOrderTime;
                tempFileName = SPLASH_LAST_NONE_EMPTY_ORDER_PLAY_TIME;
            }
            if (AdCoreUtils.CONTEXT != null) {
                final String fileName = tempFileName;
                final Context context = AdCoreUtils.CONTEXT;
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_DATA + File.separator;
                        final String filePath = dirPath + fileName;
                        FileOutputStream out = null;
                        try {
                            File file = new File(dirPath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            out = new FileOutputStream(filePath);
                            // Stored as decimal text; for example 12345 becomes the bytes '12345',
                            // which the getters read back with readLine and Long.valueOf.
                            out.write(String.valueOf(pullOrderTime).getBytes());
                        } catch (Exception e) {
                            SLog.e(TAG, "putLastOrderPlayTime error.", e);
                        } finally {
                            if (out != null) {
                                try {
                                    out.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                        SLog.d(TAG, "putLastOrderPlayTime success, lastOrderPlayTime: " + pullOrderTime);
                    }
                });
            }
        }
    }

    /**
     * 存储最后一条开屏的轮数
     */
    public static void putSplashRound(final int splashRound) {
        // Cached first, so readSplashRound returns this value at once as long as it is not
        // negative.
        mSplashRound = splashRound;
        if (AdCoreUtils.CONTEXT != null) {
            final Context context = AdCoreUtils.CONTEXT;
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    final String dirPath = context.getFilesDir().getPath() + File.separator + DIR_SPLASH_DATA + File.separator;
                    final String filePath = dirPath + SPLASH_ROUND;
                    FileOutputStream out = null;
                    try {
                        File file = new File(dirPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        out = new FileOutputStream(filePath);
                        // Written as decimal text with no newline; readSplashRound's readLine
                        // still returns the whole value.
                        out.write(String.valueOf(splashRound).getBytes());
                    } catch (Exception e) {
                        SLog.e(TAG, "putSplashRound error.", e);
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     *  读取最后一条开屏的轮数
     */
    public static int readSplashRound() {
        // Loads only while the cache is negative; any outcome below, including the random
        // fallback, is cached for later calls.
        if (mSplashRound < 0) {
            if (AdCoreUtils.CONTEXT != null && AdCoreUtils.CONTEXT.getFilesDir() != null) {
                // Reads from DATA, not YG, so removeAllYGConfiguration leaves the round file in
                // place.
                final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_DATA;
                File file = new File(filePath, SPLASH_ROUND);
                BufferedReader reader = null;
                if (file != null && file.exists() && file.isFile()) {
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        String temp = reader.readLine();
                        // Integer.valueOf throws on null or non-numeric text, for example an empty
                        // file, which sends control to the random fallback.
                        mSplashRound = Integer.valueOf(temp);
                        SLog.d(TAG, "readSplashRound from file, splashRound: " + mSplashRound);
                    } catch (Exception e) {
                        SLog.e(TAG, "readSplashRound error.", e);
                        // Fallback round in 0..9999: Math.random() is below 1.0, so 0.99995 *
                        // 10000.0 = 9999.5 truncates to 9999. The value is cached but not written
                        // to the file.
                        mSplashRound = (int) (Math.random() * 10000.0);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                } else {
                    SLog.d(TAG, "readSplashRound file not exist.");
                    mSplashRound = (int) (Math.random() * 10000.0);
                }
            } else {
                SLog.d(TAG, "readSplashRound context is null.");
                mSplashRound = (int) (Math.random() * 10000.0);
            }
        }
        SLog.d(TAG, "readSplashRound, splashRound: " + mSplashRound);
        return mSplashRound;
    }

    /**
     *  删除YG配置
     */
    public static void removeAllYGConfiguration() {
        SLog.d(TAG, "removeAllYGConfiguration");
        // Clears the config array, its three derived values and the close and shared-folder flags;
        // useX5, useTextureVideoView, the round and the play times keep their cached values.
        mSplashConfigArray = null;
        isSplashClose = null;
        mSplashPlayStrategy = null;
        mSplashPlayInterval = null;
        needCheckSplashMd5 = null;
        useSharedCreativeFolder = null;
        if (AdCoreUtils.CONTEXT != null) {
            final String dirPath = AdCoreUtils.CONTEXT.getFilesDir().getPath() + File.separator + DIR_SPLASH_YG + File.separator;
            File dir = new File(dirPath);
            // listFiles returns null when the directory does not exist, which the check below
            // treats as nothing to delete.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Only plain files are removed, including the UXWV and UTVV flag files, while
                    // the cached useX5 and useTextureVideoView fields keep their earlier values in
                    // this process.
                    if (file != null && file.exists() && file.isFile()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * 从文件读取开屏配置
     */
    private static String[] readSplashConfig() {
        // Returns null for no context, no SPC file, a read error or a malformed line, so callers
        // only need a null check.
        String[] array = null;
        if (AdCoreUtils.CONTEXT != null) {
            final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_YG;
            File file = new File(filePath, SPLASH_CONFIG);
            if (file != null && file.exists() && file.isFile()) {
                BufferedReader reader = null;
                String configStr = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                    // Only the first line is used; anything after a newline is ignored.
                    configStr = reader.readLine();
                    SLog.d(TAG, "readSplashConfig from file, configStr: " + configStr);
                } catch (Exception e) {
                    SLog.e(TAG, "readSplashConfig read error.", e);
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
                // Runs even after a read error; configStr is then still null and the result is
                // null.
                array = covertConfigStringToArray(configStr);
            }
        }
        return array;
    }

    /**
     *  把配置字符串转换成数组
     */
    private static String[] covertConfigStringToArray(String configStr) {
        String[] array = null;
        // A null or empty string gives null without splitting.
        if (!TextUtils.isEmpty(configStr)) {
            // split drops trailing empty strings, so 'a#b#' gives 2 fields and is rejected, while
            // '#30#1' gives 3 fields with an empty strategy and is accepted.
            array = configStr.split(CONFIG_SPLIT);
            // 字段数不符时返回空
            if (array == null || array.length != CONFIG_COUNT) {
                array = null;
            }
        }
        return array;
    }

    /**
     * Returns the last play time stored for a non-empty order, or -1 when there is no context, no
     * file, or the file cannot be parsed. There is no fallback value, so a failed load leaves -1
     * and the file is tried again on the next call.
     */
    public static long getLastNoneEmptyOrderPlayTime() {
        if (mLastNoneEmptyOrderPlayTime < 0) {
            if (AdCoreUtils.CONTEXT != null) {
                final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_DATA;
                File file = new File(filePath, SPLASH_LAST_NONE_EMPTY_ORDER_PLAY_TIME);
                BufferedReader reader = null;
                if (file != null && file.exists() && file.isFile()) {
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        String temp = reader.readLine();
                        // A Long.valueOf failure, for example on an empty file, is only logged,
                        // and the cache stays -1.
                        mLastNoneEmptyOrderPlayTime = Long.valueOf(temp);
                        SLog.d(TAG, "getLastNoneEmptyOrderPlayTime from file, mLastNoneEmptyOrderPlayTime: " + mLastNoneEmptyOrderPlayTime);
                    } catch (Exception e) {
                        SLog.e(TAG, "getLastNoneEmptyOrderPlayTime error.", e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }
        SLog.d(TAG, "getLastNoneEmptyOrderPlayTime, mLastNoneEmptyOrderPlayTime: " + mLastNoneEmptyOrderPlayTime);
        return mLastNoneEmptyOrderPlayTime;
    }

    /**
     * Counterpart of getLastNoneEmptyOrderPlayTime for empty orders, reading SLEOPT with the same
     * -1 result and retry behaviour.
     */
    public static long getLastEmptyOrderPlayTime() {
        if (mLastEmptyOrderPlayTime < 0) {
            if (AdCoreUtils.CONTEXT != null) {
                final String filePath = AdCoreUtils.CONTEXT.getFilesDir().getAbsolutePath() + File.separator + DIR_SPLASH_DATA;
                File file = new File(filePath, SPLASH_LAST_EMPTY_ORDER_PLAY_TIME);
                BufferedReader reader = null;
                if (file != null && file.exists() && file.isFile()) {
                    try {
                        reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                        String temp = reader.readLine();
                        mLastEmptyOrderPlayTime = Long.valueOf(temp);
                        SLog.d(TAG, "getLastEmptyOrderPlayTime from file, mLastEmptyOrderPlayTime: " + mLastEmptyOrderPlayTime);
                    } catch (Exception e) {
                        SLog.e(TAG, "getLastEmptyOrderPlayTime error.", e);
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }
        SLog.d(TAG, "getLastEmptyOrderPlayTime, mLastEmptyOrderPlayTime: " + mLastEmptyOrderPlayTime);
        return mLastEmptyOrderPlayTime;
    }
}
