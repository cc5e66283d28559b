/*
 * Copies the horizontal and vertical canvas URLs from a protobuf open-canvas action into a JCE
 * AdOpenCanvasItem, returning null for null input.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.protocol.pb.AdOpenCanvasAction;

class AdOpenCanvasItemConverter implements JCEConverter<AdOpenCanvasAction,AdOpenCanvasItem>{

    @Override
    public AdOpenCanvasItem convert(AdOpenCanvasAction pbOpenCanvasAction) {
        if (pbOpenCanvasAction == null) {
            return null;
        }
        AdOpenCanvasItem adOpenCanvasItem = new AdOpenCanvasItem();
        adOpenCanvasItem.horizontalUrl = pbOpenCanvasAction.horizontal_url;
        adOpenCanvasItem.verticalUrl = pbOpenCanvasAction.vertical_url;
        return adOpenCanvasItem;
    }
}
