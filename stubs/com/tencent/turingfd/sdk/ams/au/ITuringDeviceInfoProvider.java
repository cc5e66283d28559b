// Stand-in for the Turing device-id SDK (com.tencent.turingfd), which can't be had: the tickets are
// issued by its servers, so a request answers with an error code and no ticket.
package com.tencent.turingfd.sdk.ams.au;

public interface ITuringDeviceInfoProvider {
    String getImei();

    String getImsi();

    String getAndroidId();

    String getModel();
}
