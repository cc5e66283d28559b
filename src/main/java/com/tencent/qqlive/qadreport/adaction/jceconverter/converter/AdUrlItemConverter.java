/*
 * Wraps the jump action's URL in a new AdUrlItem, or returns null for a null message.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.protocol.pb.AdJumpAction;

class AdUrlItemConverter implements JCEConverter<AdJumpAction, AdUrlItem> {

    @Override
    public AdUrlItem convert(AdJumpAction message) {
        if (message == null) {
            return null;
        }
        AdUrlItem targetAdUrlItem = new AdUrlItem();
        targetAdUrlItem.url = message.url;
        return targetAdUrlItem;
    }
}
