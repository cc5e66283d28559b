/*
 * Gson-mapped configuration model extending MBaseModel that holds a list of PortraitBean entries.
 * It looks one up by id, subject to that entry's display condition, and carries the list across a
 * Parcel after the base fields.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.utils.CollectionUtils;

import java.util.HashMap;
import java.util.List;

public class MPortraitModel extends MBaseModel{
    private List<PortraitBean> portrait;

    private HashMap<String,PortraitBean> portraitBeanMap;

    public List<PortraitBean> getPortrait() {
        return portrait;
    }

    public void setPortrait(List<PortraitBean> portrait) {
        this.portrait = portrait;
    }

    public MPortraitModel(){

    }

    /**
     * Returns the first entry whose id matches and whose if condition holds (ConfigUtil.isIfAvailable). A matching but
     * invalid entry is skipped and the search goes on. A null or empty id, or a missing list,
     * gives null.
     */
    public PortraitBean getPortraitById(String portraitId){
        if (TextUtils.isEmpty(portraitId)) {
            return null;
        }
        if (!CollectionUtils.isEmpty(portrait)) {
            // The scan runs in list order, so when several entries share an id the first one whose
            // condition passes wins; for example, ids [a (fails), a (passes)] return the second
            // entry.
            for (PortraitBean portraitBean : portrait) {
                if (TextUtils.equals(portraitId, portraitBean.getPortrait_id())
                        && ConfigUtil.isIfAvailable(portraitBean)) {
                    return portraitBean;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first; the parcel constructor calls super(in) before reading the list,
        // keeping the same order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.portrait);
    }

    protected MPortraitModel(Parcel in) {
        super(in);
        // A null list written by writeTypedList is read back as null.
        this.portrait = in.createTypedArrayList(PortraitBean.CREATOR);
    }

    public static final Creator<MPortraitModel> CREATOR = new Creator<MPortraitModel>() {
        @Override
        public MPortraitModel createFromParcel(Parcel source) {
            return new MPortraitModel(source);
        }

        @Override
        public MPortraitModel[] newArray(int size) {
            return new MPortraitModel[size];
        }
    };
}
