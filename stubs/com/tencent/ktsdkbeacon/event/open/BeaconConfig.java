// Stand-in for the Beacon (ktsdk) analytics SDK, which can't be had: events are checked and written to the
// log, as the analytics servers are out of reach.
package com.tencent.ktsdkbeacon.event.open;

import java.util.concurrent.ScheduledExecutorService;

public class BeaconConfig {
    final boolean collectImei;
    final boolean collectMac;
    final boolean audit;
    final boolean bid;
    final boolean qmsp;
    final boolean needInitQimei;
    final String uploadHost;
    final String configHost;
    final ScheduledExecutorService executorService;
    final String androidId;
    final String model;
    final String mac;
    final String wifiMacAddress;
    final String wifiSsid;

    private BeaconConfig(Builder b) {
        collectImei = b.collectImei;
        collectMac = b.collectMac;
        audit = b.audit;
        bid = b.bid;
        qmsp = b.qmsp;
        needInitQimei = b.needInitQimei;
        uploadHost = b.uploadHost;
        configHost = b.configHost;
        executorService = b.executorService;
        androidId = b.androidId;
        model = b.model;
        mac = b.mac;
        wifiMacAddress = b.wifiMacAddress;
        wifiSsid = b.wifiSsid;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean collectImei = true;
        private boolean collectMac = true;
        private boolean audit = true;
        private boolean bid = true;
        private boolean qmsp = true;
        private boolean needInitQimei = true;
        private String uploadHost;
        private String configHost;
        private ScheduledExecutorService executorService;
        private String androidId;
        private String model;
        private String mac;
        private String wifiMacAddress;
        private String wifiSsid;

        public Builder collectIMEIEnable(boolean enable) {
            collectImei = enable;
            return this;
        }

        public Builder collectMACEnable(boolean enable) {
            collectMac = enable;
            return this;
        }

        public Builder auditEnable(boolean enable) {
            audit = enable;
            return this;
        }

        public Builder bidEnable(boolean enable) {
            bid = enable;
            return this;
        }

        public Builder qmspEnable(boolean enable) {
            qmsp = enable;
            return this;
        }

        public Builder setNeedInitQimei(boolean need) {
            needInitQimei = need;
            return this;
        }

        public Builder setUploadHost(String host) {
            uploadHost = host;
            return this;
        }

        public Builder setConfigHost(String host) {
            configHost = host;
            return this;
        }

        public Builder setExecutorService(ScheduledExecutorService service) {
            executorService = service;
            return this;
        }

        public Builder setAndroidID(String id) {
            androidId = id;
            return this;
        }

        public Builder setModel(String model) {
            this.model = model;
            return this;
        }

        public Builder setMac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder setWifiMacAddress(String address) {
            wifiMacAddress = address;
            return this;
        }

        public Builder setWifiSSID(String ssid) {
            wifiSsid = ssid;
            return this;
        }

        public BeaconConfig build() {
            return new BeaconConfig(this);
        }
    }
}
