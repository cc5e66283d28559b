/*
 * Groups the integer codes of the pay flow into nested constant classes and adds static helpers
 * that turn those codes into user tips and yes/no checks. The helpers take plain ints and compare
 * them with the constants, so callers pass values such as a pay status straight in. getErrorTips
 * is keyed by the same numbers as PayAction. isFree and isNeedCharge read PayStatus values, and
 * isPayStatusValidate reads PayState values.
 */
package com.tencent.qqlivekid.pay.manager;

/**
 * 支付相关模块
 */
public class PayFor {
    /**
     * 拉数据的代理ID
     */
    public class OptionType {
        /**
         * 按vid来查询
         */
        public final static int VID = 0;
        /**
         * 按pid来查询
         */
        public final static int PID = 1;
        /**
         * 按礼物ID(Gid)来查询
         */
        public final static int GIFT = 2;
    }
    public class Display{
        //常规
        public final static int NOMAL = 0;
        //完成单片购买增强
        public final static int SINGLE_PAY_ENHANCE = 1;

    }
    /**
     * The pay-side error codes are negative and SAME_LOGIN_DIFF_PLACES is positive. None of them
     * matches a case in getErrorTips, so passing one there gives the default tip.
     */
    public class ErrCode {
        // 价格中心链接参数为空
        public final static int PRICE_CLOUD_URL_PARAMS_IS_NULL = -701;
        // 从价格中心拉取的数据为:支付状态错误
        public final static int VIDEO_PAY_INFO_PAY_STATUS_ERR = -702;
        //获取用户vip数据失败
        public final static int GET_USER_VIP_INFO_IS_NULL = -703;
        // ip禁止访问
        public final static int IP_FOR_BIDDEN = -100705;
        /**
         * 其他人QQ登录
         * 如果出现该错误，需要重新登录获取cookie
         */
        public final static int SAME_LOGIN_DIFF_PLACES = 21007;


    }

    /**
     * Action ids for each pay step, numbered 0 to 10 with no gaps; getErrorTips uses the same
     * numbers to choose a failure tip.
     */
    public class PayAction {

        /**
         * INT has no doc comment; getErrorTips maps its value 0 to the initialization failure tip.
         */
        public final static int INT = 0;
        public final static int GET_VIP_INFO = 1;
        public final static int GET_VIDEO_PAY_INFO = 2;
        /** 获取价格中心 */
        public final static int GET_PRICE_CLOUD = 3;
        /** 播放支付模块，拉取价格中心信息 */
        public final static int GET_TICK_LIST_INFO = 4;
        /** 进行票务交易 */
        public final static int TICKET_TRADE = 5;
        /** 开通VIP */
        public final static int OPEN_VIP = 6;
        /** 单片支付 */
        public final static int PAY_SINGLE = 7;
        /** QQ登录 */
        public final static int USER_LOGIN = 8;
        /** 安卓支付 */
        public final static int ANDROID_PAY = 9;
        /** 获取直播电子票 */
        public final static int GET_LIVE_TICKET = 10;
    }

    /**
     * The values are not contiguous: 0, 4 to 8, and 99. FREE and FREE_FOR_ALL both carry a free
     * comment, but isFree below treats them differently.
     */
    public class PayStatus {
        /**
         * 免费
         */
        public final static int FREE = 0;
        /** 购买该专辑(电影) (单片)*/
        public final static int CHARGE_FOR_SINGLE_VIDEO = 4;
        /** 仅限vip观看 */
        public final static int ONLY_FREE_FOR_VIP = 6;
        /** 童锁内用，可以跳过 */
        public final static int CHARGE_FOR_TASK = 99;

        /**
         * 订阅专属VIP
         */
        public  final static int CHARGE_FOR_SINGLE_EXCLUSIVE_VIP = 5;
        /**
         * 免费
         */
        public final static int FREE_FOR_ALL = 8;

        /**
         * 仅限购买
         */
        public final static int CHARGE_FOR_CASH_ONLY = 7;

    }

    /**
     * NONE is -1 and JUS_HAS_PAY is 10. isPayStatusValidate accepts only 0 to 2, so it rejects
     * both.
     */
    public class PayState {
        /**
         * 未获取付费（免费）
         */
        public final static int NONE = -1;
        /**
         * 已获取但未付费
         */
        public final static int NO_PAY = 0;

        /**
         * 用户已付费
         */
        public final static int HAS_PAY = 1;

        /**
         * 因为VIP免费
         */
        public final static int VIP_FREE = 2;

        /**
         * 用券观看
         */
        public final static int JUS_HAS_PAY = 10;

    }

    /**
     * 根据错误码显示错误信息
     * 注：具体错误描述以app给用户的提示为准
     *
     * @param errCode 错误码
     */
    public static String getErrorTips(int errCode) {
        String errorTips;
        // For example, 7 (PAY_SINGLE) gives the single-video payment failure tip and 10
        // (GET_LIVE_TICKET) gives the live ticket tip.
        switch (errCode) {
            case 0:
                errorTips = "初始化失败";
                break;
            case 1:
                errorTips = "获取用户VIP信息失败";
                break;
            case 2:
                errorTips = "查询影片付费信息失败";
                break;
            case 3:
                errorTips = "获取支付凭证失败";
                break;
            case 4:
                errorTips = "获取用券信息失败";
                break;
            case 5:
                errorTips = "用券支付失败";
                break;
            case 6:
                errorTips = "开通VIP失败";
                break;
            case 7:
                errorTips = "单片支付失败";
                break;
            case 8:
                errorTips = "请求QQ登录失败";
                break;
            case 9:
                errorTips = "支付失败";
                break;
            case 10:
                errorTips = "获取直播电子票信息失败";
                break;
            // Any number outside 0 to 10, including every ErrCode value, gets the generic failure
            // tip.
            default:
                errorTips = "执行失败";
                break;
        }
        return errorTips;
    }

    /**
     * 校验视频是否需要VIP权限
     *
     * @return true - 不需要VIP权限, false - 需要VIP权限
     */
    public static boolean isFree(int paystatus) {
        // Only FREE_FOR_ALL (8) counts here. FREE (0) returns false, while PayManager.isFree
        // accepts both.
        if (paystatus == PayStatus.FREE_FOR_ALL) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 校验视频是否需要单片付费
     *
     * @return true-需要单片付费,false-不需要单片付费
     */
    public static boolean isNeedCharge(int paystatus) {
        // Returns true for 4, 5, 6 and 7. FREE, FREE_FOR_ALL and CHARGE_FOR_TASK (99) fall through
        // to false, so 99 is not treated as needing payment.
        switch (paystatus) {
            case PayStatus.CHARGE_FOR_SINGLE_VIDEO:     // 购买该专辑(电影)
            case PayStatus.CHARGE_FOR_SINGLE_EXCLUSIVE_VIP:
            case PayStatus.ONLY_FREE_FOR_VIP:           // 仅限vip观看
            case PayStatus.CHARGE_FOR_CASH_ONLY:        // 仅限购买
                return true;
        }
        return false;
    }


    /** 校验支付状态是否有效 */
    public static boolean isPayStatusValidate(int payState) {
        // Only the three states from 0 to 2 pass; NONE and JUS_HAS_PAY fail.
        switch (payState) {
            case PayState.NO_PAY:
            case PayState.HAS_PAY:
            case PayState.VIP_FREE:
                return true;
        }

        return false;
    }

}
