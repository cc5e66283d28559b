/*
 * Registered for IVBNetProbeInitConfigGetter under the key "inner"; each call returns a new
 * configuration object, so callers never share one instance.
 */
package com.tencent.ovbu.netprobeservice.service;

import com.tencent.ovbu.netprobeservice.impl.output.VBNetProbeInitConfig;
import com.tencent.raft.raftannotation.RServiceImpl;

/**
 * The default configuration: no app logger.
 */
@RServiceImpl(bindInterface = IVBNetProbeInitConfigGetter.class, key = "inner")
public class VBNetProbeInitConfigGetterInner implements IVBNetProbeInitConfigGetter {
    @Override
    public VBNetProbeInitConfig getNetProbeInitConfig() {
        return new VBNetProbeInitConfig(null);
    }
}
