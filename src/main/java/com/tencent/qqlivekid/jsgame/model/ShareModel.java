/*
 * Holds the data of one share: title, description, thumbnail and QR bytes, share and download
 * URLs, download-validation settings and results, and a set of id strings. It travels between
 * components as a Parcelable. writeToParcel writes each field in a fixed order, and the Parcel
 * constructor, called through CREATOR, reads them back in exactly that order. The getters for the
 * validation start and interval replace zero or negative values with 2; every other accessor
 * passes its field through unchanged.
 */
package com.tencent.qqlivekid.jsgame.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareModel implements Parcelable {
    private String method;
    private String share_title;
    private String share_desc;
    /**
     * Raw image bytes, parcelled with writeByteArray; a null array is written as length -1 and
     * comes back as null from createByteArray.
     */
    private byte[] share_thumb;
    private String share_url;
    private byte[] share_qr;
    private String download_url;
    /**
     * Stored as set, so zero or negative values survive parcelling; only the getters substitute 2.
     */
    private int download_validate_start;
    private int download_validate_interval;
    private String xshareid;
    private String xworkid;
    private String xcid;
    private String xlistid;
    private String xitemid;
    private String xvid;
    private String author_xkid;
    private String join_id;
    private String xdevid;
    private String xuid;
    private String xkid;

    /**
     * Validation results are all kept as strings, including size and progress, and are read back
     * as stored.
     */
    private String validate_result;
    private String validate_progress;
    private String validate_progress_status;
    private String validate_progress_status_tip;
    private String validate_size;
    private String validate_md5;
    /**
     * Unlike start and interval, this has no default, so an unset value reads as 0.
     */
    private int download_validate_max_times;

    /**
     * Leaves every string and array null and every int 0, so the start and interval getters report
     * 2 until a positive value is set.
     */
    public ShareModel() {
    }

    public String getAuthor_xkid() {
        return author_xkid;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getDownload_validate_interval() {
        // Example: a stored 0 or -5 returns 2, while a stored 3 returns 3.
        if (download_validate_interval <= 0) {
            return 2;
        }
        return download_validate_interval;
    }

    public int getDownload_validate_max_times() {
        return download_validate_max_times;
    }

    public int getDownload_validate_start() {
        // Same rule as the interval: a stored 0 returns 2, and a stored 4 returns 4.
        if (download_validate_start <= 0) {
            return 2;
        }
        return download_validate_start;
    }

    public String getJoin_id() {
        return join_id;
    }

    public String getMethod() {
        return method;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public byte[] getShare_qr() {
        return share_qr;
    }

    public byte[] getShare_thumb() {
        return share_thumb;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getValidate_md5() {
        return validate_md5;
    }

    public String getValidate_progress() {
        return validate_progress;
    }

    public String getValidate_progress_status() {
        return validate_progress_status;
    }

    public String getValidate_progress_status_tip() {
        return validate_progress_status_tip;
    }

    public String getValidate_result() {
        return validate_result;
    }

    public String getValidate_size() {
        return validate_size;
    }

    public String getXcid() {
        return xcid;
    }

    public String getXdevid() {
        return xdevid;
    }

    public String getXitemid() {
        return xitemid;
    }

    public String getXkid() {
        return xkid;
    }

    public String getXlistid() {
        return xlistid;
    }

    public String getXshareid() {
        return xshareid;
    }

    public String getXuid() {
        return xuid;
    }

    public String getXvid() {
        return xvid;
    }

    public String getXworkid() {
        return xworkid;
    }

    public void setAuthor_xkid(String author_xkid) {
        this.author_xkid = author_xkid;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setDownload_validate_interval(int download_validate_interval) {
        this.download_validate_interval = download_validate_interval;
    }

    public void setDownload_validate_max_times(int download_validate_max_times) {
        this.download_validate_max_times = download_validate_max_times;
    }

    public void setDownload_validate_start(int download_validate_start) {
        this.download_validate_start = download_validate_start;
    }

    public void setJoin_id(String join_id) {
        this.join_id = join_id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_qr(byte[] share_qr) {
        this.share_qr = share_qr;
    }

    public void setShare_thumb(byte[] share_thumb) {
        this.share_thumb = share_thumb;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setValidate_md5(String validate_md5) {
        this.validate_md5 = validate_md5;
    }

    public void setValidate_progress(String validate_progress) {
        this.validate_progress = validate_progress;
    }

    public void setValidate_progress_status(String validate_progress_status) {
        this.validate_progress_status = validate_progress_status;
    }

    public void setValidate_progress_status_tip(String validate_progress_status_tip) {
        this.validate_progress_status_tip = validate_progress_status_tip;
    }

    public void setValidate_result(String validate_result) {
        this.validate_result = validate_result;
    }

    public void setValidate_size(String validate_size) {
        this.validate_size = validate_size;
    }

    public void setXcid(String xcid) {
        this.xcid = xcid;
    }

    public void setXdevid(String xdevid) {
        this.xdevid = xdevid;
    }

    public void setXitemid(String xitemid) {
        this.xitemid = xitemid;
    }

    public void setXkid(String xkid) {
        this.xkid = xkid;
    }

    public void setXlistid(String xlistid) {
        this.xlistid = xlistid;
    }

    public void setXshareid(String xshareid) {
        this.xshareid = xshareid;
    }

    public void setXuid(String xuid) {
        this.xuid = xuid;
    }

    public void setXvid(String xvid) {
        this.xvid = xvid;
    }

    public void setXworkid(String xworkid) {
        this.xworkid = xworkid;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the Parcel constructor must read the same types at the
        // same positions, so a new field has to be added at the same place in both methods.
        dest.writeString(this.method);
        dest.writeString(this.share_title);
        dest.writeString(this.share_desc);
        dest.writeByteArray(this.share_thumb);
        dest.writeString(this.share_url);
        dest.writeByteArray(this.share_qr);
        dest.writeString(this.download_url);
        // The raw ints are written rather than the getter results, so a receiver applies the
        // default of 2 only when it reads through the getters.
        dest.writeInt(this.download_validate_start);
        dest.writeInt(this.download_validate_interval);
        dest.writeString(this.xshareid);
        dest.writeString(this.xworkid);
        dest.writeString(this.xcid);
        dest.writeString(this.xlistid);
        dest.writeString(this.xitemid);
        dest.writeString(this.xvid);
        dest.writeString(this.author_xkid);
        dest.writeString(this.join_id);
        dest.writeString(this.xdevid);
        dest.writeString(this.xuid);
        dest.writeString(this.xkid);
        dest.writeString(this.validate_result);
        dest.writeString(this.validate_progress);
        dest.writeString(this.validate_progress_status);
        dest.writeString(this.validate_progress_status_tip);
        dest.writeString(this.validate_size);
        dest.writeString(this.validate_md5);
        // The max-times value goes last, after all the validation strings.
        dest.writeInt(this.download_validate_max_times);
    }

    /**
     * Mirrors writeToParcel field for field; a read out of step would shift every later value into
     * the wrong field.
     */
    protected ShareModel(Parcel in) {
        this.method = in.readString();
        this.share_title = in.readString();
        this.share_desc = in.readString();
        // createByteArray allocates a fresh array on the receiving side.
        this.share_thumb = in.createByteArray();
        this.share_url = in.readString();
        this.share_qr = in.createByteArray();
        this.download_url = in.readString();
        this.download_validate_start = in.readInt();
        this.download_validate_interval = in.readInt();
        this.xshareid = in.readString();
        this.xworkid = in.readString();
        this.xcid = in.readString();
        this.xlistid = in.readString();
        this.xitemid = in.readString();
        this.xvid = in.readString();
        this.author_xkid = in.readString();
        this.join_id = in.readString();
        this.xdevid = in.readString();
        this.xuid = in.readString();
        this.xkid = in.readString();
        this.validate_result = in.readString();
        this.validate_progress = in.readString();
        this.validate_progress_status = in.readString();
        this.validate_progress_status_tip = in.readString();
        this.validate_size = in.readString();
        this.validate_md5 = in.readString();
        this.download_validate_max_times = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild ShareModel objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ShareModel[size];
        }
    };
}
