/*
 * Chooses the endpoint for requests by cycling through a domain, a server list fetched remotely
 * and a fixed IP. A single lazily created instance listens for connectivity changes and then
 * fetches the list through NACServerInfoModel, whose success installs the list and switches to it.
 * Callers read the current endpoint with getServer and report each load through onLoadFinish,
 * which moves to the next endpoint on failures that happened after the last switch. The state
 * fields are guarded by the class lock.
 */
package com.tencent.qqlivekid.protocol;

import android.text.TextUtils;

import com.tencent.qqlivekid.model.NACServerInfoModel;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.NetworkMonitor;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;

public class NACManager {
    private static final String TAG = "NACManager";
    private static final String defaultDomain = "nac.server.example";
    private final String remoteConfigDomain = null;
    private final String fixIP = "203.0.113.10";
    private static volatile NACManager instance;

    private RCServerListManager reServerListManager;
    private NACServerInfoModel serverInfoModel;

    private ServerSwitchManager.ServerInfo mFixIPServerInfo = new ServerSwitchManager.ServerInfo(fixIP, "80", 2);
    private ServerSwitchManager.ServerInfo mDomainServerInfo = new ServerSwitchManager.ServerInfo(defaultDomain, "80", 1);
    /**
     * Current source of the endpoint; starts at the domain.
     */
    private NACState curState = NACState.domain;
    /**
     * Time of the last state switch; onLoadFinish ignores loads whose time is not later, so
     * results from before a switch cannot trigger another.
     */
    private long lastChangeTime = 0;
    /**
     * Outcome of the previous reported load, compared with the next one in onLoadFinish.
     */
    private boolean lastLoadSuc = false;
    enum NACState{
        domain,
        rcServer,
        fixIP,
    }

    private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        // Connecting or changing network refetches the server list; disconnection does nothing.
        @Override
        public void onConnected(final APN apn) {
            requestServerList();
        }

        @Override
        public void onConnectivityChanged(APN oldAPN, APN newAPN) {
            requestServerList();
        }

        @Override
        public void onDisconnected(APN apn) {

        }
    };

    public static NACManager getInstance(){
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (NACManager.class) {
                if (instance == null) {
                    instance = new NACManager();
                }
            }
        }
        return instance;
    }

    private NACManager() {
        if (!TextUtils.isEmpty(remoteConfigDomain) && remoteConfigDomain.contains(".")) {
            mDomainServerInfo = new ServerSwitchManager.ServerInfo(remoteConfigDomain, "80", 1);
        }
        reServerListManager = new RCServerListManager();
        // Registered once, since the constructor runs only for the single instance.
        NetworkMonitor.getInstance().register(connectivityChangeListener);
    }

    /**
     * Advances the cycle domain to list to fixed IP to domain; in the list state it stays while
     * the list manager can step to another entry and moves on only when that fails. It stamps
     * lastChangeTime and is called with the class lock held.
     */
    private void nextServer() {
        LogService.i(TAG, "NACManager nextServer, curState = " + curState);
        if (curState == NACState.domain) {
            curState = NACState.rcServer;
        } else if (curState == NACState.rcServer) {
            if (!reServerListManager.nextServer()) {
                curState = NACState.fixIP;
            }
        } else if (curState == NACState.fixIP) {
            curState = NACState.domain;
        }
        lastChangeTime = System.currentTimeMillis();
        LogService.i(TAG, "NACManager nextServer, curState = " + curState);
    }

    /**
     * Returns the current list entry, or the fixed IP entry when the list has none; unlike
     * getServer it never changes curState.
     */
    public ServerSwitchManager.ServerInfo getIPServer() {
        ServerSwitchManager.ServerInfo scrtInfo = null;
        synchronized (NACManager.class) {
            scrtInfo = reServerListManager.getServer();
            if (scrtInfo == null) {
                scrtInfo = mFixIPServerInfo;
            }
        }
        if (scrtInfo != null) {
            LogService.i(TAG, "NACManager getIPServer, curState = " + curState + ", ip = " + scrtInfo.mServerIp + ", port = " + scrtInfo.mServerPort);
        } else {
            LogService.i(TAG, "NACManager getIPServer, ret = null, curState = " + curState);
        }
        return scrtInfo;
    }

    public ServerSwitchManager.ServerInfo getServer(){
        LogService.i(TAG, "NACManager getServer, curState = " + curState);
        ServerSwitchManager.ServerInfo scrtInfo = mDomainServerInfo;
        synchronized (NACManager.class) {
            if (curState == NACState.domain) {
                scrtInfo = mDomainServerInfo;
            } else if (curState == NACState.rcServer) {
                scrtInfo = reServerListManager.getServer();
                if (scrtInfo == null) {
                    // no server from the list, fall back to the fixed IP
                    scrtInfo = mFixIPServerInfo;
                    // Switching here also stamps the time, so failures from loads started earlier
                    // are ignored.
                    curState = NACState.fixIP;
                    lastChangeTime = System.currentTimeMillis();
                }
            } else if(curState == NACState.fixIP) {
                scrtInfo = mFixIPServerInfo;
            }
        }
        if (scrtInfo != null) {
            LogService.i(TAG, "NACManager getServer, curState = " + curState + ", ip = " + scrtInfo.mServerIp + ", port = " + scrtInfo.mServerPort);
        } else {
            LogService.i(TAG, "NACManager getServer, ret = null, curState = " + curState);
        }
        return scrtInfo;
    }

    public void onLoadFinish(long time, boolean suc) {
        LogService.i(TAG, "NACManager onLoadFinish, curState = " + curState + ", suc = " + suc + ", lastLoadSuc = " + lastLoadSuc);
        synchronized (NACManager.class) {
            // Example: last load failed, state domain; a newer failure moves to the list, a later
            // success refetches the list, and two successes in a row change nothing.
            if (time > lastChangeTime) {
                if (lastLoadSuc) {
                    if (!suc) {
                        nextServer();
                    }
                } else {
                    if (suc) {
                        requestServerList();
                    } else {
                        nextServer();
                    }
                }
            }
            // Recorded even for stale loads, so the next comparison uses the newest outcome.
            lastLoadSuc = suc;
        }
    }

    private BaseModel.IModelListener iModeListener = new BaseModel.IModelListener() {
        @Override
        public void onLoadFinish(BaseModel model, int errCode, boolean isCache, boolean isLocal) {
            // Error code 0 is success; an empty list keeps the current state, while a non-empty
            // one replaces the list and jumps to it.
            if (errCode == 0) {
                synchronized (NACManager.class) {
                    if (Utils.isEmpty(serverInfoModel.getServerList())) {
                        LogService.i(TAG, "NACManager request finish, List is empty");
                    } else {
                        LogService.i(TAG, "NACManager request finish, List updated");
                        reServerListManager.setServerList(serverInfoModel.getServerList());
                        curState = NACState.rcServer;
                        lastChangeTime = System.currentTimeMillis();
                    }
                }
            } else {
                LogService.i(TAG, "NACManager request finish, errCode = " + errCode);
            }
        }
    };

    public void requestServerList() {
        LogService.i(TAG, "NACManager requestServerList");
        // The model and its listener are created once; each later call only reloads.
        if (serverInfoModel == null) {
            serverInfoModel = new NACServerInfoModel();
            serverInfoModel.register(iModeListener);
        }
        serverInfoModel.loadData();
    }
}
