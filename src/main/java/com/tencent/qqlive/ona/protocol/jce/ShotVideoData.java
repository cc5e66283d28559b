/*
 * Plain data holder for a video clip that Android can pass between components as a Parcelable. It
 * holds an identifier, page and play URLs, a cover image, a duration, a description, a title, a
 * subtitle, a VideoSplitGif and a split type. writeToParcel and the private Parcel constructor
 * must handle the fields in exactly the same order and with matching types, since a Parcel is read
 * back sequentially with no field names. Unlike the Jce structs in this package, it keeps private
 * fields behind getters and setters.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

public class ShotVideoData implements Parcelable {
    /**
     * None of these four constants is read inside this class; splitType is stored and parcelled as
     * a plain int.
     */
    public static final int SHOT_MINI_VIDO = 0;
    public static final int SHOT_GIF_PIC = 2;
    public static final int IMAGE_TYPE_JPG = 0;
    public static final int IMAGE_TYPE_GIF = 1;
    private String vid;
    private String h5Url;
    private String imageUrl;//用于列表显示的封面
    private long time;//视频播放时长
    private String playUrl;
    private String description;
    private String title;//剧名
    private String subtitle;//剧集
    private VideoSplitGif videoSplitGif;


    private int splitType;
    /**
     * Leaves every field at its Java default: null for objects and 0 for time and splitType.
     */
    public ShotVideoData() {

    }

    public ShotVideoData(String vid, String h5Url, String imageUrl, long time, String playUrl, String description, String title, String subtitle, VideoSplitGif videoSplitGif, int splitType) {
        this.vid = vid;
        this.h5Url = h5Url;
        this.imageUrl = imageUrl;
        this.time = time;
        this.playUrl = playUrl;
        this.description = description;
        this.title = title;
        this.subtitle = subtitle;
        this.videoSplitGif = videoSplitGif;
        this.splitType = splitType;
    }


    /**
     * Reads fields in the order writeToParcel wrote them; changing the order on one side only
     * would misread the Parcel, for example reading time before imageUrl would take string data as
     * a long.
     */
    private ShotVideoData(Parcel in) {
        vid = in.readString();
        h5Url = in.readString();
        imageUrl = in.readString();
        time = in.readLong();
        playUrl = in.readString();
        description = in.readString();
        title = in.readString();
        subtitle = in.readString();
        // videoSplitGif travels through Java serialization, so VideoSplitGif has to be
        // Serializable, and the result is cast back.
        videoSplitGif = (VideoSplitGif) in.readSerializable();
        splitType = in.readInt();
    }

    /**
     * Required by the Parcelable contract: Android calls createFromParcel to rebuild an instance
     * and newArray to size arrays of them.
     */
    public static final Creator<ShotVideoData> CREATOR = new Creator<ShotVideoData>() {
        @Override
        public ShotVideoData createFromParcel(Parcel in) {
            return new ShotVideoData(in);
        }

        @Override
        public ShotVideoData[] newArray(int size) {
            return new ShotVideoData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(vid);
        parcel.writeString(h5Url);
        parcel.writeString(imageUrl);
        parcel.writeLong(time);
        parcel.writeString(playUrl);
        parcel.writeString(description);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeSerializable(videoSplitGif);
        parcel.writeInt(splitType);
    }

    public String getVid() {
        return vid;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getTime() {
        return time;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public VideoSplitGif getVideoSplitGif() {
        return videoSplitGif;
    }

    public void setVideoSplitGif(VideoSplitGif videoSplitGif) {
        this.videoSplitGif = videoSplitGif;
    }

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }
}
