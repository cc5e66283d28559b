/*
 * Integer file-format identifiers for download tasks: 0 for unknown and 1 through 5 for the MP4,
 * CLIP, HLS, FILE and INSERT formats, with no logic attached.
 */
package com.tencent.qqlive.modules.vb.offlinedownload.export;

/**
 * 下载模块 各种任务类型的枚举
 */
public class VBDownloadFileFormatEnum {

    public final static int FILE_FORMAT_UNKNOW              = 0;

    public final static int FILE_FORMAT_MP4                 = 1;

    public final static int FILE_FORMAT_CLIP                = 2; //各种规则生成的MP4

    public final static int FILE_FORMAT_HLS                 = 3;

    public final static int FILE_FORMAT_FILE                = 4;

    public final static int FILE_FORMAT_INSERT              = 5;

}
