/*
 * Fetches the NAC server configuration by sending one NACRequest through ProtocolManager. From the
 * reply it keeps what its caller reads: the client IPv6, the speed-test list and a filtered IP
 * server list. loadData sends the request, and onProtocolRequestFinish stores the results and then
 * calls the registered IModelListener with the error code, whether or not the request succeeded.
 * The getters return the live fields, so callers see what the last successful reply left.
 */
package com.tencent.qqlive.route.v3.pb;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.IProtocolListener;
import com.tencent.qqlive.route.Log;
import com.tencent.qqlive.route.ProtocolManager;
import com.tencent.qqlive.route.jce.NACRequest;
import com.tencent.qqlive.route.jce.NACResponse;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PBNACServerInfoModel implements IProtocolListener {
    private final static String TAG = "NACServerInfoModel_debug";

    /**
     * Created empty and reused across loads; only entries passing isServerInfoValid are kept.
     */
    private ArrayList<ServerInfo> serverList;   // IP server list
    private List<ServerInfo> speedServerList;   // speed detect server list
    private String mUserIPV6;
    private IModelListener callback;

    public PBNACServerInfoModel() {
        serverList = new ArrayList<ServerInfo>();
    }

    private void notifyResult(int errCode){
        if(callback != null){
            callback.onLoadFinish(errCode);
        }
    }

    public ArrayList<ServerInfo> getServerList() {
        return serverList;
    }
    public List<ServerInfo> getSpeedServerList() {
        return speedServerList;
    }

    public String getUserIPV6() {
        return mUserIPV6;
    }
    public void setCallback(IModelListener listener){
        callback = listener;
    }

    /**
     * Each call uses a fresh request id; the reply arrives in onProtocolRequestFinish on this
     * instance.
     */
    public void loadData(){
        int requestId = ProtocolManager.createRequestId();
        NACRequest request = new NACRequest();
        ProtocolManager.getInstance().sendRequest(requestId, request, this);
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errCode, JceStruct request, JceStruct response) {
        // mUserIPV6 is taken from every successful reply, and cleared when the reply carries none.
        if (errCode == 0 && response != null) {
            NACResponse resp = (NACResponse) response;
            boolean hasIpv6 = !Utils.isEmpty(resp.cliIPv6);
            mUserIPV6 = hasIpv6 ? resp.cliIPv6 : null;
            // The speed list is stored as received, with no filtering, and becomes null if the
            // reply has none.
            speedServerList = resp.netSpeedList;

            Log.d(TAG, "onProtocolRequestFinish: clientIPv6 = " + resp.cliIPv6 + ", serverList size = " + (resp.serverList == null ? 0 : resp.serverList.size()));
            ArrayList<ServerInfo> tmpServerList = resp.serverList;
            // A server list in the reply replaces the previous one.
            if (tmpServerList != null) {
                serverList.clear();
                for (int i = 0, size = tmpServerList.size(); i < size; i++) {
                    ServerInfo serverInfo = tmpServerList.get(i);
                    if (isServerInfoValid(serverInfo)) {
                        Log.d(TAG, "onProtocolRequestFinish: serverList add host: " + serverInfo.host + ", ip: " + serverInfo.ip);
                        serverList.add(serverInfo);
                    }
                }
            }
        }

        // The listener runs after the fields are updated, so it reads the new list and IPv6.
        notifyResult(errCode);
        Log.d(TAG, "onProtocolRequestFinish errorCode:" + errCode);
    }

    /**
     * Drops null entries, entries without an ip and entries whose host is not the release domain;
     * an empty host is accepted.
     */
    private boolean isServerInfoValid(ServerInfo serverInfo) {
        if (serverInfo == null || TextUtils.isEmpty(serverInfo.ip) || isHostExcluded(serverInfo.host)) {
            return false;
        }
        return true;
    }

    /**
     * A host equal to PBConfig.getReleaseDomain() is kept and any other non-empty host is
     * excluded; protected so a subclass can change the rule.
     */
    protected boolean isHostExcluded(String host) {
        boolean isExcluded = false;
        if (TextUtils.isEmpty(host)) {
            isExcluded = false;
            Log.d(TAG, "[isHostExcluded] host is empty");
        } else {
            Log.d(TAG, "[isHostExcluded] host: " + host + ", RouteConfig host: " + PBConfig.getReleaseDomain());
            isExcluded = !host.equals(PBConfig.getReleaseDomain());
        }
        return isExcluded;
    }

    /**
     * Callback that PBNACManager registers to learn when a load ends.
     */
    interface IModelListener{
        public void onLoadFinish(int errorCode);
    }
}
