/*
 * Holds, as one shared instance, the Qiaohu account state of the logged-in user: a VIP flag that
 * is also kept in KidMMKV, and a phone number. loadData sends an account request keyed by the
 * numeric user id. onProtocolRequestFinish then updates the fields, copies any changes into
 * XQEDataManager, posts a RefreshEvent when the VIP flag changes, and notifies the registered
 * callbacks. A failed request, or a user id that is empty or not all digits, clears the state
 * through reset, and callbacks are still notified.
 */
package com.tencent.qqlivekid.qiaohu.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.home.RefreshEvent;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.model.base.BaseModel;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoRequest;
import com.tencent.qqlivekid.protocol.jce.QiaohuGo.GetQiaohuAccountInfoResponse;
import com.tencent.qqlivekid.utils.KidEventBus;

/**
 * 请求侨虎帐号信息
 *
 */
public class QiaohuAccountInfoModel extends BaseModel implements IProtocolListener {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile QiaohuAccountInfoModel sInstance;

    public interface QiaohuAccountCallback {
        void onQiaohuAccountLoadFinish(int errCode, GetQiaohuAccountInfoResponse response);
    }

    /**
     * These hold the last result; response is null when none arrived.
     */
    public int errorCode;
    public GetQiaohuAccountInfoResponse response;

    /**
     * 1 means VIP; it is read from KidMMKV at construction, so the value from the last run is
     * there before any response.
     */
    public int mIsQiaohuVIP = 0;
    public String mPhoneNum = "";
    public boolean mHasResult = false;

    /**
     * Id of the last request sent; -1 before any is sent or right after one is cancelled.
     */
    private int mRefreshNetWorkRequest = -1;

    private final ListenerMgr<QiaohuAccountCallback> mListenerMgr = new ListenerMgr<>();

    public static QiaohuAccountInfoModel getInstance() {
        // The first check skips locking once the instance exists, and the second stops two threads
        // from both creating it.
        if (sInstance == null) {
            synchronized (QiaohuAccountInfoModel.class) {
                if (sInstance == null) {
                    sInstance = new QiaohuAccountInfoModel();
                }
            }
        }

        return sInstance;
    }

    private void init() {
        mIsQiaohuVIP = KidMMKV.getInt("isQiaohuVIP", 0);
    }

    private QiaohuAccountInfoModel() {
        init();
    }

    public String getEncryptPhoneNum() {
        if (mPhoneNum == null)
            return null;

        char[] phoneNum = mPhoneNum.toCharArray();
        // Positions 3 to 6 are masked only when there are at least 11 characters, so "abcdefghijk"
        // becomes "abc****hijk"; shorter strings come back unchanged.
        if (phoneNum != null && phoneNum.length >= 11) {
            for (int i = 3; i < 7; i++) {
                phoneNum[i] = '*';
            }
        }

        return String.valueOf(phoneNum);
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public boolean isQiaohuVIP() {
        return mIsQiaohuVIP == 1;
    }

    /**
     * The user id of the last load, which together with mIsRequesting suppresses duplicate loads.
     */
    private String mVuid;
    private boolean mIsRequesting = false;

    public void loadData() {
        // Only the same user with a request still in flight is skipped; a new user goes ahead, and
        // the old request is cancelled.
        if (TextUtils.equals(mVuid, LoginManager.getInstance().getUserId())) {
            if (mIsRequesting)
                return;
        }

        // When offline, nothing is sent, state is untouched and no callback runs.
        if (!NetworkUtil.isNetworkActive())
            return;

        mVuid = LoginManager.getInstance().getUserId();
        mIsRequesting = true;
        refreshDataFromNetwork();
    }
    private int refreshDataFromNetwork() {
        // Cancels the earlier request so its result cannot overwrite this one.
        if (mRefreshNetWorkRequest != -1) {
            ProtocolManager.getInstance().cancelRequest(mRefreshNetWorkRequest);
            mRefreshNetWorkRequest = -1;
        }

        GetQiaohuAccountInfoRequest request = new GetQiaohuAccountInfoRequest();
        String userId = LoginManager.getInstance().getUserId();
        // Ids that are empty or not all digits reset the state and notify with code 0 and a null
        // response; NumberFormatException still covers digit strings too long for a long.
        if (!TextUtils.isEmpty(userId) && TextUtils.isDigitsOnly(userId)) {
            try {
                request.vuid = Long.parseLong(userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                reset();
                startNotify(0, null);
                return -1;
            }
        } else {
            reset();
            startNotify(0, null);
            return -1;
        }

        mRefreshNetWorkRequest = ProtocolManager.createRequestId();
        ProtocolManager.getInstance().sendRequest(mRefreshNetWorkRequest, 24266, request, this);
        return mRefreshNetWorkRequest;
    }
    @Override
    public void onProtocolRequestFinish(final int i, int errCode, JceStruct jceStruct, JceStruct jceStruct1) {
        // Success needs both code 0 and a response of the expected type.
        if (errCode == 0 && jceStruct1 instanceof GetQiaohuAccountInfoResponse) {
            GetQiaohuAccountInfoResponse response = (GetQiaohuAccountInfoResponse)jceStruct1;
            // The old value is compared before it is overwritten, so the XQE update and
            // RefreshEvent(100) happen only on a change.
            if (mIsQiaohuVIP != response.isQiaohuVIP) {
                XQEDataManager.getInstance().mXQEData.qiaohuVip.set(String.valueOf(response.isQiaohuVIP));
                KidEventBus.post(new RefreshEvent(100));
            }
            mIsQiaohuVIP = response.isQiaohuVIP;
            // The phone number is copied to XQE data only when it differs.
            if (!TextUtils.equals(mPhoneNum, response.phoneNum))
                XQEDataManager.getInstance().mXQEData.qiaohuAccount.set(response.phoneNum);
            mPhoneNum = response.phoneNum;
            mHasResult = true;
            // Persisted so that init restores it on the next launch.
            KidMMKV.putInt("isQiaohuVIP", mIsQiaohuVIP);
        } else {
            reset();
        }
        this.errorCode = errCode;
        this.response = (jceStruct1 != null ? (GetQiaohuAccountInfoResponse) jceStruct1 : null);
        // Cleared before notifying, so a callback may call loadData again.
        mIsRequesting = false;

        startNotify(this.errorCode, (GetQiaohuAccountInfoResponse) jceStruct1);
    }

    /**
     * synchronized keeps notifications from different threads from running at the same time.
     */
    private synchronized void startNotify( final int errCode, final GetQiaohuAccountInfoResponse response) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<QiaohuAccountCallback>() {
            @Override
            public void onNotify(QiaohuAccountCallback callback) {
                callback.onQiaohuAccountLoadFinish(errCode, response);
            }
        });
    }

    public void registerCallback(QiaohuAccountCallback listener) {
        mListenerMgr.register(listener);
    }

    public void unRegisterCallback(QiaohuAccountCallback listener) {
        mListenerMgr.unregister(listener);
    }
    /**
     * Clears memory, the persisted flag and both XQE fields; after this the phone number is null,
     * and getEncryptPhoneNum returns null.
     */
    public void reset() {
        mIsQiaohuVIP = 0;
        mPhoneNum = null;
        mHasResult = false;
        KidMMKV.putInt("isQiaohuVIP", 0);
        XQEDataManager.getInstance().mXQEData.qiaohuAccount.set(null);
        XQEDataManager.getInstance().mXQEData.qiaohuVip.set(null);
    }
}
