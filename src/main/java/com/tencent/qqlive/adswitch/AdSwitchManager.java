package com.tencent.qqlive.adswitch;

import java.util.HashSet;
import java.util.Set;

/**
 * The ad feature switches the host turns on; every switch is off until then.
 */
public class AdSwitchManager {

    private static final AdSwitchManager INSTANCE = new AdSwitchManager();

    private final Set<Integer> mSwitchesOn = new HashSet<>();

    public static AdSwitchManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isSwitchOn(int switchId) {
        return mSwitchesOn.contains(switchId);
    }
}
