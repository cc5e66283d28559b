/*
 * Shared log tags plus a static bridge to the IVBTransportLog installed by
 * VBTransportInitTask.init. Only error and info levels are exposed. Every call made before
 * setLogImpl throws NullPointerException.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class VBTransportLog {
    /**
     * Prefix joined to each component tag, so TASK becomes "NXNetwork_Transport_Task".
     */
    private static final String SERVICE_NAME = "NXNetwork_Transport_";
    static final String CELLULARDNS = SERVICE_NAME + "CellularDnsStrategy";
    static final String HTTP_IMPL = SERVICE_NAME + "HttpImpl";
    static final String PROXY = SERVICE_NAME + "Proxy";
    static final String SIGNAL_STRENGTH_ASSIST =
            SERVICE_NAME + "SignalStrengthAssistant";
    static final String TASK = SERVICE_NAME + "Task";
    static final String TASK_MANAGER = SERVICE_NAME + "TaskManager";
    static final String TYPE_ASSIST = SERVICE_NAME + "TypeAssist";
    static final String ADDR_ASSIST = SERVICE_NAME + "AddressAssist";
    static final String REQUEST_ASSIST = SERVICE_NAME + "RequestAssistant";
    static final String WEAKLOCK_ASSIST = SERVICE_NAME + "WeakLockAssistant";
    static final String CELLULARNET = SERVICE_NAME + "CellularNetStrategy";
    static final String QUIC_HELPER = SERVICE_NAME + "QUICHelper";
    static final String TRANSPORT_MANAGER = SERVICE_NAME + "TransportManager";
    /**
     * Set once by VBTransportInitTask.init; every logging method reads it without a null check.
     */
    private static IVBTransportLog sLogImpl;

    static void e(String tag, String msg) {
        sLogImpl.e(tag, msg);
    }

    static void i(String tag, String msg) {
        sLogImpl.i(tag, msg);
    }

    static void setLogImpl(IVBTransportLog logImpl) {
        sLogImpl = logImpl;
    }

    static void e(String tag, String message, Throwable t) {
        sLogImpl.e(tag, message, t);
    }
}
