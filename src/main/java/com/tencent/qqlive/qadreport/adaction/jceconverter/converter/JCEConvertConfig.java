/*
 * Registry that picks a JCE converter from the runtime class of a protobuf message. The static
 * block fills the map once when the class loads, and getConverter only reads it. A class with no
 * entry gets EMPTY_CONVERTER, so callers always receive a converter but may get a null conversion
 * result.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import androidx.annotation.NonNull;

import com.squareup.wire.Message;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdHalfPageItem;
import com.tencent.qqlive.protocol.pb.AdJumpAction;
import com.tencent.qqlive.protocol.pb.AdOpenAppAction;
import com.tencent.qqlive.protocol.pb.AdOpenCanvasAction;
import com.tencent.qqlive.protocol.pb.AdOpenWxProgramAction;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.protocol.pb.AdWebAction;

import java.util.HashMap;
import java.util.Map;

public class JCEConvertConfig {
    /**
     * Keyed by Class objects and looked up with message.getClass(), so a match is by exact class.
     * A subclass of a registered type would not be found.
     */
    private static final Map<Object, JCEConverter> CONVERTER_MAP = new HashMap<>();
    /**
     * Shared instance returned for unknown classes; its convert returns null.
     */
    public static final JCEConverter EMPTY_CONVERTER = new EmptyJCEConverter();

    static {
        CONVERTER_MAP.put(AdOpenWxProgramAction.class, new AdOpenMiniProgramItemConverter());
        CONVERTER_MAP.put(AdOpenCanvasAction.class, new AdOpenCanvasItemConverter());
        CONVERTER_MAP.put(AdDownloadAction.class, new AdDownloadItemConverter());
        CONVERTER_MAP.put(AdOpenAppAction.class, new AdOpenAppItemConverter());
        CONVERTER_MAP.put(AdHalfPageItem.class, new AdHalfPageItemConverter());
        CONVERTER_MAP.put(AdWebAction.class, new AdH5UrlItemConverter());
        CONVERTER_MAP.put(AdShareItem.class, new AdShareItemConverter());
        CONVERTER_MAP.put(AdJumpAction.class, new AdUrlItemConverter());
        CONVERTER_MAP.put(AdReport.class, new AdReportConverter());
        CONVERTER_MAP.put(AdAction.class, new AdActionConverter());
    }

    /**
     * For an AdReport message this returns the AdReportConverter. For an unregistered class it
     * returns EMPTY_CONVERTER rather than null.
     */
    public static JCEConverter getConverter(@NonNull Message message) {
        JCEConverter converter = CONVERTER_MAP.get(message.getClass());
        return converter == null ? EMPTY_CONVERTER : converter;
    }
}
