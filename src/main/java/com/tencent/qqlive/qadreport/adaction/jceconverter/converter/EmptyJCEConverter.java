/*
 * Fallback converter used when no converter is registered for a message class; it always returns
 * null.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.qq.taf.jce.JceStruct;
import com.squareup.wire.Message;

class EmptyJCEConverter implements JCEConverter {
    @Override
    public JceStruct convert(Message message) {
        return null;
    }
}
