/*
 * Parcelable holder pairing a string ID with a CellList, which getCell asks for the cell JSON that
 * matches a ViewData.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

import org.json.JSONObject;

public class VirtualLayout implements Parcelable {
    private String mID;
    private CellList mCellList;


    public CellList getCellList() {
        return mCellList;
    }


    public void setmCellList(CellList mCellList) {
        this.mCellList = mCellList;
    }

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    /**
     * Returns null when no cell list is set; otherwise the CellList picks the JSON for this data.
     */
    public JSONObject getCell(ViewData data) {
        if (mCellList == null)
            return null;
        return mCellList.getCellData(data);
    }

    public static final Creator<VirtualLayout> CREATOR = new Creator<VirtualLayout>() {
        @Override
        public VirtualLayout createFromParcel(Parcel source) {
            return new VirtualLayout(source);
        }

        @Override
        public VirtualLayout[] newArray(int size) {
            return new VirtualLayout[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mID);
        dest.writeParcelable(mCellList, flags);
    }

    public VirtualLayout() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, ID then cell list; changing one
     * order without the other breaks unparcelling.
     */
    protected VirtualLayout(Parcel in) {
        this.mID = in.readString();
        this.mCellList = in.readParcelable(CellList.class.getClassLoader());
    }
}
