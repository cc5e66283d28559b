/*
 * Decides from a video's pay status whether it is free, chargeable, VIP-only or downloadable, and
 * whether the pay prompt shows. The int checks compare raw numbers from PayFor.PayStatus. The
 * prompt checks also read LoginManager's VIP flag and, on the cash-only exemption paths,
 * QiaohuAccountInfoModel and DetailDataManager. The VideoItemData, FingerItemXVidInfo and
 * FingerCacheItemWrapper overloads take the status out of the item and pass it to the matching int
 * rule. Every method is static, so the singleton instance holds no state.
 */
package com.tencent.qqlivekid.pay.manager;

import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.model.finger.FingerItemXVidInfo;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.qiaohu.model.QiaohuAccountInfoModel;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

/**
 * 判断视频的付费状态
 */
public class PayManager {


    /**
     * volatile works together with the double-checked locking in getInstance.
     */
    private volatile static PayManager sInstance;

    private PayManager() {
    }

    public static PayManager getInstance() {
        if (sInstance == null) {
            synchronized (PayManager.class) {
                if (sInstance == null) {
                    sInstance = new PayManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 判断是否为vip视频
     *
     * @param payStatus pay的状态
     */
    public static boolean isVip(int payStatus) {
        // Any status that is neither free (0, 8) nor chargeable (4, 5, 7) counts as VIP, so 6
        // returns true, and so does 99.
        return !isFree(payStatus) && !isChargeFor(payStatus);
    }

    /**
     * 判断是否为收费视频
     *
     * @param payStatus pay的状态
     */
    public static boolean isChargeFor(int payStatus) {
        // pay_status 0-free, 4-charge_for_single_video, 5-charge_for_single_exclusive_vip,
        // 7-charge_for_cash_only, 8-free_for_all

        return payStatus == 4 || payStatus == 5 || payStatus == 7;
    }

    /**
     * 判断是否为免费视频
     *
     * @param payStatus pay的状态
     */
    public static boolean isFree(int payStatus) {
        return payStatus == 8 || payStatus == 0;
    }

    /**
     * This is true exactly when isFree is false; for example 6 or 4 shows the icon.
     */
    public static boolean isNeedShowVIPIcon(int payStatus) {
        return payStatus != 8 && payStatus != 0 ;
    }

    /** 视频是否可下载 */
    public static boolean canDownload(int payStatus) {
        // Chargeable statuses are never downloadable. For other statuses it depends on the prompt
        // rule; for example, status 6 is downloadable only when the user is VIP.
        return !isNeedShowPayDialog(payStatus) && !isChargeFor(payStatus);
    }

    public static boolean isNeedShowPayDialog(int payStatus) {
        // The cash-only status 7 is exempt only when the account model flag is 1 and
        // DetailDataManager also reports the Qiaohu VIP state.
        if (QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP == 1
                && payStatus == PayFor.PayStatus.CHARGE_FOR_CASH_ONLY
                && DetailDataManager.getInstance().isQiaohuVip()) {
            return false;
        }
        // Otherwise a non-VIP user gets the prompt for every status except 0 and 8.
        return !LoginManager.getInstance().isVip() && payStatus != PayFor.PayStatus.FREE_FOR_ALL && payStatus != PayFor.PayStatus.FREE;
    }

    public static boolean isNeedShowPayDialog(VideoItemData videoItemData) {
        // This is the same exemption as the int overload, except that the item's own isQiaohuVIP
        // flag can take the place of the DetailDataManager check.
        if (QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP == 1
                && videoItemData != null
                && videoItemData.payStatus == PayFor.PayStatus.CHARGE_FOR_CASH_ONLY
                && (DetailDataManager.getInstance().isQiaohuVip() || videoItemData.isQiaohuVIP)) {
            return false;
        }
        // A null item or a VIP user never gets the prompt.
        if (!LoginManager.getInstance().isVip() && videoItemData != null) {
            // 乔乎视频单独判断
            if (videoItemData.isQiaohuVIP) {
                // Flagged items use the rule below, where status 0 does prompt. A non-VIP user
                // gets true for a flagged status-0 item and false for an unflagged one.
                int payStatus = videoItemData.payStatus;
                return isQiaohuNeedShowPayDialog(payStatus);
            } else {
                int payStatus = videoItemData.payStatus;
                return isNeedShowPayDialog(payStatus);
            }
        } else {
            return false;
        }

    }

    public static boolean isQiaohuNeedShowPayDialog(int payStatus) {
        if (QiaohuAccountInfoModel.getInstance().mIsQiaohuVIP == 1
                && payStatus == PayFor.PayStatus.CHARGE_FOR_CASH_ONLY) {
            return false;
        }
        // Only FREE_FOR_ALL is exempt here; FREE (0) is not.
        return !LoginManager.getInstance().isVip() && payStatus != PayFor.PayStatus.FREE_FOR_ALL;
    }

    /**
     * Finger items go through the game rule, so for them only status 6 can prompt.
     */
    private static boolean isNeedShowPayDialog(FingerItemXVidInfo info) {
        if (!LoginManager.getInstance().isVip() && info != null) {
            int payStatus = info.pay_status;
            return isGameNeedShowPayDialog(payStatus);
        } else {
            return false;
        }

    }

    /**
     * 小游戏需要弹vip引导窗
     */
    public static boolean isGameNeedShowPayDialog(int payStatus) {
        // Unlike the video rules, statuses 4, 5 and 7 never prompt here.
        return !LoginManager.getInstance().isVip() && payStatus == PayFor.PayStatus.ONLY_FREE_FOR_VIP;
    }

    /** 缓存是否显示支付引导窗, 供非详情页使用 */
    public static boolean isNeedShowPayDialog(FingerCacheItemWrapper item) {
        if (item == null) {
            return false;
        }
        // VideoItemData is used when both are present, and a wrapper with neither returns false.
        if (item.getVideoItemData() != null) {
            return isNeedShowPayDialog(item.getVideoItemData());
        } else if (item.getItemXVidInfo() != null) {
            return isNeedShowPayDialog(item.getItemXVidInfo());
        }
        return false;
    }
}
