package com.tencent.qqlive.multimedia.tvkeditor.record.api;

/**
 * Mutable pair with no validation; both fields start at 0.
 */
public class  TVKRecordCommon$Size {
        public int width;
        public int height;
    }
