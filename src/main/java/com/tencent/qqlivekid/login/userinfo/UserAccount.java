package com.tencent.qqlivekid.login.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The part every signed-in account shares: the nick name and head image. Subclasses parcel this
 * part first, then their own fields.
 */
public class UserAccount implements Parcelable {
    protected String nickName;
    protected String headImgUrl;

    public UserAccount() {
    }

    protected UserAccount(Parcel in) {
        this.nickName = in.readString();
        this.headImgUrl = in.readString();
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickName);
        dest.writeString(this.headImgUrl);
    }
}
