/*
 * Static pass-through to whichever IVBPBPersonalize was set last; each getter returns null while
 * none is set.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.List;

/**
 * Reads the user's personal data through the implementation set at init; null before that.
 */
class VBPBPersonalize {
    private static volatile IVBPBPersonalize sImpl;

    static void setDeviceInfoImpl(IVBPBPersonalize impl) {
        sImpl = impl;
    }

    static VBPBBucketInfo getBucketInfo() {
        // The volatile field is read once into a local, so a concurrent setter cannot swap it
        // between the null check and the call.
        IVBPBPersonalize impl = sImpl;
        return impl == null ? null : impl.getBucketInfo();
    }

    static VBPBFlagInfo getFlagInfo() {
        IVBPBPersonalize impl = sImpl;
        return impl == null ? null : impl.getFlagInfo();
    }

    static List<VBPBPortraitInfo> getPortraitInfoList() {
        IVBPBPersonalize impl = sImpl;
        return impl == null ? null : impl.getPortraitInfoList();
    }
}
