/*
 * Routes the module's log calls to one static logger installed through setLogImpl.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

class VBPersonalizeLog {

    public static final String SERVICE_NAME = "PersonalizeService_";
    public static final String OBSERVABLE = SERVICE_NAME + "observable";

    private static IVBPersonalizeLog sLogImpl;

    /**
     * Calls sLogImpl directly, so setLogImpl must run before any log call.
     */
    static void e(String tag, String msg) {
        sLogImpl.e(tag, msg);
    }

    static void i(String tag, String msg) {
        sLogImpl.i(tag, msg);
    }

    static void setLogImpl(IVBPersonalizeLog logImpl) {
        sLogImpl = logImpl;
    }
}
