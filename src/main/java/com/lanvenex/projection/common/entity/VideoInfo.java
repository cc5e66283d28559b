/*
 * Carries the state of one playing video: four id and title pairs (cid, lid, vid, pid), duration
 * and progress, clarity choices, playback flags, source platform and session. Gson maps it to and
 * from JSON, using the @SerializedName keys where they are given, and toString returns that JSON.
 * As a Parcelable it is flattened by writeToParcel and rebuilt by the Parcel constructor through
 * CREATOR, so those two must handle the same fields in the same order.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.JSON;

import java.util.ArrayList;

@Keep
public class VideoInfo implements Parcelable {
    public String cid;
    @SerializedName("cid_title")
    public String cidTitle;
    public String lid;
    @SerializedName("lid_title")
    public String lidTitle;
    public String vid;
    @SerializedName("vid_title")
    public String vidTitle;
    public String pid;
    @SerializedName("pid_title")
    public String pidTitle;
    public long duration;// 视频时长
    public long offset;// 当前播放进度
    public ArrayList<Integer> playright;
    public ClarityInfo clarity;// 清晰度
    public ArrayList<ClarityInfo> clarityList;// 清晰度列表
    @SerializedName("is_skip_op")
    public boolean isSkipOp;//是否跳过片头
    @SerializedName("is_play_ad")
    public boolean isPlayAd;
    public PlayExtraInfo playExtraInfo;
    @SerializedName("from_platform")
    public String fromPlatform;//来自于哪个平台
    @SerializedName("session_id")
    public String sessionId;
    public String result;
    /**
     * Has no key override, so Gson uses the field name as it stands; it is parceled as an int
     * between fromPlatform and status.
     */
    public int toushe =0;
    public String status;

    @Override
    public String toString() {
        return JSON.GSON().toJson(this);
    }

    public VideoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format: cid through pidTitle, duration, offset, clarity, clarityList,
     * the two flags, fromPlatform, toushe, status, sessionId. Adding or moving a field here
     * without the same change in the Parcel constructor shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cid);
        dest.writeString(this.cidTitle);
        dest.writeString(this.lid);
        dest.writeString(this.lidTitle);
        dest.writeString(this.vid);
        dest.writeString(this.vidTitle);
        dest.writeString(this.pid);
        dest.writeString(this.pidTitle);
        dest.writeLong(this.duration);
        dest.writeLong(this.offset);
        // writeParcelable records the concrete class with the data, which is why the reading side
        // passes a class loader.
        dest.writeParcelable(this.clarity, flags);
        dest.writeTypedList(this.clarityList);
        // Booleans travel as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isSkipOp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPlayAd ? (byte) 1 : (byte) 0);
        dest.writeString(this.fromPlatform);
        dest.writeInt(this.toushe);
        dest.writeString(this.status);
        dest.writeString(this.sessionId);
    }

    protected VideoInfo(Parcel in) {
        this.cid = in.readString();
        this.cidTitle = in.readString();
        this.lid = in.readString();
        this.lidTitle = in.readString();
        this.vid = in.readString();
        this.vidTitle = in.readString();
        this.pid = in.readString();
        this.pidTitle = in.readString();
        this.duration = in.readLong();
        this.offset = in.readLong();
        this.clarity = in.readParcelable(ClarityInfo.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so clarityList can be
        // null after unparceling.
        this.clarityList = in.createTypedArrayList(ClarityInfo.CREATOR);
        this.isSkipOp = in.readByte() != 0;
        this.isPlayAd = in.readByte() != 0;
        this.fromPlatform = in.readString();
        this.toushe = in.readInt();
        this.status = in.readString();
        this.sessionId = in.readString();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
