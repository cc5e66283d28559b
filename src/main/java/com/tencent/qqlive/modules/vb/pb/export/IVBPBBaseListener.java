package com.tencent.qqlive.modules.vb.pb.export;

import com.squareup.wire.Message;

/**
 * A listener that a protocol buffer request reports its end to; see IVBPBListener and
 * IVBPBExtendListener.
 */
public interface IVBPBBaseListener<R extends Message, T extends Message> {
}
