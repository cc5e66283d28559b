/*
 * Works out which integer distribution channel the app belongs to and keeps it in memory and in
 * the KidMMKV store. Lookups go from the in-memory field to the stored value under CHANNEL_ID_KEY,
 * and then to initChannelID. That method reads the first line of a fixed device file, falls back
 * to the channel written into the APK, parses the text as an int and uses MARKET_DEFAULT when
 * nothing parses. The resolved value is stored in KidMMKV and passed to XQEDataManager, and the
 * one weakly held listener is told through onFinish. The isX helpers each compare getChannelID()
 * with one constant.
 */
package com.tencent.qqlivekid.base;

import android.content.Context;
import android.text.TextUtils;

import com.leon.channel.helper.ChannelReaderUtil;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.config.utils.AndroidConfigUtil;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

public class ChannelConfig {
    private static final String TAG = "ChannelConfig";
    /**
     * initChannelID uses this as its "nothing parsed" marker. The same -1 in channelID means the
     * value has not been loaded yet.
     */
    public static final int MARKET_UNKOWN = -1;
    public static final int MARKET_DEFAULT = 10000;//默认渠道号
    public static final int MARKET_ANDROID = 50;//Android市场
    public static final int MARKET_TENCENT = 52;
    public static final int MARKET_DINGDANG = 11000;
    public static final int  MARKET_XIAPU = 11007;
    public static final int  MARKET_AIJIELI = 11019;
    public static final int  MARKET_QINJIAN = 11021;
    public static final int  MARKET_BUDING_DOUDOU = 11023;
    public static final int  MARKET_LIEBAO = 11024;
    public static final int MARKET_SBC = 11030;
    public static final int MARKET_TANGMAO = 12003;
    public static final int MARKET_JD = 12009;
    public static final int MARKET_XIAOQ = 12004;
    public static final int MARKET_XX = 12010;

    /**
     * -1 means not yet resolved; getChannelID and init load the value lazily on first use.
     */
    private int channelID = -1;
    private boolean mIsInit;
    /**
     * Held weakly, so the singleton does not keep a registered listener reachable. Only the most
     * recently registered listener is kept.
     */
    private WeakReference<IChannelListener> mListener;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ChannelConfig sInstance;

    public final static String CHANNEL_ID_KEY = "CHANNEL_ID";

    public boolean isTuLing() {
        return getChannelID() == 11027;
    }

    public interface IChannelListener {
        void onFinish();
    }

    public static ChannelConfig getInstance() {
        if (sInstance == null) {
            synchronized (ChannelConfig.class) {
                if (sInstance == null) {
                    sInstance = new ChannelConfig();
                }
            }
        }
        return sInstance;
    }


    private ChannelConfig() {

    }

    public boolean isQuickOpenScheme() {
            return false;
    }

    /**
     * Returns null when the file is missing or is a directory, or when reading fails. It also
     * returns null when the file is empty, because readLine gives null at end of stream. Callers
     * test the result with TextUtils.isEmpty.
     */
    private static String readChannelByFile() {
        String channel = null;
        final String QDFILE = "/data/etc/appchannel/com.tencent.qqlivekid_qd.txt";
            File fileQD = new File(QDFILE);
            if (fileQD.exists() && !fileQD.isDirectory()) {
                InputStream input = null;
                InputStreamReader inputReader = null;
                BufferedReader buffReader = null;

                try {
                    input = new FileInputStream(fileQD);
                    inputReader = new InputStreamReader(input, "utf-8");
                    buffReader = new BufferedReader(inputReader);

                    // Only the first line is used; any further lines in the file are ignored.
                    channel = buffReader.readLine();
                    LogService.i(TAG, "readChannel OK "+channel);
                } catch (FileNotFoundException e) {
                    LogService.e(TAG, QDFILE +" doesn't not exist.");
                } catch (IOException e) {
                    LogService.e(TAG, e.getMessage());
                } finally {
                    // Runs on success and on each caught failure, so the streams are closed on
                    // both paths.
                    releaseResource(input, inputReader, buffReader);
                }
            }else{
                LogService.i(TAG, "not a qdFile "+QDFILE);
            }
        return channel;
    }

    private String readChannelFromAPK() {
        return ChannelReaderUtil.getChannel(QQLiveKidApplication.getAppContext());
    }

    /**
     * Each close has its own try, so a failure closing one stream does not stop the others from
     * being closed.
     */
    private static void releaseResource(InputStream input, InputStreamReader inputReader, BufferedReader buffReader) {
        if (input != null) {
            try {
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (inputReader != null) {
            try {
                inputReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (buffReader != null) {
            try {
                buffReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If nothing is stored yet, refresh runs initChannelID, which always assigns a parsed or
     * default value. Example: no stored value and the file holds "12009" gives 12009, which is
     * stored; later calls return the cached field without reading anything.
     */
    public int getChannelID() {
        if (channelID == -1) {
            channelID = KidMMKV.getInt(CHANNEL_ID_KEY, -1);
        }
        if (channelID == -1) {
            refresh();
        }
        return channelID;
    }

    public boolean isBudingDoudou() {
        return getChannelID() == MARKET_BUDING_DOUDOU;
    }

    public boolean isDiangdang() {
        return getChannelID() == MARKET_DINGDANG;
    }

    public boolean isTangMao() {
        return getChannelID() == MARKET_TANGMAO;
    }

    public boolean isXIAOQ() {
        return getChannelID() == MARKET_XIAOQ;
    }

    public void refresh() {
        initChannelID();
    }

    /**
     * Replaces any earlier listener; a null argument is ignored.
     */
    public void register(IChannelListener listener) {
        synchronized (this) {
            if (listener != null) {
                mListener = new WeakReference<IChannelListener>(listener);
            }
        }
    }

    /**
     * Any non-null argument clears the stored listener, whether or not it is the one that was
     * registered.
     */
    public void unregister(IChannelListener listener) {
        synchronized (this) {
            if (listener != null) {
                mListener = null;
            }
        }
    }

    public boolean canUsePush() {
        return AndroidConfigUtil.getInstance().canUsePush();
    }

    public boolean canUsePlayYY() {
        return AndroidConfigUtil.getInstance().canUseVoiceCall();
    }

    /**
     * Uses the same resolution order as getChannelID but logs each stage. The last step makes sure
     * the field ends at MARKET_DEFAULT rather than -1.
     */
    public void init(Context context) {
        LogService.i(TAG, new StringBuilder("init start channelID= ").append(channelID).toString());
        if (channelID == -1) {
            channelID = KidMMKV.getInt(CHANNEL_ID_KEY, -1);
            LogService.i(TAG, new StringBuilder("init start from mmkv channelID= ").append(channelID).toString());
        }
        if (channelID == -1) {
            initChannelID();
            LogService.i(TAG, "init after initChannelID  channelID= " + channelID);
        }
        if (channelID == -1) {
            channelID = MARKET_DEFAULT;
        }
    }

    /**
     * Resolves the channel from scratch under the instance lock. The device file is tried first,
     * then the APK channel, then an int parse. Example: no file and an APK channel of "abc" makes
     * the parse throw, so channel stays -1 and becomes 10000.
     */
    public void initChannelID() {
        synchronized (this) {
            // Readers that do not take the lock can see this default until the real value is
            // assigned below.
            channelID = MARKET_DEFAULT;
            String channelInfo = ChannelConfig.readChannelByFile();
            LogService.i("ChannelConfig", "initChannelID after readChannelByFile  channelInFile= "+channelInfo );
            // fall back to the channel written into the APK
            if (TextUtils.isEmpty(channelInfo)) {
                channelInfo = readChannelFromAPK();
                LogService.i("ChannelConfig", "initChannelID after readChannelFromAPK  channelInFile= "+channelInfo );
            }
            int channel = MARKET_UNKOWN;
            if (!TextUtils.isEmpty(channelInfo)) {
                try {
                    channel = Integer.parseInt(channelInfo);
                } catch (NumberFormatException e) {
                    LogService.e(TAG, "initChannelID NumberFormatException=" + e.getMessage());
                }
            }
            // A file that literally contains "-1" also ends up here and is replaced by the
            // default.
            if (channel == MARKET_UNKOWN) {
                channel = MARKET_DEFAULT;
            }
            channelID = channel;
            mIsInit = true;
            // Persisting the value lets later getChannelID and init calls take it from KidMMKV and
            // skip the file and APK reads.
            KidMMKV.putInt(CHANNEL_ID_KEY, channel);
            XQEDataManager.getInstance().setChannelID(String.valueOf(channelID));
            // onFinish runs on the calling thread while the instance lock is still held.
            synchronized (ChannelConfig.this) {
                if (mListener != null) {
                    IChannelListener listener = mListener.get();
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
            LogService.i(TAG, "渠道号为:" + channelID);
        }
    }
}
