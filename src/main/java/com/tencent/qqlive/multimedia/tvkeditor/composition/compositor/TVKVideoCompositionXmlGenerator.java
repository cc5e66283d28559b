/*
 * Turns an ITVKVideoComposition into an XML string with Android's XmlSerializer, writing into a
 * StringWriter whose text is returned. The root effects element holds frame rate, render size, the
 * face detector flag and need_composition_info. After these comes one composition_instruction per
 * video instruction, with its start and end times and an is_custom flag. Only TVKVideoInstruction
 * entries also get a background color and one track_instruction per track instruction, whose
 * effect settings dealVisionWidgetXml writes. A null composition gives an empty string, and
 * serializer write failures surface as IOException.
 */
package com.tencent.qqlive.multimedia.tvkeditor.composition.compositor;

import android.util.Xml;

import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoComposition;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoInstruction;
import com.tencent.qqlive.multimedia.tvkeditor.composition.api.ITVKVideoTrackInstruction;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.xmlpull.v1.XmlSerializer;

public class TVKVideoCompositionXmlGenerator {

    /**
     * XML标签
     */
    private static final String XML_TAG_UTF8 = "UTF-8";
    /**
     * These element names are the output format, so renaming one changes the XML every caller
     * gets.
     */
    private static final String XML_TAG_EFFECTS = "effects";
    private static final String XML_TAG_COMPOSITION_INSTRUCTION = "composition_instruction";
    private static final String XML_TAG_TRACK_INSTRUCTION = "track_instruction";
    private static final String XML_TAG_START_TIME = "start_timeMs";
    private static final String XML_TAG_END_TIME = "end_timeMs";
    private static final String XML_TAG_BACKGROUND_COLOR = "background_color";
    private static final String XML_TAG_RENDER_WIDTH = "render_width";
    private static final String XML_TAG_RENDER_HEIGHT = "render_height";
    private static final String XML_TAG_NEED_COMPOSITION_INFO = "need_composition_info";
    private static final String XML_TAG_TRACK_ID = "track_id";
    private static final String XML_TAG_FRAME_RATE = "frame_rate";
    private static final String XML_TAG_FILTER_TYPE = "filter_type";
    private static final String XML_TAG_FILTER_PARAMS = "filter_params";
    private static final String XML_TAG_BEAUTY_TYPE = "beauty_type";
    private static final String XML_TAG_BEAUTY_PARAMS = "beauty_params";
    private static final String XML_TAG_BEAUTY_FACE_TYPE = "beauty_face_type";
    private static final String XML_TAG_BEAUTY_FACE_PARAMS = "beauty_face_params";
    private static final String XML_TAG_BEAUTY_BODY_TYPE = "beauty_body_type";
    private static final String XML_TAG_BEAUTY_BODY_PARAMS = "beauty_body_params";
    private static final String XML_TAG_STICKER_TYPE = "sticker_type";
    private static final String XML_TAG_STICKER_PARAMS = "sticker_params";
    private static final String XML_TAG_CUSTOM_INSTRUCTION = "is_custom";
    private static final String XML_TAG_FACE_DETECTOR = "face_detector";

    /**
     * 根据视频合成参数生成XML字符串
     *
     * @param videoComposition 视频合成参数
     * @return xml字符串
     * @throws IOException exception
     */
    public static final String buildXmlFromVideoComposition(ITVKVideoComposition videoComposition) throws IOException {
        // Null gives an empty string rather than an empty effects document.
        if (videoComposition == null) {
            return "";
        }
        // startDocument with standalone true writes an XML declaration naming UTF-8 and
        // standalone. Every element uses the empty namespace.
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        serializer.startDocument(XML_TAG_UTF8, true);
        serializer.startTag("", XML_TAG_EFFECTS);
        // Frame rate, width and height go out as plain decimal integers, and the face detector
        // flag as true or false.
        serializer.startTag("", XML_TAG_FRAME_RATE);
        serializer.text(Integer.toString(videoComposition.getFramePerSecond()));
        serializer.endTag("", XML_TAG_FRAME_RATE);
        serializer.startTag("", XML_TAG_RENDER_WIDTH);
        serializer.text(Integer.toString(videoComposition.getVideoRenderWidth()));
        serializer.endTag("", XML_TAG_RENDER_WIDTH);
        serializer.startTag("", XML_TAG_RENDER_HEIGHT);
        serializer.text(Integer.toString(videoComposition.getVideoRenderHeight()));
        serializer.endTag("", XML_TAG_RENDER_HEIGHT);
        serializer.startTag("", XML_TAG_FACE_DETECTOR);
        serializer.text(Boolean.toString(videoComposition.isEnableFaceDetector()));
        serializer.endTag("", XML_TAG_FACE_DETECTOR);
        serializer.startTag("", XML_TAG_NEED_COMPOSITION_INFO);
        // Writes 0 when no composition listener is set and 1 when one is.
        if (videoComposition.getCompositionListener() == null) {
            serializer.text(Integer.toString(0));
        } else {
            serializer.text(Integer.toString(1));
        }
        serializer.endTag("", XML_TAG_NEED_COMPOSITION_INFO);
        ITVKVideoInstruction videoCompositionInstruction;
        TVKVideoInstruction legacyVideoInstruction;
        // A null or empty list writes no composition_instruction at all. TVKVideoComposition
        // returns null until its first instruction is added.
        List<ITVKVideoInstruction> videoCompositionInstructions = videoComposition.getAllVideoCompositionInstructions();
        if (videoCompositionInstructions != null && videoCompositionInstructions.size() > 0) {
            // Instructions are written in list order, which for TVKVideoComposition is the order
            // in which they were added.
            for (Iterator<ITVKVideoInstruction> iterator = videoCompositionInstructions.iterator(); iterator != null && iterator.hasNext();) {
                videoCompositionInstruction = iterator.next();
                serializer.startTag("", XML_TAG_COMPOSITION_INSTRUCTION);
                serializer.startTag("", XML_TAG_START_TIME);
                // getTimeRange must be non-null for every instruction. Start and end are written
                // as decimal longs.
                serializer.text(Long.toString(videoCompositionInstruction.getTimeRange().mStartTime));
                serializer.endTag("", XML_TAG_START_TIME);
                serializer.startTag("", XML_TAG_END_TIME);
                serializer.text(Long.toString(videoCompositionInstruction.getTimeRange().mEndTime));
                serializer.endTag("", XML_TAG_END_TIME);
                serializer.startTag("", XML_TAG_CUSTOM_INSTRUCTION);
                // is_custom is 0 for the built-in TVKVideoInstruction and 1 for any other
                // ITVKVideoInstruction implementation.
                if (videoCompositionInstruction instanceof TVKVideoInstruction) {
                    serializer.text(Integer.toString(0));
                } else {
                    serializer.text(Integer.toString(1));
                }
                serializer.endTag("", XML_TAG_CUSTOM_INSTRUCTION);
                // A custom instruction ends here with only its times and is_custom. Background
                // color and track instructions are written for the built-in class alone.
                if (videoCompositionInstruction instanceof TVKVideoInstruction) {
                    legacyVideoInstruction = (TVKVideoInstruction) videoCompositionInstruction;
                    serializer.startTag("", XML_TAG_BACKGROUND_COLOR);
                    // The color int is written with Integer.toString, so a value with the top bit
                    // set appears as a negative decimal.
                    serializer.text(Integer.toString(legacyVideoInstruction.getBackgroundColor()));
                    serializer.endTag("", XML_TAG_BACKGROUND_COLOR);
                    // 处理轨道渲染指令
                    List<ITVKVideoTrackInstruction> videoTrackInstructions = legacyVideoInstruction.getAllTrackInstructions();
                    ITVKVideoTrackInstruction videoTrackInstruction;
                    if (videoTrackInstructions != null && videoTrackInstructions.size() > 0) {
                        // Track instructions keep the order of getAllTrackInstructions. Each one
                        // gets its track_id first, then its effect elements.
                        for (Iterator<ITVKVideoTrackInstruction> trackIterator = videoTrackInstructions.iterator(); trackIterator != null && trackIterator.hasNext();) {
                            videoTrackInstruction = trackIterator.next();
                            serializer.startTag("", XML_TAG_TRACK_INSTRUCTION);
                            serializer.startTag("", XML_TAG_TRACK_ID);
                            serializer.text(Integer.toString(videoTrackInstruction.getTrackID()));
                            serializer.endTag("", XML_TAG_TRACK_ID);

                            // The cast requires every track instruction here to be a
                            // TVKVideoTrackInstruction. Any other implementation throws
                            // ClassCastException and stops the build. The returned serializer is
                            // not used.
                            dealVisionWidgetXml(serializer, (TVKVideoTrackInstruction) videoTrackInstruction);

                            serializer.endTag("", XML_TAG_TRACK_INSTRUCTION);
                        }
                    }
                }
                // Closed for every instruction, custom or not, so each instruction yields exactly
                // one composition_instruction element.
                serializer.endTag("", XML_TAG_COMPOSITION_INSTRUCTION);
            }
        }
        serializer.endTag("", XML_TAG_EFFECTS);
        // endDocument closes any open tags and flushes the output into the StringWriter before its
        // text is read.
        serializer.endDocument();
        return writer.toString();
    }

    /**
     * 处理XML文件中的视觉组件渲染参数，类型为-1时表示未设置
     *
     * @param serializer XML序列化器
     * @param videoTrackInstruction 轨道渲染指令
     * @return xmlSerializer
     * @throws IOException exception
     */
    private static XmlSerializer dealVisionWidgetXml(XmlSerializer serializer, TVKVideoTrackInstruction videoTrackInstruction) throws IOException {
        // With a null serializer or track instruction nothing is written, and the
        // track_instruction element then holds only track_id.
        if (serializer == null || videoTrackInstruction == null) {
            return serializer;
        }
        // 滤镜
        int filterType = videoTrackInstruction.getFilterType();
        // The type element is skipped only for -1. The params below are checked on their own, so
        // params can appear without a type.
        if (filterType != -1) {
            serializer.startTag("", XML_TAG_FILTER_TYPE);
            serializer.text(Integer.toString(filterType));
            serializer.endTag("", XML_TAG_FILTER_TYPE);
        }
        Map<String, String> filterParams = videoTrackInstruction.getFilterParams();
        // Each map entry becomes an attribute of one empty element, in the map's iteration order:
        // a filter map with a=1 and b=2 yields filter_params with attributes a="1" and b="2". Keys
        // must be legal XML attribute names for the output to parse.
        if (filterParams != null && filterParams.size() > 0) {
            Iterator<Entry<String, String>> it = filterParams.entrySet().iterator();
            serializer.startTag("", XML_TAG_FILTER_PARAMS);
            while (it.hasNext()) {
                Entry<String, String> entry = it.next();
                serializer.attribute("", entry.getKey(), entry.getValue());
            }
            serializer.endTag("", XML_TAG_FILTER_PARAMS);
        }
        // 美颜
        int beautyType = videoTrackInstruction.getBeautyType();
        // Beauty settings follow the same rule: a type element unless it is -1, then a params
        // element only for a non-empty map.
        if (beautyType != -1) {
            serializer.startTag("", XML_TAG_BEAUTY_TYPE);
            serializer.text(Integer.toString(beautyType));
            serializer.endTag("", XML_TAG_BEAUTY_TYPE);
        }
        Map<String, String> beautyParams = videoTrackInstruction.getBeautyParams();
        if (beautyParams != null && beautyParams.size() > 0) {
            Iterator<Entry<String, String>> it = beautyParams.entrySet().iterator();
            serializer.startTag("", XML_TAG_BEAUTY_PARAMS);
            while (it.hasNext()) {
                Entry<String, String> entry = it.next();
                serializer.attribute("", entry.getKey(), entry.getValue());
            }
            serializer.endTag("", XML_TAG_BEAUTY_PARAMS);
        }
        // 脸型
        int faceBeautyType = videoTrackInstruction.getFaceBeautyType();
        // Face shape settings use the same type and params rule, under beauty_face_type and
        // beauty_face_params.
        if (faceBeautyType != -1) {
            serializer.startTag("", XML_TAG_BEAUTY_FACE_TYPE);
            serializer.text(Integer.toString(faceBeautyType));
            serializer.endTag("", XML_TAG_BEAUTY_FACE_TYPE);
        }
        Map<String, String> faceBeautyParams = videoTrackInstruction.getFaceBeautyParams();
        if (faceBeautyParams != null && faceBeautyParams.size() > 0) {
            Iterator<Entry<String, String>> it = faceBeautyParams.entrySet().iterator();
            serializer.startTag("", XML_TAG_BEAUTY_FACE_PARAMS);
            while (it.hasNext()) {
                Entry<String, String> entry = it.next();
                serializer.attribute("", entry.getKey(), entry.getValue());
            }
            serializer.endTag("", XML_TAG_BEAUTY_FACE_PARAMS);
        }
        // 美体
        int bodyBeautyType = videoTrackInstruction.getBodyBeautyType();
        // Body settings follow the same rule, under beauty_body_type and beauty_body_params.
        if (bodyBeautyType != -1) {
            serializer.startTag("", XML_TAG_BEAUTY_BODY_TYPE);
            serializer.text(Integer.toString(bodyBeautyType));
            serializer.endTag("", XML_TAG_BEAUTY_BODY_TYPE);
        }
        Map<String, String> bodyBeautyParams = videoTrackInstruction.getBodyBeautyParams();
        if (bodyBeautyParams != null && bodyBeautyParams.size() > 0) {
            Iterator<Entry<String, String>> it = bodyBeautyParams.entrySet().iterator();
            serializer.startTag("", XML_TAG_BEAUTY_BODY_PARAMS);
            while (it.hasNext()) {
                Entry<String, String> entry = it.next();
                serializer.attribute("", entry.getKey(), entry.getValue());
            }
            serializer.endTag("", XML_TAG_BEAUTY_BODY_PARAMS);
        }
        // 贴纸
        int stickerType = videoTrackInstruction.getStickerType();
        // Sticker settings come last in the track instruction, with the same type and params rule.
        if (stickerType != -1) {
            serializer.startTag("", XML_TAG_STICKER_TYPE);
            serializer.text(Integer.toString(stickerType));
            serializer.endTag("", XML_TAG_STICKER_TYPE);
        }
        Map<String, String> stickerParams = videoTrackInstruction.getStickerParams();
        if (stickerParams != null && stickerParams.size() > 0) {
            Iterator<Entry<String, String>> it = stickerParams.entrySet().iterator();
            serializer.startTag("", XML_TAG_STICKER_PARAMS);
            while (it.hasNext()) {
                Entry<String, String> entry = it.next();
                serializer.attribute("", entry.getKey(), entry.getValue());
            }
            serializer.endTag("", XML_TAG_STICKER_PARAMS);
        }
        // The same serializer is returned, still inside the open track_instruction element.
        return serializer;
    }
}
