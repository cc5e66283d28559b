package com.tencent.qqlive.modules.vb.pb.impl;

import com.squareup.wire.Message;
import com.tencent.qqlive.modules.vb.pb.export.VBPBDataType;

/**
 * Picks how a request is packed: tRPC framing for TRPC, otherwise the QMF framing.
 */
class VBPBPackageImplFactory {
    static <R extends Message, T extends Message> IVBPBPackage<R, T> create(String requestTag, VBPBDataType dataType) {
        if (dataType == VBPBDataType.TRPC) {
            return new VBPBPackageTrpcImpl<>(requestTag);
        }
        return new VBPBPackageImpl<>(requestTag);
    }
}
