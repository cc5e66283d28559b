/*
 * Parcelable value object for one download request: vid, format, charge and DRM flags, global id,
 * record type and a Bundle of extra request parameters. writeToParcel and the Parcel constructor
 * must use the same field order: vid, format, isCharge byte, isDrm byte, globalId, recordType int,
 * bundle. If either side changes alone, every later field is misread. CREATOR lets Android rebuild
 * instances from a Parcel.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class VBDownloadParamInternal implements Parcelable {
    public static final Creator<VBDownloadParamInternal> CREATOR = new Creator<VBDownloadParamInternal>() {
        public VBDownloadParamInternal createFromParcel(Parcel source) {
            return new VBDownloadParamInternal(source);
        }

        public VBDownloadParamInternal[] newArray(int size) {
            return new VBDownloadParamInternal[size];
        }
    };
    /**
     * recordType values. The field default of 1 equals RECORD_TYPE_NORMAL.
     */
    public static final int RECORD_TYPE_NORMAL = 1;
    public static final int RECORD_TYPE_PREPARATION = 2;
    private String format;
    /**
     * Both constructors assign every field, so these initializers never survive construction. A
     * null globalId passed to the constructor stays null.
     */
    private String globalId = "";
    private boolean isCharge;
    private boolean isDrm = false;
    private int recordType = 1;
    private Bundle requestExtParamMap;
    private String vid;

    VBDownloadParamInternal(String vid2, String format2, boolean isCharge2, boolean isDrm2, String globalId2, int recordType2, Bundle requestExtParamMap2) {
        this.vid = vid2;
        this.format = format2;
        this.isCharge = isCharge2;
        this.isDrm = isDrm2;
        this.globalId = globalId2;
        this.recordType = recordType2;
        this.requestExtParamMap = requestExtParamMap2;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getFormat() {
        return this.format;
    }

    public String getGlobalId() {
        return this.globalId;
    }

    public int getRecordType() {
        return this.recordType;
    }

    public Bundle getRequestExtParamMap() {
        return this.requestExtParamMap;
    }

    public String getVid() {
        return this.vid;
    }

    public boolean isCharge() {
        return this.isCharge;
    }

    public boolean isDrm() {
        return this.isDrm;
    }

    public void setCharge(boolean charge) {
        this.isCharge = charge;
    }

    public void setDrm(boolean drm) {
        this.isDrm = drm;
    }

    public void setFormat(String format2) {
        this.format = format2;
    }

    public void setGlobalId(String globalId2) {
        this.globalId = globalId2;
    }

    public void setRecordType(int recordType2) {
        this.recordType = recordType2;
    }

    public void setRequestExtParamMap(Bundle requestExtParamMap2) {
        this.requestExtParamMap = requestExtParamMap2;
    }

    public void setVid(String vid2) {
        this.vid = vid2;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vid);
        dest.writeString(this.format);
        // Booleans are written as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.isCharge ? (byte) 1 : 0);
        dest.writeByte(this.isDrm ? (byte) 1 : 0);
        dest.writeString(this.globalId);
        dest.writeInt(this.recordType);
        // Parcel.writeBundle also accepts a null bundle, and readBundle then returns null. So a
        // missing extra map comes back as null, not as an empty Bundle.
        dest.writeBundle(this.requestExtParamMap);
    }

    protected VBDownloadParamInternal(Parcel in) {
        this.vid = in.readString();
        this.format = in.readString();
        this.isCharge = in.readByte() != 0;
        this.isDrm = in.readByte() != 0;
        this.globalId = in.readString();
        this.recordType = in.readInt();
        // This class's class loader is given to readBundle so that Parcelable values stored inside
        // the bundle can be resolved when unmarshalled.
        this.requestExtParamMap = in.readBundle(getClass().getClassLoader());
    }
}
