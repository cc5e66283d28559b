/*
 * Models a QQ login in four parts: an open id and access token that decide whether the user is
 * logged in, a separate inner token with its own creation time and lifetime, an upgrade flag, and
 * the time the skey was last refreshed. isQQExpired combines the login check with a 47-hour window
 * counted from lastSKeyUpdateTime. isInnerTokenExpired judges the inner token on its own. The
 * object travels through an Android Parcel after the UserAccount part, so writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.tencent.qqlivekid.login.userinfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class QQUserAccount extends UserAccount implements Cloneable{

    private String openId;
    private String accessToken;
    //自主登录
    private String innerTokenId;
    private String innerTokenValue;
    private long innerCreateTime;
    private long innerExpireTime;

    private boolean needUpgrade;
    private long lastSKeyUpdateTime;


    public QQUserAccount() {
    }

    /**
     * Copies only openId, nickName, headImgUrl, accessToken and lastSKeyUpdateTime. The inner
     * token fields and needUpgrade on this object keep their current values. Returns this so the
     * call can be chained, and in must not be null.
     */
    public QQUserAccount copyFrom(QQUserAccount in){
        this.openId = in.openId;
        this.nickName = in.nickName;
        this.headImgUrl = in.headImgUrl;
        this.accessToken = in.accessToken;
        this.lastSKeyUpdateTime = in.lastSKeyUpdateTime;
        return this;
    }

    /**
     * The copy starts from a fresh instance, so its inner token fields are null or zero and
     * needUpgrade is false.
     */
    public QQUserAccount copyQQUserAccount(){
        QQUserAccount in = new QQUserAccount();
        in.copyFrom(this);
        return in;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public long getInnerCreateTime() {
        return innerCreateTime;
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

    public long getLastSKeyUpdateTime() {
        return lastSKeyUpdateTime;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both parts must be present and non-empty.
     */
    public boolean hasInnerToken() {
        return !TextUtils.isEmpty(innerTokenId) && !TextUtils.isEmpty(innerTokenValue);
    }

    /**
     * Without an inner token the result is false, not expired. With a token but a non-positive
     * create or expire time the result is true. For example, innerCreateTime 1,000,000 and
     * innerExpireTime 3,600,000 become expired at clock 4,600,000.
     */
    public boolean isInnerTokenExpired() {
        boolean flag = false;
        if (hasInnerToken()) {
            flag = true;
            if (innerCreateTime > 0 && innerExpireTime > 0) {
                flag = innerCreateTime + innerExpireTime <= System.currentTimeMillis();
            }
        }
        return flag;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken);
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    /**
     * Not logged in always counts as expired. Otherwise the skey is stale once more than
     * 169,200,000 ms have passed since lastSKeyUpdateTime. With lastSKeyUpdateTime left at 0, that
     * means immediately.
     */
    public boolean isQQExpired() {
        if (!isLogin()) {
            return true;
        }
        if (System.currentTimeMillis() - lastSKeyUpdateTime > SKEY_EXPIRE_TIME) {
            return true;
        }
        return false;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setInnerCreateTime(long innerCreateTime) {
        this.innerCreateTime = innerCreateTime;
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

    public void setLastSKeyUpdateTime(long lastSKeyUpdateTime) {
        this.lastSKeyUpdateTime = lastSKeyUpdateTime;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * 47 * 3600 * 1000 = 169,200,000 fits in int arithmetic before widening to long.
     * SKEY_REFRESH_TIME equals 7,200,000 ms (two hours) and is not read in this class.
     */
    public static final long SKEY_EXPIRE_TIME = 47 * 3600 * 1000;
    public static final long SKEY_REFRESH_TIME = (2 * 3600 * 1000);

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("QQUserAccount [openId=").append(openId)
                .append(", needUpgrade=").append(needUpgrade)
                .append(", accessToken=").append(accessToken)
                .append(", sKeyTime=").append(lastSKeyUpdateTime)
                .append(", innerVuid=").append(innerTokenId)
                .append(", innerVsession=").append(innerTokenValue)
                .append(", innerCreateTime=").append(innerCreateTime)
                .append(", innerExpire=").append(innerExpireTime)
                .append("]");
        return stringBuilder.toString();

    }

    /**
     * The superclass writes first; then the fields go in exactly the order the Parcel constructor
     * reads them. The boolean is stored as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeString(this.innerTokenId);
        dest.writeString(this.innerTokenValue);
        dest.writeLong(this.innerCreateTime);
        dest.writeLong(this.innerExpireTime);
        dest.writeByte(this.needUpgrade ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastSKeyUpdateTime);
    }

    /**
     * Reads in the same order writeToParcel wrote. Any nonzero byte restores needUpgrade as true.
     */
    protected QQUserAccount(Parcel in) {
        super(in);
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.innerTokenId = in.readString();
        this.innerTokenValue = in.readString();
        this.innerCreateTime = in.readLong();
        this.innerExpireTime = in.readLong();
        this.needUpgrade = in.readByte() != 0;
        this.lastSKeyUpdateTime = in.readLong();
    }

    /**
     * Lets Parcel readers rebuild the object through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<QQUserAccount> CREATOR = new Parcelable.Creator<QQUserAccount>() {
        @Override
        public QQUserAccount createFromParcel(Parcel source) {
            return new QQUserAccount(source);
        }

        @Override
        public QQUserAccount[] newArray(int size) {
            return new QQUserAccount[size];
        }
    };
}
