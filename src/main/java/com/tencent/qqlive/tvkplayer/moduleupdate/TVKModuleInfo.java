package com.tencent.qqlive.tvkplayer.moduleupdate;

import java.io.Serializable;

/**
 * One module's update information, as the config server describes it and as it is saved beside the
 * downloaded module ("lib.config"): name, version, CPU ABI, download URL and MD5, and the SDK base
 * version it was downloaded for.
 */
public class TVKModuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String moduleName;
    private String version;
    private String cpuAbi;
    private String url;
    private String md5;
    private String baseInfo;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public void setCpuAbi(String cpuAbi) {
        this.cpuAbi = cpuAbi;
    }

    public String getDownloadUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getBaseVersion() {
        return baseInfo;
    }

    public void setBaseInfo(String baseInfo) {
        this.baseInfo = baseInfo;
    }

    @Override
    public String toString() {
        return "module:" + moduleName + ", version:" + version + ", abi:" + cpuAbi + ", url:" + url
                + ", md5:" + md5 + ", base:" + baseInfo;
    }
}
