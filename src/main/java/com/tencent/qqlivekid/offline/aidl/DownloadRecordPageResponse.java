/*
 * Carries one page of DownloadRichRecord results across processes, writing the page context,
 * next-page flag, error code, record list and page number in a fixed order that the Parcel
 * constructor reads back identically.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.offline.common.BasePageResponse;

public class DownloadRecordPageResponse extends BasePageResponse<DownloadRichRecord> implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pageContext);
        parcel.writeValue(hasNextPage);
        parcel.writeInt(errorCode);
        parcel.writeList(mPageDataList);
        parcel.writeInt(pageNumber);
    }

    public DownloadRecordPageResponse() {

    }

    public static final Creator<DownloadRecordPageResponse> CREATOR = new Creator<DownloadRecordPageResponse>() {
        public DownloadRecordPageResponse createFromParcel(Parcel p) {
            return new DownloadRecordPageResponse(p);
        }

        public DownloadRecordPageResponse[] newArray(int size) {
            return new DownloadRecordPageResponse[size];
        }
    };

    public DownloadRecordPageResponse(Parcel p) {
        pageContext = p.readString();
        // writeValue stores a type tag with the flag, so readValue returns it boxed and the cast
        // to Boolean follows from that.
        hasNextPage = (Boolean) p.readValue(null);
        errorCode = p.readInt();
        // The DownloadRichRecord class loader lets readArrayList rebuild each element, including
        // subclasses such as FingerDownloadRichRecord, from the class name writeList stored.
        mPageDataList = p.readArrayList(DownloadRichRecord.class.getClassLoader());
        pageNumber = p.readInt();
    }
}
