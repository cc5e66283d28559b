/*
 * Converts a protobuf web action into a JCE AdH5UrlItem, copying the URL into adxSplashH5Url along
 * with the append parameters and encoding two fields as integers.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

class AdH5UrlItemConverter implements JCEConverter<AdWebAction, AdH5UrlItem> {
    private static final int H5_URL_INVALID = 0;
    private static final int H5_URL_VALID = 1;

    @Override
    public AdH5UrlItem convert(AdWebAction pbAdUrlAction) {
        if (pbAdUrlAction == null) {
            return null;
        }
        AdH5UrlItem item = new AdH5UrlItem();
        item.dstLinkUrlAppendParams = pbAdUrlAction.dst_link_url_append_params;
        // A missing webview_type defaults to 1.
        item.webviewType = pbAdUrlAction.webview_type != null ? pbAdUrlAction.webview_type : 1;
        item.adxSplashH5Url = pbAdUrlAction.url;
        // The landing-URL validity flag becomes 1 or 0 through the two constants above.
        item.h5UrlValid = QAdPBParseUtils.toBoolean(pbAdUrlAction.landing_url_valid) ? H5_URL_VALID : H5_URL_INVALID;
        return item;
    }
}
