// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
package com.tencent.qqlive.tvkplayer.api.moduleupdate;

/** Keeps the SDK's loadable modules up to date. */
public interface ITVKModuleUpdater {
    void init();

    void registerUpdateService(String moduleName, String serverUrl);

    void setOnlineUpdateEnabled(boolean onlineUpdateEnabled);

    String getModulePath(String moduleInstallName, String moduleName);

    String getModuleVersion(String moduleName);
}
