/*
 * Groups an id with optional preview and capture theme beans. parseViewData writes the id under
 * ModDataItem.dataValueMap.id, then lets each present theme add its own keys, so a missing theme
 * adds nothing. Parcelling writes the id first, then each nested bean through writeParcelable. The
 * Parcel constructor reads them back in that same order.
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlivekid.theme.viewdata.ViewData;

public class DataValueMapBean implements Parcelable {
    private String id;
    private PreviewThemeBean preview_theme;
    private CaptureThemeBean capture_theme;

    public void parseViewData(ViewData viewData){
        viewData.addData("ModDataItem.dataValueMap.id",id);
        // These null checks keep an item that has only one theme, or none, from throwing here.
        if (null != preview_theme){
            preview_theme.parseViewData(viewData);
        }
        if (null != capture_theme){
            capture_theme.parseViewData(viewData);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PreviewThemeBean getPreview_theme() {
        return preview_theme;
    }

    public void setPreview_theme(PreviewThemeBean preview_theme) {
        this.preview_theme = preview_theme;
    }

    public CaptureThemeBean getCapture_theme() {
        return capture_theme;
    }

    public void setCapture_theme(CaptureThemeBean capture_theme) {
        this.capture_theme = capture_theme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.preview_theme, flags);
        dest.writeParcelable(this.capture_theme, flags);
    }

    public DataValueMapBean() {
    }

    protected DataValueMapBean(Parcel in) {
        this.id = in.readString();
        // Each nested read passes that bean's class loader so Parcel can resolve the class name it
        // recorded. A theme written as null comes back as null.
        this.preview_theme = in.readParcelable(PreviewThemeBean.class.getClassLoader());
        this.capture_theme = in.readParcelable(CaptureThemeBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DataValueMapBean> CREATOR = new DataValueMapBeanCreator();
}
