/*
 * Cycles through an ordered list of servers by index. setServerList replaces the list and rewinds
 * to the first entry, and getServer returns the current entry. nextServer advances, wrapping to
 * the start and returning false once the list is used up.
 */
package com.tencent.qqlivekid.protocol;


import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.Utils;

import java.util.ArrayList;

public class RCServerListManager {
    private static final String TAG = "RCServerListManager";
    private int currentIndex = 0;
    private ArrayList<ServerSwitchManager.ServerInfo> serverList = new ArrayList<>();

    private void reset() {
        this.currentIndex = 0;
    }

    public ServerSwitchManager.ServerInfo getServer() {
        ServerSwitchManager.ServerInfo ret = null;
        if (this.serverList != null && this.serverList.size() > 0) {
            if (this.currentIndex < this.serverList.size()) {
                ret = this.serverList.get(this.currentIndex);
            } else {
                // An out-of-range index is rewound, yet this call still returns null; the next
                // call returns the first server.
                this.currentIndex = 0;
            }
        }
        if (ret != null) {
            LogService.i(TAG, "ServerSwitchManager getServer, ip:" + ret.mServerIp + ", port:" + ret.mServerPort);
        } else {
            LogService.i(TAG, "ServerSwitchManager getServer, ret = null");
        }
        return ret;
    }

    public boolean nextServer() {
        boolean ret = true;
        int nextIndex = this.currentIndex + 1;
        this.currentIndex = nextIndex;
        // Stepping past the last entry wraps to 0 and returns false. For example, with two servers
        // at index 1, the call returns false and leaves the index at 0.
        if (this.serverList == null || nextIndex >= this.serverList.size()) {
            this.currentIndex = 0;
            ret = false;
        }
        LogService.i(TAG, "ServerSwitchManager nextServer, ret = " + ret);
        return ret;
    }

    public void setServerList(ArrayList<ServerSwitchManager.ServerInfo> list) {
        LogService.i(TAG, "ServerSwitchManager setServerList, list =" + list);
        this.serverList.clear();
        if (!Utils.isEmpty(list)) {
            this.serverList.addAll(list);
        }
        reset();
    }
}
