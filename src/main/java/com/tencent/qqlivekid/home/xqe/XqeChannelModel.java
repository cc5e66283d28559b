/*
 * Parcelable holder for a list of ModuleModel entries, written as a typed list and read back
 * through ModuleModel.CREATOR; getModule and setModule expose the stored list itself.
 */
package com.tencent.qqlivekid.home.xqe;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.config.model.home.ModuleModel;

import java.util.List;

@SuppressLint("ParcelCreator")
public class XqeChannelModel implements Parcelable {

    private List<ModuleModel> data;

    /**
     * Leaves data null until setModule is called.
     */
    public XqeChannelModel() {
    }

    protected XqeChannelModel(Parcel in) {
        // Must read in the same form writeToParcel writes; a list written as null comes back null.
        data = in.createTypedArrayList(ModuleModel.CREATOR);
    }

    public static final Creator<XqeChannelModel> CREATOR = new Creator<XqeChannelModel>() {
        @Override
        public XqeChannelModel createFromParcel(Parcel in) {
            return new XqeChannelModel(in);
        }

        @Override
        public XqeChannelModel[] newArray(int size) {
            return new XqeChannelModel[size];
        }
    };

    public List<ModuleModel> getModule() {
        return data;
    }

    public void setModule(List<ModuleModel> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }
}
