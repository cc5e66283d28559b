/*
 * Static holder that forwards log calls to the implementation installed by init and defines the
 * module's log tags. Each tag is SERVICE_NAME followed by a suffix, so DUAL_TASK is
 * "NXNetwork_Network_DualTask". Each log call throws NullPointerException if made before
 * setLogImpl.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkLog {
    private static IVBNetworkLog sLogImpl;

    private static final String SERVICE_NAME = "NXNetwork_Network_";
    static final String TASK = SERVICE_NAME + "Task";
    static final String STATE_MACHINE = SERVICE_NAME + "StateMachine";
    static final String STATEMACHINE_TRIGGER = SERVICE_NAME + "Trigger";
    static final String STATEMACHINE_STATE = SERVICE_NAME + "StateMachineState";

    static final String STATE_MONITOR = SERVICE_NAME + "StateMonitor";
    static final String STATE_MANAGER = SERVICE_NAME + "StateManager";
    static final String TYPE_ASSIST = SERVICE_NAME + "TypeAssistant";
    static final String NETWORK_SERVICE_MANAGER = SERVICE_NAME + "NetworkServiceManager";

    static final String ADDRESS_MANAGER = SERVICE_NAME + "AddressManager";
    static final String TASK_MANAGER = SERVICE_NAME + "TaskManager";
    static final String NAC_MANAGER = SERVICE_NAME + "NacManager";
    static final String DUAL_TASK = SERVICE_NAME + "DualTask";
    static final String FRONT_BACKGROUND = SERVICE_NAME + "FrontBackground";


    static void setLogImpl(IVBNetworkLog logImpl) {
        sLogImpl = logImpl;
    }

    static void d(String tag, String message) {
        sLogImpl.d(tag, message);
    }

    static void i(String tag, String message) {
        sLogImpl.i(tag, message);
    }

    static void e(String tag, String message) {
        sLogImpl.e(tag, message);
    }

    /**
     * Passes the throwable through, as in the null-listener errors logged by
     * VBNetworkFrontBackgroundManager.
     */
    static void e(String tag, String message, Throwable e) {
        sLogImpl.e(tag, message, e);
    }
}
