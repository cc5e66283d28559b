/*
 * Parcelable value holder for the bind-account check result: a boolean flag and three display
 * strings, filled from a CheckBindAccountResponse or read back from a Parcel.
 */
package com.tencent.qqlivekid.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.protocol.jce.CheckBindAccountResponse;

public class CheckBindAccountInfo implements Parcelable {
    /**
     * 是否已绑定
     */
    public boolean isVip = false;

    /**
     *设置页绑定账号文案
     */
    public String text = "";


    /**
     * 免费会员提示
     */
    public String tabTips = "";
    /**
     * 播放器提示
     */
    public String playerTips = "";


    @Override
    public String toString() {
        return String.format("CheckBindAccountInfo [isVip=%b text=\"%s\" tabTips=\"%s\" playerTips=\"%s\"]",
                isVip, text, tabTips, playerTips);
    }

    public CheckBindAccountInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes isVip as one byte, then text, tabTips and playerTips. The Parcel constructor reads in
     * exactly this order, so any added field must be placed identically in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeString(this.text);
        dest.writeString(this.tabTips);
        dest.writeString(this.playerTips);
    }

    /**
     * Package-private; copies the four response fields as they are, so null strings from the
     * response stay null.
     */
    CheckBindAccountInfo(CheckBindAccountResponse response) {
        this.isVip = response.isVip;
        this.text = response.text;
        this.tabTips = response.tabTips;
        this.playerTips = response.playerTips;
    }

    protected CheckBindAccountInfo(Parcel in) {
        // Any non-zero byte reads back as true.
        this.isVip = in.readByte() != 0;
        this.text = in.readString();
        this.tabTips = in.readString();
        this.playerTips = in.readString();
    }

    public static final Creator<CheckBindAccountInfo> CREATOR = new Creator<CheckBindAccountInfo>() {
        @Override
        public CheckBindAccountInfo createFromParcel(Parcel source) {
            return new CheckBindAccountInfo(source);
        }

        @Override
        public CheckBindAccountInfo[] newArray(int size) {
            return new CheckBindAccountInfo[size];
        }
    };
}
