package com.tencent.ovbu.netprobeservice.service;

import com.tencent.ovbu.netprobeservice.impl.output.VBNetProbeInitConfig;

/**
 * Gives the net probe its start configuration; the app may bind its own, else the inner one serves.
 */
public interface IVBNetProbeInitConfigGetter {
    VBNetProbeInitConfig getNetProbeInitConfig();
}
