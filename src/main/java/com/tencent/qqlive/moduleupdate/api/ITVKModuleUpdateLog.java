package com.tencent.qqlive.moduleupdate.api;

/**
 * Where the module update writes its log, when the app hands one in.
 */
public interface ITVKModuleUpdateLog {
    void printLog(String filename, int line, int level, String tag, String params);
}
