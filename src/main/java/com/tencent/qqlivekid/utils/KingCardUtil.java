/*
 * Keeps a single KingCardUtil that tracks whether the SIM is a king card, as reported by the
 * KcSdkManager king-card manager. init registers this object as that manager's listener once and
 * reads its current result. onChanged, and onNetworkChanged when the result says kingcard, feed
 * onCheckChange. When the flag flips, onCheckChange notifies the one external listener and calls
 * setUPC. setUPC sends a key to the player SDK in the main process or to the download manager
 * elsewhere, then pushes the check state once the privacy policy is agreed.
 */
package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.service.manager.QQLiveDownloadManager;
import com.tencent.qqlivekid.permission.PermissionManager;

import dualsim.common.IKingCardInterface;
import dualsim.common.OrderCheckResult;

import pelmelix.common.KcSdkManager;

public class KingCardUtil implements IKingCardInterface.OnChangeListener {
    private volatile static KingCardUtil sInstance;

    /**
     * This is static, so one initialization covers the process. It is read outside the lock and
     * again inside it.
     */
    private static volatile boolean mIsInited;

    private boolean mIsKingCard = false;

    private boolean mLastIsKingCard = false;

    public static final String KEY = "YOUR_KINGCARD_KEY";

    public static final int SUB_TYPE_BIG_JOKER = 2;

    public static final String CODE = "YOUR_KINGCARD_CODE";

    public static final int CHECK_STATE_NOT_CHECK = 0;// 未拿到结果

    public static final int CHECK_STATE_CHECK_FINISH = 1;// 拿到结果

    private int mCheckKingCardState = CHECK_STATE_NOT_CHECK;

    private IKingCardInterface.OnChangeListener mOnChangeListener;

    private String mPhoneNum;

    private KingCardUtil() {
    }

    public static KingCardUtil getInstance() {
        if (sInstance == null) {
            synchronized (KingCardUtil.class) {
                if (sInstance == null) {
                    sInstance = new KingCardUtil();
                }
            }
        }
        return sInstance;
    }

    private void onCheckChange(OrderCheckResult result) {
        if (result != null) {
            mIsKingCard = (result.kingcard == 1);
            mPhoneNum = result.phoneNum;
            mCheckKingCardState = CHECK_STATE_CHECK_FINISH;
        } else {
            // A null result resets the flag and state but keeps the last mPhoneNum.
            mIsKingCard = false;
            mCheckKingCardState = CHECK_STATE_NOT_CHECK;
        }
        // Only a flip of the flag continues. A result that moves the state from NOT_CHECK to
        // FINISH while staying false never reaches the listener or setUPC.
        if (mLastIsKingCard == mIsKingCard) {
            return;
        }
        if (mOnChangeListener != null) {
            mOnChangeListener.onChanged(result);
        }
        mLastIsKingCard = mIsKingCard;
        setUPC();// 只有状态改变了，才重新调一次upc
    }

    // 1 表示拿到结果
    // 0表示没拿到结果
    private void setUpcState(int checkKingcardState){
        if(!PermissionManager.getInstance().isPrivacyPolicyAgreed()){//没同意隐私协议的情况下，不设置
            return;
        }
        TVKSDKMgr.setUpcState(checkKingcardState);
        TVKFactoryManager.getDownloadManager().setUpcState(checkKingcardState);
    }

    public void init() {
        if (mIsInited) {
            return;
        }
        synchronized (KingCardUtil.class) {
            if (mIsInited) {
                return;
            }
            mIsInited = true;
            IKingCardInterface kingCardManager = null;
            kingCardManager = KcSdkManager.getInstance().getKingCardManager(QQLiveKidApplication.getAppContext());
            if (kingCardManager != null) {
                kingCardManager.registerOnChangeListener(this);
                if (kingCardManager.getResult() != null) {
                    // This sets mIsKingCard without updating mLastIsKingCard, so a later onChanged
                    // reporting true still counts as a change.
                    mIsKingCard = kingCardManager.getResult().kingcard == 1;
                }
            }
        }
    }

    public boolean isKingCard() {
        return mIsKingCard;
    }

    @Override
    public void onChanged(OrderCheckResult orderCheckResult) {
        onCheckChange(orderCheckResult);
    }

    @Override
    public void onNetworkChanged(OrderCheckResult orderCheckResult) {
        // Only results reporting kingcard are forwarded, so a network change can turn the flag on
        // but never off.
        if (orderCheckResult != null && orderCheckResult.kingcard == 1) {
            onCheckChange(orderCheckResult);
        }
    }

    public void registerOnChangeListener(IKingCardInterface.OnChangeListener onChangeListener) {
        // Only one listener is held. A new call replaces the previous one, and null clears it.
        mOnChangeListener = onChangeListener;
    }

    public void setUPC() {
        // For example, with no phone number the key is "unicom=&unicomtype=2". When not a king
        // card, the key is empty.
        String key = mIsKingCard ? ("unicom=" + (TextUtils.isEmpty(mPhoneNum)?"":mPhoneNum) + "&unicomtype=" + SUB_TYPE_BIG_JOKER) : "";
        if (ProcessUtils.isMainProcess()) {
            TVKSDKMgr.setUpc(key);
        } else {
            QQLiveDownloadManager.getInstance().setFreeFlag(key);
        }
        setUpcState(mCheckKingCardState);
    }
}
