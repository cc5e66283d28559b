/*
 * Top-level configuration model: refresh settings plus a list of ConfigEntity items, with a lookup
 * map keyed by config id. getConfigEntity builds the map lazily through initConfigList, which
 * filters entries with ConfigUtil.isConfigAvailable and keeps the highest build for each id.
 * isAvailable also requires the id "qqlivekid". Both the list and the built map are carried
 * through Parcel, the map as a Serializable.
 */
package com.tencent.qqlivekid.config.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.config.utils.ConfigUtil;
import com.tencent.qqlivekid.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 最外层的解析对象
 */
public class QQLivekidConfigModel extends MBaseModel{

    private int refresh_interval;//拉取协议间隔
    private String refresh_default_url;//拉取协议的地址
    private String refresh_package_dir;//拉取的包的文件的相对目录
    private String launch_waiting_tip;//拉取协议等待时间的提示信息
    private String launch_waiting_time;//拉取协议最长等待时间
    private List<ConfigEntity> config;
    /**
     * Derived from config; it starts empty and is filled by initConfigList.
     */
    private HashMap<String,ConfigEntity> configEntityHashMap = new HashMap<>();

    public QQLivekidConfigModel(){ }

    public List<ConfigEntity> getConfig() {
        return config;
    }

    /**
     * Builds the map on first use, then looks the key up; returns null for unknown ids, for ids
     * whose entries were all filtered out, and when config is null.
     */
    public ConfigEntity getConfigEntity(String key){
        initConfigList();
        if (null != configEntityHashMap){
            return configEntityHashMap.get(key);
        }
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getLaunch_waiting_time() {
        return launch_waiting_time;
    }

    public String getLaunch_waiting_tip() {
        return launch_waiting_tip;
    }

    public String getRefresh_default_url() {
        return refresh_default_url;
    }

    public int getRefresh_interval() {
        return refresh_interval;
    }

    public String getRefresh_package_dir() {
        return refresh_package_dir;
    }

    /**
     * Runs only when config is set and the map is still empty. Once any entry is stored, a later
     * setConfig does not change what getConfigEntity returns; if no entry passes the filter, the
     * scan repeats on every call.
     */
    public void initConfigList(){//把config list转化为hashmap
        if (null == config){
            return;
        }

        if (!Utils.isEmpty(configEntityHashMap)){
            return;
        }

        configEntityHashMap = new HashMap<>();
        ConfigEntity lastConfigEntity = null;
        for (ConfigEntity item : config) {
            if (ConfigUtil.isConfigAvailable(item)){
                lastConfigEntity = configEntityHashMap.get(item.getConfig_id());
                if (lastConfigEntity == null){
                    configEntityHashMap.put(item.getConfig_id(), item);
                    continue;
                }
                // Only a strictly greater build replaces the stored entry, so among equal builds
                // the earliest in the list stays: builds 3, 5, 5 for one id keep the first entry
                // with build 5.
                if (item.getBuild() > lastConfigEntity.getBuild()){ //有配置重复，build大的生效
                    configEntityHashMap.put(item.getConfig_id(), item);
                }
            }

        }

    }
    @Override
    public boolean isAvailable(){
        // Requires both the superclass check and an id exactly equal to "qqlivekid".
        return super.isAvailable() && TextUtils.equals(id,"qqlivekid");
    }
    public void setConfig(List<ConfigEntity> config) {
        this.config = config;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public void setLaunch_waiting_time(String launch_waiting_time) {
        this.launch_waiting_time = launch_waiting_time;
    }

    public void setLaunch_waiting_tip(String launch_waiting_tip) {
        this.launch_waiting_tip = launch_waiting_tip;
    }

    public void setRefresh_default_url(String refresh_default_url) {
        this.refresh_default_url = refresh_default_url;
    }

    public void setRefresh_interval(int refresh_interval) {
        this.refresh_interval = refresh_interval;
    }

    public void setRefresh_package_dir(String refresh_package_dir) {
        this.refresh_package_dir = refresh_package_dir;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.refresh_interval);
        dest.writeString(this.refresh_default_url);
        dest.writeString(this.refresh_package_dir);
        dest.writeString(this.launch_waiting_tip);
        dest.writeString(this.launch_waiting_time);
        // The map follows the list and must be read back in this position; the Parcel constructor
        // restores it directly instead of rebuilding it from config.
        dest.writeTypedList(this.config);
        dest.writeSerializable(this.configEntityHashMap);
    }

    protected QQLivekidConfigModel(Parcel in) {
        super(in);
        this.refresh_interval = in.readInt();
        this.refresh_default_url = in.readString();
        this.refresh_package_dir = in.readString();
        this.launch_waiting_tip = in.readString();
        this.launch_waiting_time = in.readString();
        this.config = in.createTypedArrayList(ConfigEntity.CREATOR);
        this.configEntityHashMap = (HashMap<String, ConfigEntity>) in.readSerializable();
    }

    public static final Creator<QQLivekidConfigModel> CREATOR = new Creator<QQLivekidConfigModel>() {
        @Override
        public QQLivekidConfigModel createFromParcel(Parcel source) {
            return new QQLivekidConfigModel(source);
        }

        @Override
        public QQLivekidConfigModel[] newArray(int size) {
            return new QQLivekidConfigModel[size];
        }
    };
}
