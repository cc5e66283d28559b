package com.tencent.qqlive.multimedia.tvkeditor.record.common;

import java.util.Map;

/**
 * Mutable preview settings holder. toString leaves out widgetParams, so they never show up in
 * logs.
 */
public class RecordCommon$PreviewParams {
        public int cameraFace;
        public int resolution;
        public int cameraFps;
        public String assetsPath;
        public Map<String,String> widgetParams;

        @Override
        public String toString() {
            return "Preview Params[camera face :"+cameraFace+",Resolution :"+resolution+" , camera fps :"+cameraFps+" ,  assets path :"+assetsPath+"]";
        }
    }
