// Stand-in for the TVK player SDK API (com.tencent.qqlive.tvkplayer.api, an outside SDK; the tree holds none of it).
// How the module updater learns a module's latest version and downloads it into a directory.
package com.tencent.qqlive.tvkplayer.api.moduleupdate;

public interface ITVKModuleUpdateHelper {
    String getLastestVersion(String moduleName, String moduleVersion, String cpuArch);

    void downloadModule(String dir, String moduleName, int timeoutMs);
}
