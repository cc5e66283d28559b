package com.tencent.qqlive.multimedia.tvkeditor.record.common;

/**
 * Mutable width/height pair with no validation. Both fields default to 0.
 */
public class RecordCommon$Size{
        public int width;
        public int height;
    }
