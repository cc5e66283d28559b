/*
 * Extends the download record with extra x-prefixed ids, a script version and two resource lists,
 * and marks itself with isFinger. Its parcel form is the base record followed by the extra fields,
 * and CREATOR rebuilds this subclass so the added fields survive a round trip.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheChoiceUtil;

import java.util.ArrayList;
import java.util.List;

public class FingerDownloadRichRecord extends DownloadRichRecord {

    private static final long serialVersionUID = -4465731662724783089L;

    public FingerDownloadRichRecord() {
        super();
        isFinger = true;
    }

    public String xcid;
    public String xitemid;
    public String xvid;
    public String min_base_script_version;
    public List<ResListEntity> resList  = new ArrayList<>();
    public List<ResListEntity> resList2 = new ArrayList<>();

    /**
     * Builds globalId from xcid, xitemid and vid (not xvid) the first time it is needed and caches
     * it in the field; a non-empty value already set is returned unchanged.
     */
    public String getGlobalId() {
        if (TextUtils.isEmpty(globalId)) {
            globalId = CacheChoiceUtil.makeGlobalId(xcid, xitemid, vid);
        }
        return globalId;
    }

    @Override
    public String getVideoTitle() {
        return videoName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(xitemid);
        dest.writeString(xvid);
        dest.writeString(xcid);
        dest.writeTypedList(resList);
        dest.writeTypedList(resList2);
        dest.writeString(min_base_script_version);
    }

    /**
     * Reads the extra fields after the base fields, in the order writeToParcel writes them; a list
     * written as null comes back null, not empty. isFinger is set again after the base read.
     */
    protected FingerDownloadRichRecord(Parcel in) {
        super(in);
        xitemid = in.readString();
        xvid = in.readString();
        xcid = in.readString();
        resList = in.createTypedArrayList(ResListEntity.CREATOR);
        resList2 = in.createTypedArrayList(ResListEntity.CREATOR);
        min_base_script_version = in.readString();
        isFinger = true;
    }

    public static final Parcelable.Creator<FingerDownloadRichRecord> CREATOR = new Parcelable.Creator<FingerDownloadRichRecord>() {
        @Override
        public FingerDownloadRichRecord createFromParcel(Parcel in) {
            return new FingerDownloadRichRecord(in);
        }

        @Override
        public FingerDownloadRichRecord[] newArray(int size) {
            return new FingerDownloadRichRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
