/*
 * Builds a pager-view node from theme JSON with the same flow as the list node. Once the parent
 * constructor has filled subData, parseModList gathers its "dynamic" entries into one ModList, and
 * parseVirtualLayout turns each nested "sub" into a VirtualLayout with a CellList. Here subs-data
 * is mapped by Gson onto a TemplateData object and stored with setTemplateData. Insets and the
 * last dynamic cell layout's direction, line count and grid size land in public string fields, and
 * the Parcel reads mirror the order of writeToParcel after the parent's data.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.list.CellList;
import com.tencent.qqlivekid.theme.view.list.ModList;
import com.tencent.qqlivekid.theme.view.list.VirtualLayout;
import com.tencent.qqlivekid.theme.view.modlist.subsdata.TemplateData;
import com.tencent.qqlivekid.theme.viewmodel.CellsFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PagerViewNode extends ListNode implements Parcelable {

    /**
     * One ModList collects every "dynamic" entry; it stays null when subData holds none.
     */
    public ModList mModList;
    public String mDirection;
    /**
     * Padding parts from accepted contentinsets strings, split in top:left:bottom:right order; a
     * later accepted string replaces earlier values.
     */
    public String mPaddingTop;
    public String mPaddingLeft;
    public String mPaddingRight;
    public String mPaddingBottom;


    /**
     * Insets of the mod-level layout, in the same four-part format as the padding.
     */
    public String mModTop;
    public String mModLeft;
    public String mModRight;
    public String mModBottom;

    /**
     * Line count of the last dynamic cell layout parsed; mCellItem holds that layout.
     */
    public String mColumns;
    public CellLayout mCellItem;

    /**
     * Grid width and height of that cell layout, assigned by parseCellLayout(String, String).
     */
    public String mPagerWidth;
    public String mPagerHeight;

    public PagerViewNode(JSONObject jsonObject) {
        super(jsonObject);
        // Depends on the parent constructor having already filled subData.
        parseModList(subData);
    }

    protected void parseModList(ArrayList<JSONObject> datas) {
        if (datas == null) {
            return;
        }

        for (int i = 0; i < datas.size(); ++i) {
            JSONObject json = datas.get(i);
            String type = json.optString("type");
            // Non-dynamic entries are ignored. Repeated dynamic entries share one ModList:
            // template data, layout and filter are replaced each time, but every sub is added.
            if (TextUtils.equals(type, "dynamic")) {
                if (mModList == null) {
                    mModList = new ModList();
                }
                // A missing subs-data object gives null, which is still passed to setTemplateData.
                TemplateData subsData = parseSubsData(json.optJSONObject("subs-data"));
                mModList.setTemplateData(subsData);
                CellLayout modLayout = parseCellLayout(json.optJSONObject("layout"));
                if (modLayout != null) {
                    // For example, contentinsets "4:12:4:12" gives mod top 4, left 12, bottom 4
                    // and right 12.
                    parseModPadding(modLayout.contentinsets);
                }
                mModList.setLayout(modLayout);
                CellsFilter subsFilter = parseSubsFilter(json.optJSONObject("subs-filter"));
                mModList.setSubsFilter(subsFilter);

                JSONArray subArray = json.optJSONArray("sub");
                if (subArray != null) {
                    for (int j = 0; j < subArray.length(); j++) {
                        JSONObject subObject = subArray.optJSONObject(j);
                        VirtualLayout subVirtualLayout = parseVirtualLayout(subObject);
                        mModList.addSub(subVirtualLayout);
                    }
                }

            }
        }
    }

    protected VirtualLayout parseVirtualLayout(JSONObject json) {
        VirtualLayout virtualLayout = new VirtualLayout();
        // Null input returns null before any field is read, and parseModList still adds that null
        // to the ModList.
        if (json == null) {
            return null;
        }
        virtualLayout.setmID(json.optString("id"));
        CellLayout virtualCellLayout = parseCellLayout(json.optJSONObject("layout"));
        if (virtualCellLayout != null) {
            // The outer layout's insets set padding first; the cell insets further down apply only
            // while both left and right padding are still empty.
            parsePadding(virtualCellLayout.contentinsets);
        }
        JSONArray sub = json.optJSONArray("sub");
        if (sub != null) {
            for (int i = 0; i < sub.length(); i++) {
                JSONObject subObject = sub.optJSONObject(i);
                // Non-dynamic children and null children produce no CellList.
                if (subObject != null && TextUtils.equals(subObject.optString("type"), "dynamic")) {
                    CellList cellList = new CellList();
                    cellList.setmSubData(subObject.optJSONArray("sub"));
                    CellsFilter subsFilter = parseSubsFilter(subObject.optJSONObject("subs-filter"));
                    cellList.setmSubsFilter(subsFilter);
                    CellLayout layout = parseCellLayout(subObject.optJSONObject("layout"));
                    cellList.setmCellLayout(layout);
                    if (layout != null) {
                        // Every dynamic child that has a layout overwrites the pager size,
                        // direction, columns and mCellItem, so values from the final one remain.
                        parseCellLayout(layout.gridwidth, layout.gridheight);
                        mDirection = layout.direction;
                        mColumns = layout.linecount;
                        mCellItem = layout;
                        if (TextUtils.isEmpty(mPaddingLeft) && TextUtils.isEmpty(mPaddingRight)) {
                            parsePadding(layout.contentinsets);
                        }
                    }
                    virtualLayout.setmCellList(cellList);
                }
            }
        }

        return virtualLayout;
    }

    protected void parseCellLayout(String gridwidth, String gridheight) {
        mPagerHeight = gridheight;
        mPagerWidth = gridwidth;
    }

    private TemplateData parseSubsData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        // The JSONObject is serialised to text so that Gson can map its keys onto TemplateData
        // fields.
        String s = jsonObject.toString();
        Gson gson = new Gson();
        return gson.fromJson(s, TemplateData.class);
    }

    protected CellsFilter parseSubsFilter(JSONObject jsonObject) {
        // Built even when the subs-filter object is absent, in which case the constructor receives
        // null.
        return new CellsFilter(jsonObject);
    }

    protected CellLayout parseCellLayout(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CellLayout layout = new CellLayout();

        layout.parseData(jsonObject);

        return layout;
    }

    protected void parseModPadding(String modPadding) {
        if (TextUtils.isEmpty(modPadding)) {
            return;
        }

        // Only a four-part split is used; "4:12" or an empty string leaves the mod fields as they
        // were.
        String[] s = modPadding.split(":");
        if (s.length == 4) {
            mModTop = s[0];
            mModLeft = s[1];
            mModBottom = s[2];
            mModRight = s[3];
        }
    }


    private void parsePadding(String padding) {
        if (TextUtils.isEmpty(padding)) {
            return;
        }

        // Same rule as the mod insets: anything other than four colon-separated parts is ignored.
        String[] s = padding.split(":");
        if (s.length == 4) {
            mPaddingTop = s[0];
            mPaddingLeft = s[1];
            mPaddingBottom = s[2];
            mPaddingRight = s[3];
        }
    }

    @Override
    public int describeContents() {
        // Nothing here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is a contract with the Parcel constructor; adding or moving a field
        // requires the same change on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(mDirection);
        dest.writeString(mColumns);
        dest.writeParcelable(mModList, flags);
        dest.writeString(mPaddingTop);
        dest.writeString(mPaddingLeft);
        dest.writeString(mPaddingRight);
        dest.writeString(mPaddingBottom);

        dest.writeString(mModTop);
        dest.writeString(mModLeft);
        dest.writeString(mModRight);
        dest.writeString(mModBottom);

        dest.writeParcelable(mCellItem, flags);
        dest.writeString(mPagerWidth);
        dest.writeString(mPagerHeight);

    }

    protected PagerViewNode(Parcel in) {
        // Each read matches writeToParcel in position. Padding travels as top, left, right,
        // bottom, not in the order of the insets string.
        super(in);
        mDirection = in.readString();
        mColumns = in.readString();
        mModList = in.readParcelable(ModList.class.getClassLoader());
        mPaddingTop = in.readString();
        mPaddingLeft = in.readString();
        mPaddingRight = in.readString();
        mPaddingBottom = in.readString();

        mModTop = in.readString();
        mModLeft = in.readString();
        mModRight = in.readString();
        mModBottom = in.readString();

        mCellItem = in.readParcelable(CellLayout.class.getClassLoader());
        mPagerWidth = in.readString();
        mPagerHeight = in.readString();
    }

    /**
     * Parcelable uses this creator to restore nodes and to allocate arrays of them.
     */
    public static final Creator<PagerViewNode> CREATOR = new Creator<PagerViewNode>() {
        @Override
        public PagerViewNode createFromParcel(Parcel in) {
            return new PagerViewNode(in);
        }

        @Override
        public PagerViewNode[] newArray(int size) {
            return new PagerViewNode[size];
        }
    };
}
