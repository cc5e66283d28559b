// Stand-in for the Qimei device-id SDK, which can't be had: the id is made on the device (a random
// UUID kept in the app's preferences) instead of being issued by the Qimei servers.
package com.tencent.ktsdk.qimei.sdk;

import com.tencent.ktsdk.qimei.log.IObservableLog;


import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QimeiSDK {
    private static final Map<String, IQimeiSDK> INSTANCES = new HashMap<>();

    public static synchronized IQimeiSDK getInstance(String appKey) {
        IQimeiSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new Impl(appKey);
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    private static class Impl implements IQimeiSDK {
        private final String appKey;
        private final QimeiStrategy strategy = new QimeiStrategy();
        private final Map<String, String> userIds = new HashMap<>();
        private String channelId;
        private String appVersion;
        private boolean logAble;
        private Context context;
        private IObservableLog observer;

        Impl(String appKey) {
            this.appKey = appKey;
        }

        @Override
        public QimeiStrategy getStrategy() {
            return strategy;
        }

        @Override
        public IQimeiSDK setChannelID(String channelId) {
            this.channelId = channelId;
            return this;
        }

        @Override
        public IQimeiSDK setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        @Override
        public IQimeiSDK addUserId(String key, String value) {
            userIds.put(key, value);
            return this;
        }

        @Override
        public IQimeiSDK setLogAble(boolean logAble) {
            this.logAble = logAble;
            return this;
        }

        @Override
        public IQimeiSDK setLogObserver(IObservableLog observer) {
            this.observer = observer;
            return this;
        }

        @Override
        public boolean init(Context context) {
            if (context == null) {
                return false;
            }
            this.context = context.getApplicationContext();
            if (observer != null) {
                observer.onLog("init " + appKey + " " + getQimei());
            }
            return true;
        }

        @Override
        public Qimei getQimei() {
            return context == null ? null : QimeiStore.get(context);
        }

        @Override
        public void getQimei(IAsyncQimeiListener listener) {
            Qimei qimei = getQimei();
            if (listener != null && qimei != null) {
                listener.onQimeiDispatch(qimei);
            }
        }
    }
}
