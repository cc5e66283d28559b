/*
 * Integer codes that tell the membership tab types apart.
 */
package com.tencent.qqlivekid.qiaohu;

public class Constant {
    /**
     * 视频会员页（第一个）
     */
    public static final int VIP_TYPE_VIDEO = 0;
    /**
     * 巧虎IP内容
     */
    public static final int VIP_TYPE_QIAOHU = 1;
}
