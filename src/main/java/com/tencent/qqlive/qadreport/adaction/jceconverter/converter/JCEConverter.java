package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;

/**
 * Turns one protobuf message into the jce struct the older ad code reads.
 */
public interface JCEConverter<FROM extends Message, TO extends JceStruct> {
    TO convert(FROM from);
}
