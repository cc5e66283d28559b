/*
 * Holds the settings used to initialise the router: application Context, debug switch, log
 * adapter, thread adapter, report hook and route protocol. A Builder collects them and build()
 * copies them into public fields. Nothing is checked, so a setter that is never called leaves its
 * field null, or false for the debug switch.
 */
package com.tencent.qqlive.modules.vb.router.export;

import android.content.Context;

import com.tencent.qqlive.modules.vb.router.adapter.IVBRouterLog;
import com.tencent.qqlive.modules.vb.router.adapter.IVBRouterThread;

public class VBRouterConfig {
    //application的Context
    public Context context;
    //当前是否是debug环境
    public boolean isDebug;
    //Router日志
    public IVBRouterLog routerLog;
    //Router的线程池
    public IVBRouterThread routerThread;
    // Router的打点
    public IVBRouteReport routeReport;
    // Router的协议实现
    public IVBRouteProtocol routeProtocol;

    /**
     * A plain copy of the builder's fields; references are shared with the builder, so the same
     * log, thread and protocol objects are used.
     */
    public VBRouterConfig(Builder builder) {
        this.context = builder.mContext;
        this.isDebug = builder.mIsDebug;
        this.routerLog = builder.mRouterLog;
        this.routerThread = builder.mRouterThread;
        this.routeReport = builder.mRouteReport;
        this.routeProtocol = builder.mRouteProtocol;
    }

    public static final class Builder {
        private Context mContext;
        private boolean mIsDebug;
        private IVBRouterLog mRouterLog;
        private IVBRouterThread mRouterThread;
        private IVBRouteReport mRouteReport;
        private IVBRouteProtocol mRouteProtocol;

        public Builder setContext(Context context) {
            this.mContext = context;
            return this;
        }

        public Builder setDebug(boolean isDebug) {
            this.mIsDebug = isDebug;
            return this;
        }

        public Builder setRouterLog(IVBRouterLog routerLog) {
            this.mRouterLog = routerLog;
            return this;
        }

        public Builder setRouterThread(IVBRouterThread routerThread) {
            this.mRouterThread = routerThread;
            return this;
        }

        public Builder setRouteReport(IVBRouteReport routeReport) {
            this.mRouteReport = routeReport;
            return this;
        }

        public Builder setRouteProtocol(IVBRouteProtocol routeProtocol) {
            this.mRouteProtocol = routeProtocol;
            return this;
        }

        /**
         * Builds a new config from the builder's current values on each call.
         */
        public VBRouterConfig build() {
            return new VBRouterConfig(this);
        }
    }
}
