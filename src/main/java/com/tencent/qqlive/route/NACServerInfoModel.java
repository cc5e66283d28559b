/*
 * Fetches NAC information through ProtocolManager and keeps the latest results: a server list
 * filtered to entries with a non-empty ip, the client IPv6 address and a speed-test server list.
 * loadData sends a NACRequest with this object as the listener. onProtocolRequestFinish stores the
 * reply and then reports the error code to the single registered callback, which reads the results
 * back through the getters.
 */
package com.tencent.qqlive.route;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.NACRequest;
import com.tencent.qqlive.route.jce.NACResponse;
import com.tencent.qqlive.route.jce.ServerInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NACServerInfoModel implements IProtocolListener {
    private static final String TAG = "NACServerInfoModel";

    private ArrayList<ServerInfo> serverList;
    private List<ServerInfo> speedServerList;
    private IModelListener callback;
    private String mUserIPV6;

    public NACServerInfoModel() {
        this.serverList = new ArrayList<ServerInfo>();
    }

    @Override
    public void onProtocolRequestFinish(final int requestid, final int errorCode, final JceStruct request,
            final JceStruct response) {
        // A non-zero error code or a null response keeps all previously stored values.
        if (errorCode == 0 && response != null) {
            final NACResponse nacResponse = (NACResponse)response;

            // 传回了客户端IPV6地址说明NAC启用了IPV6
            final boolean ipv6Available = !Utils.isEmpty(nacResponse.cliIPv6);
            // An empty or missing cliIPv6 is stored as null.
            mUserIPV6 = ipv6Available ? nacResponse.cliIPv6 : null;

            // 保存网速测测试IP列表
            this.speedServerList = nacResponse.netSpeedList;

            final ArrayList<ServerInfo> list = nacResponse.serverList;
            Log.i(TAG, new StringBuilder("onProtocolRequestFinish: clientIPv6 = ")
                    .append(nacResponse.cliIPv6).append(", serverList size = ")
                    .append(list == null ? 0 : list.size()).toString());
            // A server list in the reply replaces the previous one.
            if (list != null) {
                // Cleared in place: the same list object is returned by getServerList, so any
                // holder of it sees the new contents.
                this.serverList.clear();
                for (int i = 0, size = list.size(); i < size; i++) {
                    final ServerInfo serverInfo = list.get(i);
                    // Drops null entries and entries without an ip.
                    if (this.isServerInfoValid(serverInfo)) {
                        Log.d(TAG, new StringBuilder("onProtocolRequestFinish: serverList add host: ")
                                .append(serverInfo.host).append(", ip: ").append(serverInfo.ip).toString());
                        this.serverList.add(serverInfo);
                    }
                }
            }
        }
        // Runs for failures too, so the callback is told about every reply.
        this.notifyResult(errorCode);
        Log.d(TAG, "onProtocolRequestFinish errorCode:" + errorCode);
    }

    public void loadData() {
        // Each load uses a fresh request id.
        final int requestId = ProtocolManager.createRequestId();
        final NACRequest request = new NACRequest();
        ProtocolManager.getInstance().sendRequest(requestId, request, this);
    }

    public void setCallback(final IModelListener callback) {
        this.callback = callback;
    }

    /**
     * Returns the internal list itself, which the next successful reply clears and refills.
     */
    public ArrayList<ServerInfo> getServerList() {
        return this.serverList;
    }

    public List<ServerInfo> getSpeedServerList() {
        return this.speedServerList;
    }

    public String getUserIPV6() {
        return mUserIPV6;
    }

    private boolean isServerInfoValid(final ServerInfo info) {
        return info != null && !TextUtils.isEmpty(info.ip);
    }

    private void notifyResult(final int errorCode) {
        if (this.callback != null) {
            this.callback.onLoadFinish(errorCode);
        }
    }

    interface IModelListener {
        public void onLoadFinish(int errorCode);
    }

}
