/*
 * Routes all logging through one static delegate. setLogImpl stores an IVBPBLog, and e, i and d
 * forward to it unchanged, so setLogImpl must run before any log call. The tag constants share one
 * prefix and label the classes that log.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 *
 * Description: 日志工具类
 */
class VBPBLog {

    private static final String SERVICE_NAME = "NXNetwork_PB_";
    /**
     * Null until setLogImpl is called, so a log call made before that throws NullPointerException.
     */
    private static IVBPBLog sLogImpl;

    static final String SENDER = SERVICE_NAME + "Sender";
    static final String HEADER_CONFIG = SERVICE_NAME + "HeaderConfig";
    static final String HEADER_PACKAGE = SERVICE_NAME + "HeaderPackage";
    static final String NAC = SERVICE_NAME + "Nac";
    static final String SERVICE_INTERFACE = SERVICE_NAME + "ServiceInterface";
    static final String PACKAGE_QMF = SERVICE_NAME + "PBQmfPackage";
    static final String PACKAGE_IMPL = SERVICE_NAME + "PBPackageImpl";
    static final String PACKAGE_TASK = SERVICE_NAME + "PBTask";
    static final String TASK_MANAGER = SERVICE_NAME + "TaskManager";

    static void setLogImpl(IVBPBLog logImpl) {
        sLogImpl = logImpl;
    }

    static void e(String tag, String msg) {
        sLogImpl.e(tag, msg);
    }

    static void e(String tag, String msg, Throwable t) {
        sLogImpl.e(tag, msg, t);
    }

    static void i(String tag, String msg) {
        sLogImpl.i(tag, msg);
    }

    static void d(String tag, String msg) {
        sLogImpl.d(tag, msg);
    }

}
