/*
 * Holds a self-issued login token (an id and a value) together with an open id, an access token,
 * and the nickName and headImgUrl fields inherited from UserAccount, plus a creation time and a
 * lifetime. Instances are filled either by the full constructor or later by setData. isExpired
 * then adds the lifetime to the creation time and compares the sum with the current clock.
 */
package com.tencent.qqlivekid.login.userinfo;

public class InnerUserAccount extends UserAccount {
    private String innerTokenId;
    private String value;
    private String openId;
    private String accessToken;
    private long createTime;
    private long expireTime;

    public InnerUserAccount() {
    }

    public InnerUserAccount(String inId, String value, String openId, String accessToken, String nickName, String headImgUrl, long createTime, long expireTime) {
        setData(inId, value, openId, accessToken, nickName, headImgUrl, createTime, expireTime);

    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getInnerTokenId() {
        return innerTokenId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getValue() {
        return value;
    }

    /**
     * Reports expired unless both times are positive, so an account that was never filled counts
     * as expired. For example, createTime 1,000,000 and expireTime 3,600,000 give expired once
     * currentTimeMillis reaches 4,600,000, so both values act as milliseconds.
     */
    public boolean isExpired() {
        boolean flag = true;
        if(this.createTime > 0 && this.expireTime > 0){
            flag = this.createTime + this.expireTime <= System.currentTimeMillis() ;
        }
        return flag;
    }

    /**
     * Overwrites every field, including the inherited nickName and headImgUrl. The constructor
     * delegates here, so both paths leave the object in the same state.
     */
    public void setData(String innerTokenId, String value, String openId, String accessToken, String nickName, String headImgUrl, long createTime, long expireTime) {
        this.innerTokenId = innerTokenId;
        this.value = value;
        this.openId = openId;
        this.accessToken = accessToken;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.createTime = createTime;
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("InnerUserAccount [ nickName=").append(nickName)
                .append(", headImgUrl=").append(headImgUrl)
                .append(", innerTokenId=").append(innerTokenId)
                .append(", value=").append(value)
                .append(", openId=").append(openId)
                .append(", accessToken=").append(accessToken)
                .append(", createTime=").append(createTime)
                .append(", expireTime=")
                .append(expireTime)
                .append("]");
        return stringBuilder.toString();
    }
}
