package com.lanvenex.tvagent.util.report;

/**
 * A getter may return null or empty. The builder stores either one as "".
 */
public interface DtSdkPublicParamInterface {
    /**
     * 获取设备型号
     *
     * @return
     */
    String getDevModel();

    /**
     * 获取ott GUID(tvguid)
     *
     * @return
     */
    String getDtGuid();

    /**
     * 查询defaultStartType
     *
     * @return
     */
    String getDtStartType();

    /**
     * 获取设备的Android ID
     *
     * @return
     */
    String getAndroidId();

    /**
     * 获取qimei
     *
     * @return
     */
    String getQimei();
}
