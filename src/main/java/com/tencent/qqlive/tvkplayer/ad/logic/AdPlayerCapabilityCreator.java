/*
 * Factory the ad framework calls for player capability data; each call returns a new
 * AdPlayerCapability.
 */
package com.tencent.qqlive.tvkplayer.ad.logic;

import com.tencent.qqlive.playerinterface.IQAdPlayerCapability;
import com.tencent.qqlive.playerinterface.IQAdPlayerCapabilityCreator;
import com.tencent.qqlive.tvkplayer.ad.player.AdPlayerCapability;

public class AdPlayerCapabilityCreator implements IQAdPlayerCapabilityCreator {

    @Override
    public IQAdPlayerCapability createPlayerCapability() {
        return new AdPlayerCapability();
    }

}
