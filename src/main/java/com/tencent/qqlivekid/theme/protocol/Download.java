/*
 * Plain data holder for an item's download state, kept entirely as strings, plus the three status
 * values.
 */
package com.tencent.qqlivekid.theme.protocol;

public class Download {
    public static String DOWNLOAD_STATUS_ONGOING = "ongoing";//下载中
    public static String DOWNLOAD_STATUS_COMPLETED = "completed";//下载完成
    public static String DOWNLOAD_STATUS_ERROR = "error";//下载出错

    public String active;
    public String status; //下载状态
    public String total_num; //总视频数
    public String completed_num; //下载完成的视频数
    public String percent_completed; //下载完成的百分比
}
