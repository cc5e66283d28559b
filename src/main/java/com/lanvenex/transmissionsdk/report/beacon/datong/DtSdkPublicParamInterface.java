package com.lanvenex.transmissionsdk.report.beacon.datong;

/**
 * Public report parameters that the SDK itself provides.
 */
public interface DtSdkPublicParamInterface {
    String getDtGuid();

    String getDevModel();

    String getDtStartType();
}
