/*
 * Holds one finger-game item as public fields with accessors and moves it between Android
 * components either as a Parcel or through Java serialization. The Parcel constructor reads
 * exactly the sequence writeToParcel writes: id, type, order, title and pay status, then the
 * related vid, position and app name, then the two nested objects as serialized blobs. A field
 * added to one method must go into the other at the same place, or every later field is read from
 * the wrong offset.
 */
package com.tencent.qqlivekid.model.finger;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Common fields of an item in a finger-game collection: its id, type, order, title, pay status,
 * images and the video it is tied to. Subclasses write their own fields to a Parcel after these.
 */
public class FingerBaseItem implements Parcelable, Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes data serialized with the old
     * value fail to deserialize.
     */
    private static final long serialVersionUID = -1928374650192837465L;

    public String xitemid;
    public int xitem_type;
    public int seq_no;
    public String title;
    public int pay_status;
    /**
     * The vid a type-1 item plays beside.
     */
    public String seq_related_vid;
    /**
     * 1: before the related video, 2: after it.
     */
    public int position;
    public String app_name;
    public ImagesEntity images;
    public ContestInfo contest_info;

    public FingerBaseItem() {
    }

    /**
     * A null images or contest_info is written by writeSerializable as a null marker and comes
     * back null here, so readers of these fields still have to null-check them.
     */
    protected FingerBaseItem(Parcel in) {
        this.xitemid = in.readString();
        this.xitem_type = in.readInt();
        this.seq_no = in.readInt();
        this.title = in.readString();
        this.pay_status = in.readInt();
        this.seq_related_vid = in.readString();
        this.position = in.readInt();
        this.app_name = in.readString();
        // These casts hold only because writeToParcel put exactly these nested types at these two
        // positions.
        this.images = (ImagesEntity) in.readSerializable();
        this.contest_info = (ContestInfo) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xitemid);
        dest.writeInt(this.xitem_type);
        dest.writeInt(this.seq_no);
        dest.writeString(this.title);
        dest.writeInt(this.pay_status);
        dest.writeString(this.seq_related_vid);
        dest.writeInt(this.position);
        dest.writeString(this.app_name);
        // The nested objects go through Java serialization inside the Parcel, which is why
        // ImagesEntity and ContestInfo implement Serializable and not Parcelable.
        dest.writeSerializable(this.images);
        dest.writeSerializable(this.contest_info);
    }

    public String getXitemid() {
        return xitemid;
    }

    public void setXitemid(String xitemid) {
        this.xitemid = xitemid;
    }

    public int getXitem_type() {
        return xitem_type;
    }

    public void setXitem_type(int xitem_type) {
        this.xitem_type = xitem_type;
    }

    public int getSeq_no() {
        return seq_no;
    }

    public void setSeq_no(int seq_no) {
        this.seq_no = seq_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public ImagesEntity getImages() {
        return images;
    }

    public void setImages(ImagesEntity images) {
        this.images = images;
    }

    /**
     * The item's three image strings (cover, big cover, launch); it must stay Serializable because
     * the Parcel form embeds it as a serialized blob.
     */
    public static class ImagesEntity implements Serializable {
        private static final long serialVersionUID = 5647382910564738291L;
        private String cover;
        private String cover_big;
        private String launch;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCover_big() {
            return cover_big;
        }

        public void setCover_big(String cover_big) {
            this.cover_big = cover_big;
        }

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }
    }

    /**
     * The contest an item belongs to; passed on to games as it came from the server.
     */
    public static class ContestInfo implements Serializable {
        /**
         * It has no fields, so serializing it records only its class and this version id.
         */
        private static final long serialVersionUID = 3141592653589793238L;
    }
}
