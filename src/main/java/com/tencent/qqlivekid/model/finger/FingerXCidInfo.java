/*
 * Holds one finger-game collection and carries it between components either as a Parcel, rebuilt
 * through CREATOR, or through Java serialization. The Parcel form is three strings followed by the
 * three nested entities as serialized blobs, and the reading constructor takes them back in
 * exactly that order. The nested ImagesEntity here is its own type, separate from
 * FingerBaseItem's, with banner and character in place of the big cover and launch image.
 */
package com.tencent.qqlivekid.model.finger;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A finger-game collection: its id, title, description, images, the cid it belongs to and how it
 * is played.
 */
public class FingerXCidInfo implements Parcelable, Serializable {
    /**
     * Pinned serialization version; a different value would make collections serialized before the
     * change unreadable.
     */
    private static final long serialVersionUID = -7382910564738291056L;

    /**
     * Needed wherever a Parcelable is rebuilt, such as Intent extras or typed lists:
     * createFromParcel runs the Parcel constructor, and newArray only makes an empty array of the
     * given size.
     */
    public static final Creator<FingerXCidInfo> CREATOR = new Creator<FingerXCidInfo>() {
        @Override
        public FingerXCidInfo createFromParcel(Parcel in) {
            return new FingerXCidInfo(in);
        }

        @Override
        public FingerXCidInfo[] newArray(int size) {
            return new FingerXCidInfo[size];
        }
    };

    private String xcid;
    private String title;
    private String description;
    private ImagesEntity images;
    private CidInfoEntity cid_info;
    private PlayingModeEntity playing_mode;

    public FingerXCidInfo() {
    }

    /**
     * The order must stay xcid, title, description, images, cid_info, playing_mode, the same as
     * writeToParcel; a null nested entity round-trips as null.
     */
    protected FingerXCidInfo(Parcel in) {
        this.xcid = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.images = (ImagesEntity) in.readSerializable();
        this.cid_info = (CidInfoEntity) in.readSerializable();
        this.playing_mode = (PlayingModeEntity) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xcid);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeSerializable(this.images);
        dest.writeSerializable(this.cid_info);
        dest.writeSerializable(this.playing_mode);
    }

    public String getXcid() {
        return xcid;
    }

    public void setXcid(String xcid) {
        this.xcid = xcid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ImagesEntity getImages() {
        return images;
    }

    public void setImages(ImagesEntity images) {
        this.images = images;
    }

    public CidInfoEntity getCid_info() {
        return cid_info;
    }

    public void setCid_info(CidInfoEntity cid_info) {
        this.cid_info = cid_info;
    }

    public PlayingModeEntity getPlaying_mode() {
        return playing_mode;
    }

    /**
     * The collection's image strings; character has only a getter here, unlike cover and banner,
     * which can also be set.
     */
    public static class ImagesEntity implements Serializable {
        private static final long serialVersionUID = 1029384756102938475L;
        private String cover;
        private String banner;
        private String character;

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover() {
            return cover;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getBanner() {
            return banner;
        }

        public String getCharacter() {
            return character;
        }
    }

    /**
     * Wraps only the cid string and is serialized whole inside the Parcel.
     */
    public static class CidInfoEntity implements Serializable {
        private static final long serialVersionUID = 5748392017485930274L;
        private String cid;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }
    }

    /**
     * game_skip 1 lets the player skip the games of the collection.
     */
    public static class PlayingModeEntity implements Serializable {
        private static final long serialVersionUID = 8473629105847362910L;
        /**
         * Defaults to 0 when never set, which is not the value 1 that allows skipping.
         */
        private int game_skip;

        public int getGame_skip() {
            return game_skip;
        }
    }
}
