/*
 * Configuration item combining a category, a string map of attribute values and a key object.
 * getAction builds a jump link from the "action" value, and getDataValue looks up the map without
 * failing when it is null.
 */
package com.tencent.qqlivekid.config.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 配置Item
 *
 * @see DataValueMap
 * @see DataItemKey
 */
public class ModDataItem implements Parcelable {

    private String category;//配置分类
    private DataValueMap dataValueMap;//配置属性列表
    private DataItemKey dataItemKey;//主键和副键


    public ModDataItem(){
    }

    /**
     * Returns null when the item has no map or no "action" entry. A value that already starts with
     * either recognised link prefix is returned as is. Any other value, for example "a=1", gets
     * the JumpAction prefix and "?" put in front of it.
     */
    public String getAction() {
        String action = getDataValue("action");
        if (action != null && !action.startsWith("qqlivekid://v.qq.com/JumpAction")
                && !action.startsWith("txchild://v.qq.com/")){
            action = "qqlivekid://v.qq.com/JumpAction?"+action;
        }
        return action;
    }

    public String getCategory() {
        return category;
    }

    public DataItemKey getDataItemKey() {
        return dataItemKey;
    }

    public String getDataValue(String key){
        if (dataValueMap != null) {
            return dataValueMap.get(key);
        }
        return null;
    }

    public DataValueMap getDataValueMap(){
        return dataValueMap;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDataItemKey(DataItemKey dataItemKey) {
        this.dataItemKey = dataItemKey;
    }

    public void setDataValueMap(DataValueMap dataValueMap) {
        this.dataValueMap = dataValueMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        // The map goes through Java serialization, which works because it extends HashMap. The
        // Parcel constructor casts it back to DataValueMap.
        dest.writeSerializable(dataValueMap);
        dest.writeParcelable(dataItemKey, flags);
    }

    protected ModDataItem(Parcel in) {
        category = in.readString();
        dataValueMap = (DataValueMap) in.readSerializable();
        // DataItemKey's class loader lets readParcelable find its CREATOR, and a null key written
        // by writeParcelable reads back as null.
        dataItemKey = in.readParcelable(DataItemKey.class.getClassLoader());
    }

    public static final Creator<ModDataItem> CREATOR = new Creator<ModDataItem>() {
        @Override
        public ModDataItem createFromParcel(Parcel in) {
            return new ModDataItem(in);
        }

        @Override
        public ModDataItem[] newArray(int size) {
            return new ModDataItem[size];
        }
    };
}
