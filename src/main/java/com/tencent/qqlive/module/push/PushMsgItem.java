/*
 * Holds one push message and moves it between components as JSON text or through an Android
 * Parcel. PushMsgHandleMgr fills it from a payload. fromJSON and toJSON use the same camelCase
 * keys. writeToParcel and the Parcel constructor must handle fields in the same order.
 */
package com.tencent.qqlive.module.push;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgItem implements Parcelable{
    public String packageName;
    public String title;//通知标题
    public String description;//广播描述
    public String imgUrl;//广播图片链接地址
    public String schemeUrl;//跳转scheme链接地址
    public String reportKey;//上报key
    public String reportParams;//上报参数
    /**
     * Set from the transId argument of PushMsgHandleMgr.handleMsg, separate from msgId, which
     * comes from the payload's msg_id.
     */
    long transId; //msg的id
    public long msgId;//msg的id，业务方定义的
    public int uiType;
    /**
     * Stays 0 unless fromJSON reads a createTime value.
     */
    long createTime = 0;
    /**
     * Holds CMD_SELF or CMD_OTHER for items built by PushMsgHandleMgr; 0 means not set.
     */
    public int cmd = 0;
    public static final int CMD_SELF = 1;
    public static final int CMD_OTHER = 2;

    public PushMsgItem() {
    }

    /**
     * @name  fromJSON
     * @description Json to Bean
     * @param json String 格式的 json
     * @result 成功解析返回 PushMsgItem ，否则返回 null
     */
    public static PushMsgItem fromJSON(String json){
        // Every key is read with a get method, so a missing key or a value of the wrong type
        // throws JSONException and the method returns null; for example text without createTime
        // yields null.
        if(TextUtils.isEmpty(json)){
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            PushMsgItem item = new PushMsgItem();
            item.packageName = jsonObject.getString("packageName");
            item.title = jsonObject.getString("title");
            item.description = jsonObject.getString("description");
            item.imgUrl = jsonObject.getString("imgUrl");
            item.schemeUrl = jsonObject.getString("schemeUrl");
            item.transId = jsonObject.getLong("transId");
            item.msgId = jsonObject.getLong("msgId");
            item.uiType = jsonObject.getInt("uiType");
            item.reportKey = jsonObject.getString("reportKey");
            item.reportParams = jsonObject.getString("reportParams");
            item.cmd = jsonObject.getInt("cmd");
            item.createTime = jsonObject.getLong("createTime");
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @name  toJSON
     * @description  Bean to json
     * @result PushMsgItem 对象转换成 String
     */
    public String toJSON() {
        // A null field is left out of the text, because JSONObject.put with a null value removes
        // the key. Put errors are only printed, and the object built so far is still converted.
        JSONObject object = new JSONObject();
        try {
            object.put("packageName", packageName);
            object.put("title",title);
            object.put("description", description);
            object.put("imgUrl", imgUrl);
            object.put("schemeUrl", schemeUrl);
            object.put("transId", transId);
            object.put("msgId", msgId);
            object.put("uiType", uiType);
            object.put("reportKey", reportKey);
            object.put("reportParams", reportParams);
            object.put("cmd", cmd);
            object.put("createTime", createTime);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }



    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in PushMsgItem(Parcel); a new field has to go at
        // the same position in both.
        dest.writeString(this.packageName);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.imgUrl);
        dest.writeString(this.schemeUrl);
        dest.writeLong(this.transId);
        dest.writeLong(this.msgId);
        dest.writeInt(this.uiType);
        dest.writeString(this.reportKey);
        dest.writeString(this.reportParams);
        dest.writeInt(this.cmd);
    }

    protected PushMsgItem(Parcel in) {
        this.packageName = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.imgUrl = in.readString();
        this.schemeUrl = in.readString();
        this.transId = in.readLong();
        this.msgId = in.readLong();
        this.uiType = in.readInt();
        this.reportKey = in.readString();
        this.reportParams = in.readString();
        this.cmd = in.readInt();
    }

    /**
     * Used by Parcel unmarshalling to rebuild single items and arrays of items.
     */
    public static final Creator<PushMsgItem> CREATOR = new Creator<PushMsgItem>() {
        @Override
        public PushMsgItem createFromParcel(Parcel source) {
            return new PushMsgItem(source);
        }

        @Override
        public PushMsgItem[] newArray(int size) {
            return new PushMsgItem[size];
        }
    };
}
