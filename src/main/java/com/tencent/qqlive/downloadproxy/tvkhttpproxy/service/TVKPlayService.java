/*
 * Lets other processes reach the play manager through one AIDL binder whose every method forwards
 * its arguments and result unchanged. The manager is fetched from TVKFactoryManager again on each
 * call rather than held, so each binder call reaches whatever manager the factory returns at that
 * moment. A bind returns the same binder each time for this service instance.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;

import java.util.Map;

/**
 * Serves the in-process play manager to the other processes over AIDL.
 */
public class TVKPlayService extends Service {

    private final ITVKPlayManagerAIDL.Stub mBinder = new ITVKPlayManagerAIDL.Stub() {
        // Looked up per call, so a manager that the factory replaces is used from the next call
        // on.
        private ITVKPlayManager manager() {
            return TVKFactoryManager.getPlayManagerService();
        }

        @Override
        public String getCurrentVersion() {
            return manager().getCurrentVersion();
        }

        @Override
        public String getOfflineRecordVinfo(String vid, String defn) {
            return manager().getOfflineRecordVinfo(vid, defn);
        }

        @Override
        public int getRecordDuration(String vid, String defn) {
            return manager().getRecordDuration(vid, defn);
        }

        @Override
        public boolean isOfflineRecord(String vid, String defn) {
            return manager().isOfflineRecord(vid, defn);
        }

        @Override
        public void pushEvent(int type) {
            manager().pushEvent(type);
        }

        // AIDL hands the map over raw. The unchecked pass to Map<String, Object> assumes the keys
        // are Strings; a key of any other type fails only where the manager reads it.
        @SuppressWarnings("unchecked")
        @Override
        public void setUserData(Map userData) {
            manager().setUserData(userData);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind of this service instance gets the same stub.
        return mBinder;
    }
}
