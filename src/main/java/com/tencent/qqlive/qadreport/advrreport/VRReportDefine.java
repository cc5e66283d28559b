/*
 * Groups report event keys, parameter names and their value codes as constants nested in
 * annotation types, so a value is referenced as, for example, reportKey.CLICK. None of the
 * annotation types declares elements; each holds only constant fields, which are implicitly
 * public, static and final. The value groups further down (DOWNLOAD_ROUTE, OPEN_MINI_TYPE,
 * SCENE_TYPE, REPORT_REASON) are the ones the parameter-name docs in reportParam point to.
 */
package com.tencent.qqlive.qadreport.advrreport;

/**
 * Holds no state or methods and serves only as a namespace for the groups below.
 */
public class VRReportDefine {

    /**
     * Event names used as report keys. The value of CLICK is "clck", not "click", so code that
     * matches on the spelled-out word would miss it.
     */
    public @interface reportKey {
        /**
         * 上报Key类型--点击上报
         */
        String CLICK = "clck";

        /**
         * 上报Key类型--下载状态事件
         */
        String DOWNLOAD = "download";

        /**
         * 上报Key类型--安装状态事件
         */
        String INSTALL = "install";

        /**
         * 上报Key类型--拉起应用事件
         */
        String OPEN_APP = "open_app";

        /**
         * 上报Key类型--拉起小程序事件
         */
        String OPEN_MINI = "open_mini";

        /**
         * 上报Key类型--广告漏斗终端发送view
         */
        String ADFUNNEL_SEND_VIEW = "adfunnel_terminal_send_view";

        /**
         * 上报Key类型--广告漏斗终端收到vssp
         */
        String ADFUNNEL_RECEIVE_VSSP = "adfunnel_terminal_receive_vssp";

    }

    /**
     * Key names inside a report's parameter map. Several values differ from their constant names,
     * e.g. APP_NAME is "username", and business is lower-case unlike the other constants.
     */
    public @interface reportParam {
        /**
         * 打开应用类型
         */
        String OPEN_TYPE = "open_type";

        /**
         * 下载类型
         */
        String DOWNLOAD_TYPE = "download_type";

        /**
         * 错误码
         */
        String ERROR_CODE = "error_code";

        /**
         * 下载路径, 取值见 DOWNLOAD_ROUTE
         */
        String DOWNLOAD_ROUTE = "download_route";

        /**
         * 应用名字 string 类型
         */
        String APP_NAME = "username";

        /**
         * 应用 packagename string 类型
         */
        String PACKAGENAME = "packagename";

        /**
         * 应用 ztid string 类型
         */
        String ZTID = "ztid";

        /**
         * 拉起应用类型
         */
        String OPEN_APP_TYPE = "open_app_type";

        /**
         * 打开迷你程序的方式, 取值见 OPEN_MINI_TYPE
         */
        String OPEN_MINI_TYPE = "open_mini_type";

        /**
         * 安装类型
         */
        String INSTALL_TYPE = "install_type";

        /**
         * 上报原因, 取值见 REPORT_REASON
         */
        String REPORT_REASON = "report_reason";

        /**
         * 应用的业务方
         */
        String business = "business";

        /**
         * 场景类型, 取值见 SCENE_TYPE
         */
        String SCENE_TYPE = "scene_type";
        /**
         * Key for the page identifier. Unlike SCENE_TYPE or REPORT_REASON, it has no matching
         * value group in this class.
         */
        String PAGE_ID = "page_id";

        /**
         * IS_PRE_INSTALL  应用是否为预安装应用
         */
        String IS_PREINSTALL = "is_preinstall";

        /**
         * 上报广告请求ID
         */
        String AD_REQUEST_ID = "ad_request_id";
    }

    /**
     * Codes 1 and 2 only; 0 is not assigned, so a zero value means neither success nor failure.
     */
    public @interface OPEN_APP_RESULT {
        /**
         * 启动应用成功
         */
        int SUCCESS = 1;

        /**
         * 启动应用失败
         */
        int FAIL = 2;
    }

    /**
     * 安装应用的状态
     */
    public @interface INSTALL_STATUS {
        /**
         * "fail" and "finish" are also the values of downloadStatus.FAIL and FINISH. The event key
         * (reportKey.INSTALL or DOWNLOAD) is therefore needed to tell the two apart.
         */
        String FAIL = "fail";
        String FINISH = "finish";
        String SUCCESS = "success";
    }

    /**
     * 应用是否安装
     */
    public @interface IS_APP_INSTALL {
        /**
         * 应用没安装
         */
        int UNINSTALL = 0;
        /**
         * 应用已经安装
         */
        int INSTALL = 1;
    }

    /**
     * 下载状态
     */
    public @interface downloadStatus {
        /**
         * 开始下载
         */
        String START = "start";
        /**
         * 下载失败
         */
        String FAIL = "fail";
        /**
         * 下载成功
         */
        String FINISH = "finish";
        /**
         * 继续下载
         */
        String CONTINUE = "continue";
        /**
         * 暂停下载
         */
        String PAUSE = "pause";
    }

    /**
     * 下载路径
     */
    public @interface DOWNLOAD_ROUTE {
        /**
         * P2P 下载
         */
        int P2P = 1;

        /**
         * 下载到本地
         */
        int LOCAL = 2;

        /**
         * 应用宝 SDK 下载
         */
        int YYB_SDK = 3;
    }

    /**
     * 打开迷你程序的方式
     */
    public @interface OPEN_MINI_TYPE {
        /**
         * Unknown is 0 here, while SCENE_TYPE and REPORT_REASON use -1 and SCENE_TYPE gives 0 to
         * NATIVE, so a zero default means something different in each group.
         */
        int UNKNOWN = 0;

        /**
         * miniprogram(小程序)
         */
        int MINIPROGRAM = 1;

        /**
         * minigame(小游戏)
         */
        int MINIGAME = 2;
    }

    /**
     * SCENE_TYPE
     */
    public @interface SCENE_TYPE {
        /**
         * 未知类型
         */
        int UNKNOWN = -1;

        /**
         * 原生界面
         */
        int NATIVE = 0;

        /**
         * H5 界面
         */
        int H5 = 1;
    }

    /**
     * 上报原因
     */
    public @interface REPORT_REASON {
        /**
         * 默认值
         */
        int UNKNOWN = -1;

        /**
         * 发送请求 (send req)
         */
        int SEND_REQ = 1;

        /**
         * 产品策略 (Product strategy)
         */
        int PRODUCT_STRATEGY = 2;

        /**
         * 收到回包 (receive resp)
         */
        int RECEIVE_RESP = 5;
    }
}
