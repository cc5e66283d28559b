/*
 * Turns one JSON object into a config holder with scalar strings, a list of Mods, a per-mod-type
 * limit table and a list of nested data beans, and lets the whole tree cross process or component
 * boundaries as a Parcelable. The constructor reads the scalar fields, "mods" and
 * "mod-data-settings" by hand, but hands each "data-list" element to Gson, so the nested beans'
 * field names must match the JSON keys exactly. Every nested bean writes and reads its Parcel
 * fields in one fixed order that its Parcel constructor repeats. Consumers turn beans into
 * ViewData through a parseViewData chain that starts at DataItemListBean and flattens each level
 * under a dotted key such as "ModDataItem.dataValueMap.id".
 */
package com.tencent.qqlivekid.theme.view.modlist.subsdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fields stay null when the source JSON is null or lacks an array, so callers must null-check
 * mods, modDataNumberMap and the data list.
 */
public class SubsData implements Parcelable {

    public String type;
    @SerializedName("channel-type")
    public String channeltype;
    @SerializedName("channel-id")
    public String channelid;
    @SerializedName("ext-info")
    public String extinfo;
    @SerializedName("no-cache")
    public String nocache;
    /**
     * Filled only from object entries of the "mods" array, in array order; null when that array is
     * absent.
     */
    public List<Mods> mods;
    /**
     * Maps a mod type to its raw "cells-data-max" string; kept as text and parsed on demand by
     * getModDataNumber.
     */
    public HashMap<String, String> modDataNumberMap;
    /**
     * Private, unlike the other fields, and reached through getDatalist and setDatalist.
     */
    @SerializedName("data-list")
    private List<DatalistBean> datalist;

    /**
     * A null argument leaves every field null instead of throwing; otherwise each section is
     * parsed independently, so a missing array affects only its own field.
     */
    public SubsData(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optString yields an empty string, not null, for a missing key, so these five strings
            // are non-null whenever jsonObject was non-null.
            type = jsonObject.optString("type");
            channeltype = jsonObject.optString("channel-type");
            channelid = jsonObject.optString("channel-id");
            extinfo = jsonObject.optString("ext-info");
            nocache = jsonObject.optString("no-cache");
            JSONArray modsArray = jsonObject.optJSONArray("mods");
            // Without a "mods" array the list is not created at all, which differs from an empty
            // array giving an empty list.
            if (modsArray != null) {
                mods = new ArrayList<>();
                for (int i = 0; i < modsArray.length(); i++) {
                    JSONObject obj = modsArray.optJSONObject(i);
                    // Entries that are not JSON objects (numbers, strings, nulls) are skipped
                    // silently, so mods can be shorter than the source array.
                    if (obj != null) {
                        Mods mod = new Mods(obj);
                        mods.add(mod);
                    }
                }
            }
            // Each entry pairs a "modType" with its "cells-data-max" limit.
            JSONArray modDataArray = jsonObject.optJSONArray("mod-data-settings");
            if (modDataArray != null) {
                modDataNumberMap = new HashMap<>();
                for (int i = 0; i < modDataArray.length(); i++) {
                    JSONObject obj = modDataArray.optJSONObject(i);
                    if (obj != null) {
                        String modType = obj.optString("modType");
                        String number = obj.optString("cells-data-max");
                        // A repeated modType overwrites the earlier value, so the last entry wins;
                        // an entry without "modType" is stored under the empty-string key.
                        modDataNumberMap.put(modType, number);
                    }
                }
            }

            // Each element is re-serialized with toString and decoded by Gson, so nested keys like
            // "ModData", "dataItemList" or "preview_theme" must match the bean field names
            // exactly.
            JSONArray dataListArray = jsonObject.optJSONArray("data-list");
            if (dataListArray != null) {
                if (datalist == null) {
                    datalist = new ArrayList<>();
                }
                for (int i = 0; i < dataListArray.length(); i++) {
                    JSONObject obj = dataListArray.optJSONObject(i);
                    if (obj != null) {
                        // A new Gson instance is made per element; a malformed element makes
                        // fromJson throw, and nothing here catches that.
                        DatalistBean bean = new Gson().fromJson(obj.toString(), DatalistBean.class);
                        datalist.add(bean);
                    }
                }
            }
        }
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    // Returns the configured "cells-data-max" for the mod type, or -1 when missing or not numeric.
    public int getModDataNumber(String modType) {
        int result = -1;
        // With no settings table or an empty modType the method skips the lookup and returns -1.
        if (modDataNumberMap != null && !TextUtils.isEmpty(modType)) {
            String value = modDataNumberMap.get(modType);
            // isDigitsOnly rejects signs and separators, so "12" gives 12 while "-3" or "1.5" give
            // -1 without ever reaching parseInt.
            if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                // Digit strings that still fail, such as "99999999999" which overflows int, throw
                // NumberFormatException here; it is caught and result stays -1.
                try {
                    result = Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }


    /**
     * No file descriptors are written, so the content flags are zero; the nested beans return zero
     * for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeTypedList writes a count followed by each Mods element, so Mods must itself be
        // Parcelable; a null list is written as a negative count.
        dest.writeTypedList(this.mods);
        // The HashMap goes in through Java serialization, which is slower than writeMap but keeps
        // the concrete HashMap type for the cast on the read side.
        dest.writeSerializable(this.modDataNumberMap);
        dest.writeString(this.channeltype);
        dest.writeString(this.channelid);
        dest.writeString(this.extinfo);
        dest.writeString(this.nocache);
        // writeList writes each DatalistBean through writeValue, which records its class name so
        // readList can rebuild it with the supplied class loader.
        dest.writeList(this.datalist);
    }

    /**
     * Mirrors writeToParcel field for field; protected so outside code goes through CREATOR.
     */
    protected SubsData(Parcel in) {
        this.type = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null mods survives
        // the round trip as null.
        this.mods = in.createTypedArrayList(Mods.CREATOR);
        // Unchecked cast; it holds because writeToParcel always stores a HashMap<String, String>
        // or null in this slot.
        this.modDataNumberMap = (HashMap<String, String>) in.readSerializable();
        this.channeltype = in.readString();
        this.channelid = in.readString();
        this.extinfo = in.readString();
        this.nocache = in.readString();
        // The list is created before readList fills it, so after unparceling datalist is never
        // null, and a datalist that was null on the sending side arrives as an empty list.
        this.datalist = new ArrayList<DatalistBean>();
        in.readList(this.datalist, DatalistBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; the framework finds it by this exact name and uses it
     * to rebuild SubsData and arrays of it.
     */
    public static final Creator<SubsData> CREATOR = new Creator<SubsData>() {
        @Override
        public SubsData createFromParcel(Parcel source) {
            return new SubsData(source);
        }

        @Override
        public SubsData[] newArray(int size) {
            return new SubsData[size];
        }
    };

    /**
     * One element of "data-list", wrapping a single ModDataBean under the JSON key "ModData".
     */
    public static class DatalistBean implements Parcelable {

        private ModDataBean ModData;

        public ModDataBean getModData() {
            return ModData;
        }

        public void setModData(ModDataBean ModData) {
            this.ModData = ModData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name before the content, so a null ModData is
            // written and read back as null.
            dest.writeParcelable(this.ModData, flags);
        }

        public DatalistBean() {
        }

        protected DatalistBean(Parcel in) {
            this.ModData = in.readParcelable(ModDataBean.class.getClassLoader());
        }

        public static final Creator<DatalistBean> CREATOR = new Creator<DatalistBean>() {
            @Override
            public DatalistBean createFromParcel(Parcel source) {
                return new DatalistBean(source);
            }

            @Override
            public DatalistBean[] newArray(int size) {
                return new DatalistBean[size];
            }
        };

        /**
         * Holds one module's title, "more" title, action, identifying ModId and its items;
         * getViewData and getViewDataMap turn the items into ViewData for display.
         */
        public static class ModDataBean implements Parcelable {

            private String title;
            private String moreTitle;
            private String action;
            private ModIdBean ModId;
            private List<DataItemListBean> dataItemList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMoreTitle() {
                return moreTitle;
            }

            public void setMoreTitle(String moreTitle) {
                this.moreTitle = moreTitle;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public ModIdBean getModId() {
                return ModId;
            }

            public void setModId(ModIdBean ModId) {
                this.ModId = ModId;
            }

            public List<DataItemListBean> getDataItemList() {
                return dataItemList;
            }

            public void setDataItemList(List<DataItemListBean> dataItemList) {
                this.dataItemList = dataItemList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.action);
                dest.writeParcelable(this.ModId, flags);
                dest.writeString(this.moreTitle);
                // Typed list so DataItemListBean.CREATOR can rebuild elements without per-element
                // class names.
                dest.writeTypedList(this.dataItemList);
            }

            public ModDataBean() {
            }

            protected ModDataBean(Parcel in) {
                this.title = in.readString();
                this.action = in.readString();
                this.ModId = in.readParcelable(ModIdBean.class.getClassLoader());
                this.moreTitle = in.readString();
                this.dataItemList = in.createTypedArrayList(DataItemListBean.CREATOR);
            }

            public static final Creator<ModDataBean> CREATOR = new Creator<ModDataBean>() {
                @Override
                public ModDataBean createFromParcel(Parcel source) {
                    return new ModDataBean(source);
                }

                @Override
                public ModDataBean[] newArray(int size) {
                    return new ModDataBean[size];
                }
            };

            /**
             * Returns one ViewData per item in list order, null when there is no item list, and an
             * empty list when the item list is empty; each call builds fresh ViewData objects.
             */
            public List<ViewData> getViewData() {
                if (dataItemList != null) {
                    List<ViewData> list = new ArrayList<>();
                    for (DataItemListBean dataItemListBean : dataItemList) {
                        ViewData viewData = new ViewData();
                        // Each item fills its own ViewData through the parseViewData chain, so
                        // keys from different items never mix.
                        dataItemListBean.parseViewData(viewData);
                        list.add(viewData);
                    }
                    return list;
                }
                return null;
            }

            /**
             * Like getViewData but keyed by the item's "ModDataItem.dataValueMap.id" value, so
             * items sharing an id collapse into one entry, the later item replacing the earlier.
             */
            public HashMap<String, ViewData> getViewDataMap() {
                if (dataItemList != null) {
                    HashMap<String, ViewData> list = new HashMap<>();
                    for (DataItemListBean dataItemListBean : dataItemList) {
                        ViewData viewData = new ViewData();
                        dataItemListBean.parseViewData(viewData);
                        // The key is read back from the ViewData that parseViewData just filled,
                        // so items without a dataValueMap are keyed by whatever getValueByKey
                        // returns for a key that was never added.
                        list.put(viewData.getValueByKey("ModDataItem.dataValueMap.id"), viewData);
                    }
                    return list;
                }
                return null;
            }

            /**
             * Identifies a module by id, number and modType, with an ExtInfoBean for extra
             * settings.
             */
            public static class ModIdBean implements Parcelable {

                private String id;
                private String number;
                private String modType;
                private ExtInfoBean extInfo;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getModType() {
                    return modType;
                }

                public void setModType(String modType) {
                    this.modType = modType;
                }

                public ExtInfoBean getExtInfo() {
                    return extInfo;
                }

                public void setExtInfo(ExtInfoBean extInfo) {
                    this.extInfo = extInfo;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.modType);
                    dest.writeString(this.number);
                    dest.writeParcelable(this.extInfo, flags);
                }

                /**
                 * Declares no fields, so JSON content under "extInfo" is dropped by Gson and
                 * nothing is parceled beyond the class name writeParcelable adds.
                 */
                public static class ExtInfoBean implements Parcelable {

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }

                    public ExtInfoBean() {
                    }

                    protected ExtInfoBean(Parcel in) {
                    }

                    public static final Creator<ExtInfoBean> CREATOR = new Creator<ExtInfoBean>() {
                        @Override
                        public ExtInfoBean createFromParcel(Parcel source) {
                            return new ExtInfoBean(source);
                        }

                        @Override
                        public ExtInfoBean[] newArray(int size) {
                            return new ExtInfoBean[size];
                        }
                    };
                }

                public ModIdBean() {
                }

                protected ModIdBean(Parcel in) {
                    this.id = in.readString();
                    this.modType = in.readString();
                    this.number = in.readString();
                    this.extInfo = in.readParcelable(ExtInfoBean.class.getClassLoader());
                }

                public static final Creator<ModIdBean> CREATOR = new Creator<ModIdBean>() {
                    @Override
                    public ModIdBean createFromParcel(Parcel source) {
                        return new ModIdBean(source);
                    }

                    @Override
                    public ModIdBean[] newArray(int size) {
                        return new ModIdBean[size];
                    }
                };
            }

            /**
             * One entry of a module's item list: an open mode string plus the ModDataItem with the
             * item's real content.
             */
            public static class DataItemListBean implements Parcelable {

                private String openMode;
                private ModDataItemBean ModDataItem;

                public String getOpenMode() {
                    return openMode;
                }

                public void setOpenMode(String openMode) {
                    this.openMode = openMode;
                }

                public ModDataItemBean getModDataItem() {
                    return ModDataItem;
                }

                public void setModDataItem(ModDataItemBean ModDataItem) {
                    this.ModDataItem = ModDataItem;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(this.ModDataItem, flags);
                    dest.writeString(this.openMode);
                }

                public DataItemListBean() {
                }

                protected DataItemListBean(Parcel in) {
                    this.ModDataItem = in.readParcelable(ModDataItemBean.class.getClassLoader());
                    this.openMode = in.readString();
                }

                public static final Creator<DataItemListBean> CREATOR = new Creator<DataItemListBean>() {
                    @Override
                    public DataItemListBean createFromParcel(Parcel source) {
                        return new DataItemListBean(source);
                    }

                    @Override
                    public DataItemListBean[] newArray(int size) {
                        return new DataItemListBean[size];
                    }
                };

                /**
                 * Entry point of the flattening chain: adds "openmode" first, then lets the nested
                 * beans add their dotted keys into the same ViewData; a missing ModDataItem leaves
                 * only the open mode.
                 */
                public void parseViewData(ViewData parent) {
                    parent.addData("openmode", openMode);
                    if (ModDataItem != null) {
                        ModDataItem.parseViewData(parent);
                    }
                }

                /**
                 * Content of one item: a category, a value map carrying the id and theme
                 * resources, and a key bean describing how the item is addressed.
                 */
                public static class ModDataItemBean implements Parcelable {

                    private DataValueMapBean dataValueMap;
                    private DataItemKeyBean dataItemKey;
                    private String category;

                    public DataValueMapBean getDataValueMap() {
                        return dataValueMap;
                    }

                    public void setDataValueMap(DataValueMapBean dataValueMap) {
                        this.dataValueMap = dataValueMap;
                    }

                    public DataItemKeyBean getDataItemKey() {
                        return dataItemKey;
                    }

                    public void setDataItemKey(DataItemKeyBean dataItemKey) {
                        this.dataItemKey = dataItemKey;
                    }

                    public String getCategory() {
                        return category;
                    }

                    public void setCategory(String category) {
                        this.category = category;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.category);
                        dest.writeParcelable(this.dataValueMap, flags);
                        dest.writeParcelable(this.dataItemKey, flags);
                    }

                    public ModDataItemBean() {
                    }

                    protected ModDataItemBean(Parcel in) {
                        this.category = in.readString();
                        this.dataValueMap = in.readParcelable(DataValueMapBean.class.getClassLoader());
                        this.dataItemKey = in.readParcelable(DataItemKeyBean.class.getClassLoader());
                    }

                    public static final Creator<ModDataItemBean> CREATOR = new Creator<ModDataItemBean>() {
                        @Override
                        public ModDataItemBean createFromParcel(Parcel source) {
                            return new ModDataItemBean(source);
                        }

                        @Override
                        public ModDataItemBean[] newArray(int size) {
                            return new ModDataItemBean[size];
                        }
                    };

                    /**
                     * Category is always added, even when null; the two nested beans add their
                     * keys only when present, so consumers cannot assume every dotted key exists.
                     */
                    public void parseViewData(ViewData parent) {
                        parent.addData("ModDataItem.category", category);
                        if (dataValueMap != null) {
                            dataValueMap.parseViewData(parent);
                        }
                        if (dataItemKey != null) {
                            dataItemKey.parseViewData(parent);
                        }
                    }

                    /**
                     * Carries the item id that getViewDataMap keys on, plus optional preview and
                     * capture theme resources.
                     */
                    public static class DataValueMapBean implements Parcelable {

                        private String id;
                        private PreviewThemeBean preview_theme;
                        private CaptureThemeBean capture_theme;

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
                            this.preview_theme = in.readParcelable(PreviewThemeBean.class.getClassLoader());
                            this.capture_theme = in.readParcelable(CaptureThemeBean.class.getClassLoader());
                        }

                        public static final Creator<DataValueMapBean> CREATOR = new Creator<DataValueMapBean>() {
                            @Override
                            public DataValueMapBean createFromParcel(Parcel source) {
                                return new DataValueMapBean(source);
                            }

                            @Override
                            public DataValueMapBean[] newArray(int size) {
                                return new DataValueMapBean[size];
                            }
                        };

                        /**
                         * Adds the id under the key getViewDataMap reads back, then the keys of
                         * whichever theme beans are present.
                         */
                        public void parseViewData(ViewData parent) {
                            parent.addData("ModDataItem.dataValueMap.id", id);
                            if (preview_theme != null) {
                                preview_theme.parseViewData(parent);
                            }
                            if (capture_theme != null) {
                                capture_theme.parseViewData(parent);
                            }
                        }

                        /**
                         * Resource description of the preview theme; field names with underscores
                         * match the JSON keys Gson reads.
                         */
                        public static class PreviewThemeBean implements Parcelable {
                            private String title;
                            private String res_name;
                            private String res_ver;
                            private String json_file_name;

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

                            public PreviewThemeBean() {
                            }

                            protected PreviewThemeBean(Parcel in) {
                                this.title = in.readString();
                                this.res_name = in.readString();
                                this.res_ver = in.readString();
                                this.json_file_name = in.readString();
                            }

                            public static final Creator<PreviewThemeBean> CREATOR = new Creator<PreviewThemeBean>() {
                                @Override
                                public PreviewThemeBean createFromParcel(Parcel source) {
                                    return new PreviewThemeBean(source);
                                }

                                @Override
                                public PreviewThemeBean[] newArray(int size) {
                                    return new PreviewThemeBean[size];
                                }
                            };

                            /**
                             * Each field lands under the "ModDataItem.dataValueMap.preview_theme."
                             * prefix, so a preview title ends up at
                             * "ModDataItem.dataValueMap.preview_theme.title".
                             */
                            public void parseViewData(ViewData parent) {
                                parent.addData("ModDataItem.dataValueMap.preview_theme.title", title);
                                parent.addData("ModDataItem.dataValueMap.preview_theme.res_name", res_name);
                                parent.addData("ModDataItem.dataValueMap.preview_theme.res_ver", res_ver);
                                parent.addData("ModDataItem.dataValueMap.preview_theme.json_file_name", json_file_name);
                            }
                        }

                        /**
                         * Same shape as PreviewThemeBean but a separate type, so its values get
                         * their own key prefix and never overwrite the preview ones.
                         */
                        public static class CaptureThemeBean implements Parcelable {
                            private String title;
                            private String res_name;
                            private String res_ver;
                            private String json_file_name;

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

                            protected CaptureThemeBean(Parcel in) {
                                this.title = in.readString();
                                this.res_name = in.readString();
                                this.res_ver = in.readString();
                                this.json_file_name = in.readString();
                            }

                            public static final Creator<CaptureThemeBean> CREATOR = new Creator<CaptureThemeBean>() {
                                @Override
                                public CaptureThemeBean createFromParcel(Parcel source) {
                                    return new CaptureThemeBean(source);
                                }

                                @Override
                                public CaptureThemeBean[] newArray(int size) {
                                    return new CaptureThemeBean[size];
                                }
                            };

                            /**
                             * Uses the "capture_theme" prefix; with both themes present one
                             * ViewData holds eight theme keys, four per theme.
                             */
                            public void parseViewData(ViewData parent) {
                                parent.addData("ModDataItem.dataValueMap.capture_theme.title", title);
                                parent.addData("ModDataItem.dataValueMap.capture_theme.res_name", res_name);
                                parent.addData("ModDataItem.dataValueMap.capture_theme.res_ver", res_ver);
                                parent.addData("ModDataItem.dataValueMap.capture_theme.json_file_name", json_file_name);
                            }
                        }
                    }

                    /**
                     * Describes how an item is addressed: an item type plus a main key and a sub
                     * key.
                     */
                    public static class DataItemKeyBean implements Parcelable {

                        private String dataItemType;
                        private String mainkey;
                        private String subkey;

                        public String getDataItemType() {
                            return dataItemType;
                        }

                        public void setDataItemType(String dataItemType) {
                            this.dataItemType = dataItemType;
                        }

                        public String getMainkey() {
                            return mainkey;
                        }

                        public void setMainkey(String mainkey) {
                            this.mainkey = mainkey;
                        }

                        public String getSubkey() {
                            return subkey;
                        }

                        public void setSubkey(String subkey) {
                            this.subkey = subkey;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.dataItemType);
                            dest.writeString(this.mainkey);
                            dest.writeString(this.subkey);
                        }

                        public DataItemKeyBean() {
                        }

                        protected DataItemKeyBean(Parcel in) {
                            this.dataItemType = in.readString();
                            this.mainkey = in.readString();
                            this.subkey = in.readString();
                        }

                        public static final Creator<DataItemKeyBean> CREATOR = new Creator<DataItemKeyBean>() {
                            @Override
                            public DataItemKeyBean createFromParcel(Parcel source) {
                                return new DataItemKeyBean(source);
                            }

                            @Override
                            public DataItemKeyBean[] newArray(int size) {
                                return new DataItemKeyBean[size];
                            }
                        };

                        /**
                         * Adds all three keys even when values are null, as the last step of the
                         * flattening chain started in DataItemListBean.parseViewData.
                         */
                        public void parseViewData(ViewData parent) {
                            parent.addData("ModDataItem.dataItemKey.dataItemType", dataItemType);
                            parent.addData("ModDataItem.dataItemKey.mainkey", mainkey);
                            parent.addData("ModDataItem.dataItemKey.subkey", subkey);
                        }
                    }
                }
            }
        }
    }

}
