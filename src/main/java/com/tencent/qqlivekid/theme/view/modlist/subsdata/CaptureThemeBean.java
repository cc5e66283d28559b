/*
 * Holds four text fields describing a capture theme. parseViewData copies each one into a ViewData
 * under keys prefixed ModDataItem.dataValueMap.capture_theme. The Parcelable methods flatten the
 * fields into a Parcel and rebuild them from it, in the fixed order title, res_name, res_ver,
 * json_file_name. Android finds the rebuild entry point through CREATOR, which
 * CaptureThemeBeanCreator supplies.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class CaptureThemeBean implements Parcelable {
    private String title;
    private String res_name;
    private String res_ver;
    private String json_file_name;

    /**
     * DataValueMapBean.parseViewData calls this after its own null check on capture_theme. Each
     * field is passed unchanged, so an unset field reaches addData as null.
     */
    public void parseViewData(ViewData viewData){
        viewData.addData("ModDataItem.dataValueMap.capture_theme.title",title);
        viewData.addData("ModDataItem.dataValueMap.capture_theme.res_name",res_name);
        viewData.addData("ModDataItem.dataValueMap.capture_theme.res_ver",res_ver);
        viewData.addData("ModDataItem.dataValueMap.capture_theme.json_file_name",json_file_name);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRes_name() {
        return res_name;
    }

    public void setRes_name(String res_name) {
        this.res_name = res_name;
    }

    public String getRes_ver() {
        return res_ver;
    }

    public void setRes_ver(String res_ver) {
        this.res_ver = res_ver;
    }

    public String getJson_file_name() {
        return json_file_name;
    }

    public void setJson_file_name(String json_file_name) {
        this.json_file_name = json_file_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.res_name);
        dest.writeString(this.res_ver);
        dest.writeString(this.json_file_name);
    }

    public CaptureThemeBean() {
    }

    /**
     * Reads must follow the exact order that writeToParcel used, because Parcel strings carry no
     * field names. Adding or moving a field in only one of the two methods shifts every later
     * value.
     */
    protected CaptureThemeBean(Parcel in) {
        this.title = in.readString();
        this.res_name = in.readString();
        this.res_ver = in.readString();
        this.json_file_name = in.readString();
    }

    public static final Parcelable.Creator<CaptureThemeBean> CREATOR = new CaptureThemeBeanCreator();
}
