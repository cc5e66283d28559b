package com.tencent.qqlive.modules.vb.pb.export;

/**
 * How a request is framed: the default (QMF), QMF, or tRPC; the number goes into reports.
 */
public enum VBPBDataType {
    DEF(0),
    QMF(1),
    TRPC(2);

    private final int mType;

    VBPBDataType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
