/*
 * Describes a template with type, channel and extra-info strings plus a list of
 * SubsData.DatalistBean entries. The @SerializedName annotations map Gson's hyphenated JSON keys,
 * such as channel-type, onto these fields, because hyphens are not legal in Java names. For IPC
 * the four strings are written in order, followed by the list, and the Parcel constructor reads
 * them back the same way.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TemplateData implements Parcelable {
    private String type;
    @SerializedName("channel-type")
    private String channeltype;
    @SerializedName("channel-id")
    private String channelid;
    @SerializedName("ext-info")
    private String extinfo;

    /**
     * The elements are SubsData.DatalistBean, a nested type, which is a different class from the
     * DatalistBean in this package.
     */
    @SerializedName("data-list")
    private List<SubsData.DatalistBean> datalist;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getExtinfo() {
        return extinfo;
    }

    public void setExtinfo(String extinfo) {
        this.extinfo = extinfo;
    }

    public List<SubsData.DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<SubsData.DatalistBean> datalist) {
        this.datalist = datalist;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.channeltype);
        dest.writeString(this.channelid);
        dest.writeString(this.extinfo);
        // writeList writes each element through Parcel.writeValue, so every element must be a type
        // that Parcel can write.
        dest.writeList(this.datalist);
    }

    public TemplateData() {
    }

    protected TemplateData(Parcel in) {
        this.type = in.readString();
        this.channeltype = in.readString();
        this.channelid = in.readString();
        this.extinfo = in.readString();
        // A fresh list is created first because readList appends into the list it is given. As a
        // result, the field is never null after this constructor runs.
        this.datalist = new ArrayList<SubsData.DatalistBean>();
        in.readList(this.datalist, SubsData.DatalistBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<TemplateData> CREATOR = new TemplateDataCreator();
}
