package com.tencent.qqlive.multimedia.tvkeditor.record.api;

import java.util.Map;

/**
 * Plain mutable holder with no validation. Unset ints are 0, which means auto resolution, auto fps
 * and auto camera face.
 */
public class TVKRecordCommon$PreviewParams {

        /**
         * 分辨率
         */
       @TVKRecordCommon$Resolution
        public int resolution;


        @TVKRecordCommon$Fps
        public int cameraFps;


        /**
         * 是否使用前置或后置摄像头
         */
       @TVKRecordCommon$CameraFace
        public int cameraFace;


        /** 视觉组建 assets 目录*/
        public String assetsPath;

        /**
         * 视觉组建初始化参数
         * */
       public Map<String,String> widgetParams;

        /**
         * widgetParams is left out, so its contents never show up in logs built from this string.
         */
        @Override
        public String toString() {
            StringBuilder  builder = new StringBuilder();
            builder.append("Preview Params[");
            builder.append("camera face :"+ cameraFace);
            builder.append(",Resolution :"+ resolution);
            builder.append(" , camera fps :"+cameraFps);
            builder.append(" ,  assets path :"+assetsPath);
            builder.append("]");

            return builder.toString();
        }
    }
