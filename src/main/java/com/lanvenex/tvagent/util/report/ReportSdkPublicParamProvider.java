/*
 * Supplies the SDK-level common report fields from device and app helpers; DtReportUtils uses one
 * shared instance as the builder's SDK provider.
 */
package com.lanvenex.tvagent.util.report;

import com.lanvenex.aiagent.base.device.DeviceUtil;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.tvagent.config.TVAgentHelper;
import com.lanvenex.tvagent.util.guid.BeaconSDKManager;

public class ReportSdkPublicParamProvider implements DtSdkPublicParamInterface {
    @Override
    public String getAndroidId() {
        // Reads the Android ID using the application context from AppContext.get().
        return DeviceUtil.getAndroidID(AppContext.get());
    }

    //返回设备型号
    @Override
    public String getDevModel() {
        return TVAgentHelper.getModel();
    }

    @Override
    public String getDtGuid() {
        return TVAgentHelper.getGUID();
    }

    @Override
    public String getQimei() {
        return BeaconSDKManager.getInstance().getQIMEI();
    }

    /**
     * 查询defaultStartType
     * @return
     */
    @Override
    public String getDtStartType() {
        // Always empty, so DtReportCommonParam stores dt_starttype as "" in every report.
        return "";
    }
}
