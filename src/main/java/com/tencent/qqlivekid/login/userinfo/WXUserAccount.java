/*
 * Models a WeChat login: an open id, access and refresh tokens, a scope, a creation time and a
 * lifetime, plus an inner token id and value with its own expire time and an upgrade flag. isLogin
 * requires all four strings to be non-empty. isWXExpired builds on isLogin and measures from
 * createTime using innerExpireTime. expiresIn is only stored, read back and parcelled.
 * writeToParcel and the Parcel constructor must keep the same field order after the UserAccount
 * part.
 */
package com.tencent.qqlivekid.login.userinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class WXUserAccount extends UserAccount {

    /**
     * Starts as "" rather than null; isLogin treats both as empty.
     */
    private String openId = "";
    private String accessToken;
    private String refreshToken;
    private String scope;
    private long createTime;
    /**
     * The default 7,200,000 counts 7200 seconds in milliseconds. Nothing in this class uses it for
     * expiry.
     */
    private long expiresIn = 7200000;//7200秒
    private String innerTokenId;
    private String innerTokenValue;
    private long innerExpireTime;

    private boolean needUpgrade;

    public WXUserAccount() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getInnerExpireTime() {
        return innerExpireTime;
    }

    public String getInnerTokenId() {
        return innerTokenId;
    }

    public String getInnerTokenValue() {
        return innerTokenValue;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    /**
     * Unlike the QQ account, a login here also needs the inner token id and value, so clearing
     * either one logs the user out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(innerTokenId) && !TextUtils.isEmpty(innerTokenValue);
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    /**
     * Unlike the other expiry checks, there is no guard for zero times. For example, createTime
     * 1,000,000 and innerExpireTime 3,600,000 become expired at clock 4,600,000. With
     * innerExpireTime 0, the account is expired as soon as the clock reaches createTime.
     */
    public boolean isWXExpired() {
        if(!isLogin()) {
            return true;
        }
        if(createTime + innerExpireTime- System.currentTimeMillis() <= 0) {
            return  true;
        }
        return false;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setInnerExpireTime(long innerExpireTime) {
        this.innerExpireTime = innerExpireTime;
    }

    public void setInnerTokenId(String innerTokenId) {
        this.innerTokenId = innerTokenId;
    }

    public void setInnerTokenValue(String innerTokenValue) {
        this.innerTokenValue = innerTokenValue;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }


    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("WXUserAccount [nickName=").append(nickName)
                .append(",headImgUrl=" ).append(headImgUrl)
                .append(",openId=").append(openId)
                .append(", accessToken=").append(accessToken)
                .append(", refreshToken=").append(refreshToken)
                .append(", scope=").append(scope)
                .append(", createTime=").append(createTime)
                .append(", expiresIn=").append(expiresIn)
                .append(", innerVuid=").append(innerTokenId)
                .append(", innerVsession=").append(innerTokenValue)
                .append(", innerExpire=").append(innerExpireTime)
                .append(", needUpgrade=").append(needUpgrade)
                .append("]");
        return stringBuilder.toString();
    }

    /**
     * The superclass writes first. Strings, longs and the one-byte boolean follow in the order the
     * Parcel constructor reads them, so adding a field means changing both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeString(this.refreshToken);
        dest.writeString(this.scope);
        dest.writeLong(this.createTime);
        dest.writeLong(this.expiresIn);
        dest.writeString(this.innerTokenId);
        dest.writeString(this.innerTokenValue);
        dest.writeLong(this.innerExpireTime);
        dest.writeByte(this.needUpgrade ? (byte) 1 : (byte) 0);
    }

    /**
     * Must mirror writeToParcel exactly; a nonzero byte restores needUpgrade as true.
     */
    protected WXUserAccount(Parcel in) {
        super(in);
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.scope = in.readString();
        this.createTime = in.readLong();
        this.expiresIn = in.readLong();
        this.innerTokenId = in.readString();
        this.innerTokenValue = in.readString();
        this.innerExpireTime = in.readLong();
        this.needUpgrade = in.readByte() != 0;
    }

    /**
     * Rebuilds accounts from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<WXUserAccount> CREATOR = new Parcelable.Creator<WXUserAccount>() {
        @Override
        public WXUserAccount createFromParcel(Parcel source) {
            return new WXUserAccount(source);
        }

        @Override
        public WXUserAccount[] newArray(int size) {
            return new WXUserAccount[size];
        }
    };
}
