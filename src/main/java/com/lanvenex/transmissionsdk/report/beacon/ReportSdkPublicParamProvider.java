/*
 * Supplies SDK-level public parameters for ReportBeacon: the device guid and model from
 * CommonHelp, and a fixed start type.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import com.lanvenex.icsdk.common.CommonHelp;
import com.lanvenex.transmissionsdk.report.beacon.datong.DtSdkPublicParamInterface;

public class ReportSdkPublicParamProvider implements DtSdkPublicParamInterface {

    /**
     * A fixed value that getDtStartType returns for every report.
     */
    private static final String DT_START_TYPE_FOR_SDK = "6";

    @Override
    public String getDtGuid() {
        return CommonHelp.getGuid();
    }

    @Override
    public String getDevModel() {
        return CommonHelp.getModel();
    }

    @Override
    public String getDtStartType() {
        return DT_START_TYPE_FOR_SDK;
    }
}
