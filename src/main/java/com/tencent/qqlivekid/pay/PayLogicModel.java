package com.tencent.qqlivekid.pay;

/**
 * 支付逻辑模块
 */
public class PayLogicModel {

    /**
     * 校验支付错误码信息是否需充值
     *
     * @return true - 需充值, false - 不需充值
     */
    public static boolean checkPayStateIsNeedCharge(int infoType) {
        // Returns false for every infoType, so no error code leads to recharging.
        return false;
    }
}
