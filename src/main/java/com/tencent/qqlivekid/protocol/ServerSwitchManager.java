/*
 * Keeps the app's choice of backend environment (release, pre-release or debug) plus a separate
 * choice for XQE, as a lazily created singleton. Both choices are stored as ints in one
 * multi-process SharedPreferences file; the constructor loads them and registers itself as a
 * change listener, so writes from any process update the in-memory fields. switchServer and
 * switchXQEServer change memory through the private helpers first and persist only when the helper
 * reports a change. getServerInfo turns the current choice into a host and port, either from two
 * fixed endpoints or from NACManager for release.
 */
package com.tencent.qqlivekid.protocol;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.jsgame.GameWorksManager;
import com.tencent.qqlivekid.raft.log.LogService;

public class ServerSwitchManager implements SharedPreferences.OnSharedPreferenceChangeListener{
    /**
     * Preference keys for the two ints; both live in the same file that every method here opens.
     */
    private static final String SharedPreferences_ServerSwitchManager = "SharedPreferences_ServerSwitchManager";
    private static final String SharedPreferences_XQEServer = "SharedPreferences_XQEServer";

    public static final int SERVER_RELEASE = 0;
    public static final int SERVER_PRE_RELEASE = 1;
    public static final int SERVER_DEBUG = 2;

    /**
     * Volatile because the getters read it without taking mLock while the listener and
     * switchServer write it.
     */
    private volatile int mCurServer = SERVER_RELEASE;
    private int mXQEServer = SERVER_RELEASE;

    /**
     * Fixed endpoints returned by getServerInfo for the pre-release and debug choices; the release
     * endpoint is not held here.
     */
    private ServerInfo mPrereleaseInfo = new ServerInfo("preoma.video.qq.com","80",ServerInfo.MAC_STATE_UNKONW);
    private ServerInfo mDebugInfo = new ServerInfo("tacc.video.qq.com","443",ServerInfo.MAC_STATE_UNKONW);

    private static ServerSwitchManager sInstance;

    /**
     * The first call runs the constructor, which needs the application context to open the
     * preferences file.
     */
    public static synchronized ServerSwitchManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServerSwitchManager();
        }
        return sInstance;
    }
    public static class ServerInfo {
        public static final int MAC_STATE_UNKONW = 0;
        public static final int MAC_STATE_DOMAIN = 1;
        public static final int MAC_STATE_FIX_IP = 2;
        public static final int MAC_STATE_RC_IP = 3;
        public final String mServerIp;
        public final String mServerPort;
        public final int mNACState;
        public ServerInfo(String ip,  String port, int state) {
            mServerIp = ip;
            mServerPort = port;
            mNACState = state;
        }
    }

    private ServerSwitchManager() {
        Context context = QQLiveKidApplication.getAppContext().getApplicationContext();
        // The file name is the package name plus a string resource; the listener and both switch
        // methods rebuild the same name so they all use one file.
        SharedPreferences pre = context.getSharedPreferences(context.getPackageName()
                + context.getResources().getString(R.string.preferences), Context.MODE_MULTI_PROCESS);
        if (null != pre) {
            mCurServer = pre.getInt(SharedPreferences_ServerSwitchManager, SERVER_RELEASE);
            mXQEServer = pre.getInt(SharedPreferences_XQEServer, SERVER_RELEASE);
            switchServerPrivate(mCurServer);
            switchXQEServer(mXQEServer);
            // From here on, this instance is notified of every change to the file, including its
            // own writes from switchServer and switchXQEServer.
            pre.registerOnSharedPreferenceChangeListener(this);
        }
    }

    /**
     * Returns true only when the field was changed, and callers use false to skip persisting.
     * Out-of-range input is forced to release: with mCurServer at 2, passing 7 stores 0 and
     * returns true.
     */
    private boolean switchServerPrivate(int newServer) {
        if(mCurServer == newServer) {
            return false;
        }

        if(newServer < SERVER_RELEASE || newServer > SERVER_DEBUG) {
            newServer = SERVER_RELEASE;
        }

        LogService.iff("ServerSwitchManager", "switchServer(newServerType=%d) oldServerType=%d",
                newServer,  mCurServer);
        mCurServer = newServer;
        return true;
    }

    private boolean switchXQEServerPrivate(int newXQEServer) {

        if(mXQEServer == newXQEServer) {
            return false;
        }

        // Only an out-of-range value clears the GameWorksManager IDs and the XQE fetch time;
        // switching between valid values keeps them.
        if(newXQEServer < SERVER_RELEASE || newXQEServer > SERVER_DEBUG) {
            newXQEServer = SERVER_RELEASE;
            GameWorksManager.setAuthorXKID("");
            GameWorksManager.setXDevID("");
            GameWorksManager.setXUID("");
            GameWorksManager.setXKID("");
            XQEDataManager.getInstance().clearLastGetXqeDataTime();
        }


        mXQEServer = newXQEServer;
        return true;
    }

    public int getCurServer() {
        return mCurServer;
    }

    public boolean switchEnable() {
        return true;
    }

    public ServerInfo  getServerInfo() {
        // Release and any other value fall through to NACManager, so only debug and pre-release
        // use the fixed endpoints.
        switch (mCurServer) {
            case SERVER_DEBUG:
                return mDebugInfo;

            case SERVER_PRE_RELEASE:
                return mPrereleaseInfo;
        }

        return NACManager.getInstance().getServer();
    }

    public boolean isDebugServer() {
        return mCurServer == SERVER_DEBUG;
    }

    public boolean isXQEDebugServer() {
        return mXQEServer == SERVER_DEBUG;
    }

    /**
     * Used only by the listener, so its two branches never read and switch at the same time.
     */
    private final Object mLock = new Object();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The file is reopened by name rather than using the passed instance. The current field is
        // the default, so a removed key leaves the choice unchanged.
        if(SharedPreferences_ServerSwitchManager.equals(key)) {
            Context context = QQLiveKidApplication.getAppContext().getApplicationContext();
            SharedPreferences pre = context.getSharedPreferences(context.getPackageName()
                    + context.getResources().getString(R.string.preferences), Context.MODE_MULTI_PROCESS);
            if (null != pre) {
                synchronized (mLock) {
                    mCurServer = pre.getInt(SharedPreferences_ServerSwitchManager, mCurServer);
                    switchServerPrivate(mCurServer);
                }
            }
        }
        else if(SharedPreferences_XQEServer.equals(key)) {
            Context context = QQLiveKidApplication.getAppContext().getApplicationContext();
            SharedPreferences pre = context.getSharedPreferences(context.getPackageName()
                    + context.getResources().getString(R.string.preferences), Context.MODE_MULTI_PROCESS);
            if (null != pre) {
                synchronized (mLock) {
                    mXQEServer = pre.getInt(SharedPreferences_XQEServer, mXQEServer);
                    switchXQEServerPrivate(mXQEServer);
                }
            }
        }


    }

    /**
     * Memory is updated first; apply then writes asynchronously. An exception here is printed and
     * swallowed, leaving the new choice in memory but not on disk.
     */
    public void switchServer(int newServer) {
        if(!switchServerPrivate(newServer)) {
            return;
        }

        try {
            Context context = QQLiveKidApplication.getAppContext().getApplicationContext();
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName()
                    + context.getResources().getString(R.string.preferences), Context.MODE_MULTI_PROCESS).edit();
            editor.putInt(SharedPreferences_ServerSwitchManager, mCurServer);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same order as switchServer: the XQE field changes first, and the value is persisted only if
     * it differed.
     */
    public void switchXQEServer(int newXQEServer) {
        if(!switchXQEServerPrivate(newXQEServer)) {
            return;
        }

        try {
            Context context = QQLiveKidApplication.getAppContext().getApplicationContext();
            SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName()
                    + context.getResources().getString(R.string.preferences), Context.MODE_MULTI_PROCESS).edit();
            editor.putInt(SharedPreferences_XQEServer, mXQEServer);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
