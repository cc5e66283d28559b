package com.tencent.qqlivekid.utils.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.raft.log.LogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FingerGameConfigModel implements Parcelable {
    private List<ResListEntity> download_res_list;
    private int gameAutoPlayCountMax;
    private int gameWorksTotalCountMax;
    private List<ResListEntity> loader_script_list;
    private Map<String, String> requirements;

    public static final String loader_script_ver = "3.16.0" + ".0";
    public static final String js_ver = "3.16.0" + ".0";
    public static final String cocos2d_x_ver = "3.16.0" + ".0";

    public Map<String, String> getRequirements() {
        return this.requirements;
    }

    public void setRequirements(Map<String, String> requirements) {
        this.requirements = requirements;
    }

    public List<ResListEntity> getLoader_script_list() {
        // Logs an error when the list is unset but still returns null.
        if (this.loader_script_list == null) {
            LogService.e("FingerGameConfigModel", "mFingerGameConfigModel.loader_script_list == null !!!!");
        }
        return this.loader_script_list;
    }

    public void setLoader_script_list(List<ResListEntity> loaderScriptList) {
        this.loader_script_list = loaderScriptList;
    }

    public List<ResListEntity> getDownload_res_list() {
        return this.download_res_list;
    }

    public void setDownload_res_list(List<ResListEntity> resList) {
        this.download_res_list = resList;
    }

    public int getGameAutoPlayCountMax() {
        return gameAutoPlayCountMax;
    }

    public int getGameWorksTotalCountMax() {
        return gameWorksTotalCountMax;
    }

    public FingerGameConfigModel() {
    }

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the requirements count, then key/value pairs, then the loader list, then
     * the download list. The Parcel constructor must read in exactly this order. A null
     * requirements map is written as an empty one. The two count limits are not written, so a copy read back from a parcel
     * has 0 for both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.requirements == null ? 0 : this.requirements.size());
        if (this.requirements != null) {
            for (Map.Entry<String, String> entry : this.requirements.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        // A null list is written as a length of -1, which createTypedArrayList reads back as null,
        // so null lists survive the round trip.
        dest.writeTypedList(this.loader_script_list);
        dest.writeTypedList(this.download_res_list);
    }

    protected FingerGameConfigModel(Parcel in) {
        int requirementsSize = in.readInt();
        // The count read first sizes the map, and each entry then takes two strings, key before
        // value; a null key or value is read back as null.
        this.requirements = new HashMap(requirementsSize);
        for (int i = 0; i < requirementsSize; i++) {
            this.requirements.put(in.readString(), in.readString());
        }
        // Must be read after the requirements, in the same order the lists were written.
        this.loader_script_list = in.createTypedArrayList(ResListEntity.CREATOR);
        this.download_res_list = in.createTypedArrayList(ResListEntity.CREATOR);
    }

    /**
     * Used by Android to rebuild instances from a parcel and to allocate typed arrays of them.
     */
    public static final Creator<FingerGameConfigModel> CREATOR = new Creator<FingerGameConfigModel>() {
        public FingerGameConfigModel createFromParcel(Parcel source) {
            return new FingerGameConfigModel(source);
        }

        public FingerGameConfigModel[] newArray(int size) {
            return new FingerGameConfigModel[size];
        }
    };
}
