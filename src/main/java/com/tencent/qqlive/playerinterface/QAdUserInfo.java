package com.tencent.qqlive.playerinterface;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户登陆相关信息，包括用户信息和会员信息等
 * 
 */
public class QAdUserInfo {

    /**
     * 用来存储会员的类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VipType {
        /**
         * 腾讯视频会员
         */
        int TENCENT_VIDEO = 1;

        /**
         * 补充会员卡
         */
        int SUPPLEMENT_CARD = 2;

        /**
         * 非会员
         */
        int NONE = 0;
    }

    /**
     * 会员accesstoken
     */
    private String mAccessToken = null;

    /**
     * 会员login cookie
     */
    private String mLoginCookie = null;

    /**
     * 会员OpenID
     */
    private String mOpenId = null;

    /**
     * 会员用户信息
     */
    private String mUin = null;

    /**
     * 会员pf
     */
    private String mPf = null;

    /**
     * 会员mOAuthConsumerKey
     */
    private String mOAuthConsumerKey = null;

    /**
     * 是否是VIP
     */
    private boolean mIsVip = false;

    /**
     * 会员的类型
     */
    private @VipType
    int mVipType = VipType.NONE;

    /**
     * 获取用户登陆accesstoken
     * @return 用户登陆accesstoken
     * */
    public String getAccessToken() {
        // Every string getter except getUin returns null until its setter is called.
        return mAccessToken;
    }

    /**
     * 获取用户登陆login cookie
     * @return 用户登陆login cookie
     * */
    public String getLoginCookie() {
        return mLoginCookie;
    }

    /**
     * 获取用户登陆的oauth consume key
     * @return 用户登陆的oauth consume key
     * */
    public String getOauthConsumeKey() {
        return mOAuthConsumerKey;
    }

    /**
     * 获取用户登陆openid
     * @return 用户登陆openid
     * */
    public String getOpenId() {
        return mOpenId;
    }

    /**
     * 获取用户登陆pf
     * @return 用户登陆pf
     * */
    public String getPf() {
        return mPf;
    }

    /**
     * 获取会员用户信息
     * @return 会员用户信息，为空时返回空字符串
     * */
    public String getUin() {
        // Null and empty both come back as "", so callers never get null here.
        return TextUtils.isEmpty(mUin) ? "" : mUin;
    }

    /**
     * 获取用户类型
     * 
     */
    public int getVipType() {
        // VipType has source retention only, so any int passed to setVipType is returned
        // unchecked.
        return mVipType;
    }

    /**
     * 是否会员
     * @return 是否会员
     * */
    public boolean isVip() {
        return mIsVip;
    }

    /**
     * 设置用户登陆accesstoken
     * @param accessToken 用户登陆accesstoken
     * */
    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    /**
     * 设置用户登陆login cookie
     * @param loginCookie 用户登陆login cookie
     * */
    public void setLoginCookie(String loginCookie) {
        this.mLoginCookie = loginCookie;
    }

    /**
     * 设置用户登陆的oauth consume key
     * @param oauthConsumeKey 用户登陆的oauth consume key
     * */
    public void setOAuthConsumerKey(String oauthConsumeKey) {
        this.mOAuthConsumerKey = oauthConsumeKey;
    }

    /**
     * 设置用户登陆openid
     * @param openId 用户登陆openid
     * */
    public void setOpenId(String openId) {
        this.mOpenId = openId;
    }

    /**
     * 设置用户登陆pf
     * @param pf 用户登陆pf
     * */
    public void setPf(String pf) {
        this.mPf = pf;
    }

    /**
     * 设置会员用户信息
     * @param uin 会员用户信息
     * */
    public void setUin(String uin) {
        this.mUin = uin;
    }

    /**
     * 设置是否是会员，是会员时类型设为TENCENT_VIDEO
     * @param isVip 是否是会员
     * */
    public void setVip(boolean isVip) {
        // setVip(false) leaves mVipType as it was, and setVipType never changes mIsVip, so the two
        // can disagree.
        this.mIsVip = isVip;
        if (isVip) {
            // Overwrites any earlier type, so call setVipType after setVip(true) to keep
            // SUPPLEMENT_CARD.
            mVipType = VipType.TENCENT_VIDEO;
        }
    }

    /**
     * 设置会员的类型
     *
     * @param playerVipType 会员的类型
     */
    public void setVipType(@VipType int playerVipType) {
        this.mVipType = playerVipType;
    }

}
