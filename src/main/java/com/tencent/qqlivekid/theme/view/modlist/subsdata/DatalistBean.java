/*
 * Wraps one ModDataBean, the outer level of the nesting DatalistBean to ModDataBean to
 * DataItemListBean to ModDataItemBean. Parcelling covers only that one nested field.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

public class DatalistBean implements Parcelable {
    private ModDataBean mod_data;

    public ModDataBean getMod_data() {
        return mod_data;
    }

    public void setMod_data(ModDataBean mod_data) {
        this.mod_data = mod_data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mod_data, flags);
    }

    public DatalistBean() {
    }

    protected DatalistBean(Parcel in) {
        // The class loader lets Parcel rebuild the ModDataBean from its recorded class name.
        this.mod_data = in.readParcelable(ModDataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DatalistBean> CREATOR = new DatalistBeanCreator();
}
