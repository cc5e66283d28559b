/*
 * Chooses where requests go by cycling a singleton through three states: the release domain, a
 * server from the RC list, and the fixed release IP. nextServer moves DOMAIN to RC_SERVER (or
 * FIX_IP when the list has no server), RC_SERVER through the list and then to FIX_IP, and FIX_IP
 * back to DOMAIN. Request outcomes reported through onRequestFinish and finishCount drive those
 * moves. A PBNACServerInfoModel load refreshes the list and forces RC_SERVER when it holds a
 * server. Network changes clear the user IPv6 and the blacklist and reload the list.
 */
package com.tencent.qqlive.route.v3.pb;

import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.RCServerListManager;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.APN;
import com.tencent.qqlive.utils.BaseUtils;
import com.tencent.qqlive.utils.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;

public class PBNACManager {
    private final static String TAG = "PBNACManager_debug";
    /**
     * value is the number getState reports; fromValue maps 1, 2 and 3 back to a state and returns
     * null for any other number.
     */
    public static enum NACState {
        DOMAIN(1),
        FIX_IP(2),
        RC_SERVER(3),
        ;

        int value;

        private NACState(int value){
            this.value = value;
        }
        public static NACState fromValue(int value){
            if(value == 1){
                return DOMAIN;
            }else if(value == 2){
                return FIX_IP;
            }else if(value == 3){
                return RC_SERVER;
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PBNACManager instance = null;

    private NACState curState = NACState.DOMAIN;
    /**
     * Wall-clock milliseconds of the last state or server move; onRequestFinish ignores outcomes
     * of requests started at or before it.
     */
    private long lastChangeTime = 0;
    /**
     * Outcome of the last reported request, used to tell a success-to-failure transition from a
     * repeated failure.
     */
    private boolean lastLoadSuc = false;

    /**
     * Time and address of the last failure counted by finishCount, used to skip repeated reports.
     */
    private long lastRequestFailTime = 0;
    private String lastRequestFailServer;
    private PBNACServerInfoModel serverInfoModel;
    private RCServerListManager reServerListManager;
    /**
     * Starts in DOMAIN with the release domain as both ip and host.
     */
    private ServerInfo curServer = new ServerInfo(PBConfig.getReleaseDomain(), 0, PBConfig.getReleaseDomain());
    private String mUserIPV6;

    private PBNACManager(){
        reServerListManager = new RCServerListManager();
        // Field initializers run before the constructor body, so connectivityChangeListener is
        // already set when it is registered here.
        NetworkMonitor.getInstance().register(connectivityChangeListener);
    }
    private NetworkMonitor.ConnectivityChangeListener connectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(APN newAPN) {
            Log.d(TAG, "onConnected");
            reload();
        }

        @Override
        public void onDisconnected(APN prevAPN) {
            // A disconnect only clears the IPv6; the list is reloaded when the connection returns.
            mUserIPV6 = "";
        }

        @Override
        public void onConnectivityChanged(APN prevAPN, APN newAPN) {
            Log.d(TAG, "onConnectivityChanged");
            reload();
        }
    };
    /**
     * Only a successful load changes anything. A non-empty list with a usable server switches
     * straight to RC_SERVER and stamps lastChangeTime, so outcomes of requests started before the
     * switch are then ignored.
     */
    private PBNACServerInfoModel.IModelListener iModeListener = new PBNACServerInfoModel.IModelListener() {
        @Override
        public void onLoadFinish(int errorCode) {
            if (errorCode == 0) {
                synchronized (PBNACManager.class) {
                    mUserIPV6 = serverInfoModel.getUserIPV6();

                    ArrayList<ServerInfo> serverList = serverInfoModel.getServerList();
                    Log.d(TAG, "RCServer List load finish  size:" + (serverList == null ? 0 : serverList.size()));
                    if (!BaseUtils.isEmpty(serverList)) {
                        reServerListManager.setServerList(serverList);
                        if (reServerListManager.hasServer()) {
                            Log.d(TAG, "state force change to RC_SERVER");
                            curServer = reServerListManager.getServer();
                            curState = NACState.RC_SERVER;
                            lastChangeTime = System.currentTimeMillis();
                        }
                    }
                }
            }
        }
    };

    public static PBNACManager getInstance(){
        if(instance == null){
            synchronized (PBNACManager.class){
                if(instance == null){
                    instance = new PBNACManager();
                }
            }
        }
        return instance;
    }
    public String getUserIPV6() {
        return mUserIPV6;
    }
    /**
     * Clears the IPv6 first, so getUserIPV6 returns an empty string until a successful reply sets
     * it again.
     */
    private void reload(){
        mUserIPV6 = "";
        reServerListManager.clearBlackList();
        requestServerList();
    }

    /**
     * Blacklist bookkeeping, skipped when PBConfig disables it. A failure counts only if it is
     * newer than the last counted one and from a different address: failures from A at t=100 and
     * from A at t=200 count once, while B at t=200 counts. If failCount says to filter the address
     * and it is the current server, the manager moves on.
     */
    public void finishCount(long time,String addr,boolean suc){
        if(!PBConfig.isServerEnableBlackList()){
            return;
        }
        synchronized (PBNACManager.class) {
            if(suc){
                reServerListManager.sucCount(addr);
            }else {
                boolean needCount = false;
                if(time > lastRequestFailTime){
                    if(!addr.equals(lastRequestFailServer)){
                        needCount = true;
                    }
                }
                Log.d(TAG,"finishCount addr:"+addr+" needCount:"+needCount);
                if(needCount){
                    boolean needFilter = reServerListManager.failCount(addr);
                    lastRequestFailServer = addr;
                    lastRequestFailTime = time;
                    if(needFilter){
                        if(curServer != null && addr.equals(curServer.ip)){
                            Log.d(TAG,"blacklist update do next server");
                            nextServer();
                        }
                    }
                }
            }
        }
    }

    /**
     * In DOMAIN this advances first, so the result is never the domain entry; in other states the
     * current server is returned unchanged.
     */
    public ServerInfo getIPServer(){
        synchronized (PBNACManager.class) {
            if(curState == NACState.DOMAIN){
                nextServer();
            }
            return getServer();
        }
    }

    public NACState getEnumState(){
        return curState;
    }

    /**
     * Every caller holds the class lock. Each call stamps lastChangeTime, even a FIX_IP to DOMAIN
     * move.
     */
    private void nextServer(){
        if(curState == NACState.DOMAIN){
            if(reServerListManager.hasServer()){
                curServer = reServerListManager.getServer();
                curState = NACState.RC_SERVER;
            }else{
                curServer = new ServerInfo(PBConfig.getReleaseIP(), 0, PBConfig.getReleaseDomain());
                curState = NACState.FIX_IP;
            }
        }else if(curState == NACState.RC_SERVER) {
            // Advances within the RC list; when no next server exists it falls back to the fixed
            // release IP.
            if (reServerListManager.nextServer()) {
                curServer = reServerListManager.getServer();
            }else {
                curServer = new ServerInfo(PBConfig.getReleaseIP(), 0, PBConfig.getReleaseDomain());
                curState = NACState.FIX_IP;
            }
        }else if(curState == NACState.FIX_IP){
            curServer = new ServerInfo(PBConfig.getReleaseDomain(), 0, PBConfig.getReleaseDomain());
            curState = NACState.DOMAIN;
        }
        lastChangeTime = System.currentTimeMillis();
        if(curServer != null)
            Log.d(TAG,"nextServer curState:"+curState+" server:"+curServer.ip);
    }

    public int getState(){
        return curState.getValue();
    }

    public ServerInfo getServer(){
        if(curServer != null)
            Log.d(TAG,"getServer curState:"+curState+" Address:"+curServer.ip);
        return curServer;
    }
    public void requestServerList(){
        if(serverInfoModel == null){
            serverInfoModel = new PBNACServerInfoModel();
            serverInfoModel.setCallback(iModeListener);
        }
        serverInfoModel.loadData();
        Log.d(TAG,"requestServerList");
    }

    /**
     * Acts only on requests started after the last change and sent to the current server's ip.
     * Success after a failure refetches the list unless already in RC_SERVER; failure after a
     * success or after a failure advances the server. lastLoadSuc is updated for every report,
     * including ignored ones.
     */
    public void onRequestFinish(long requestTime,String ip, boolean suc){
        Log.d(TAG,"onRequestFinish suc:"+suc+" "+ip);
        synchronized (PBNACManager.class) {
            if(requestTime > lastChangeTime){
                if(curServer != null&&ip.equals(curServer.ip)){
                    if(lastLoadSuc){
                        if(!suc){ //从成功到失败
                            nextServer();
                        }
                    }else {
                        if(suc){//从失败到成功
                            if(curState != NACState.RC_SERVER){
                                requestServerList(); //重新获取下发的列表
                            }
                        }else {//失败到失败
                            nextServer();
                        }
                    }
                }
            }
            lastLoadSuc = suc;
        }
    }

    /**
     * Null until requestServerList has created the model, and after that whatever the model's last
     * successful reply set.
     */
    public List<ServerInfo> getNetSpeedList() {
        if (null != serverInfoModel) {
            return serverInfoModel.getSpeedServerList();
        }
        return null;
    }
}
