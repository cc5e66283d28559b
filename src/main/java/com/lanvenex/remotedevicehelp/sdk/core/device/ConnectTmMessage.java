/*
 * Builds a TmMessage whose header marks it as a "connect" command sent from "aPhone".
 */
package com.lanvenex.remotedevicehelp.sdk.core.device;

import com.lanvenex.transmissionsdk.api.model.TmMessage;

public class ConnectTmMessage extends TmMessage {
    public ConnectTmMessage(){
        super();
        head.cmd = "connect";
        head.from = "aPhone";
    }
}
