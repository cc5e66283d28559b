/*
 * Builds a list-view node from theme JSON. After the parent constructor has filled the inherited
 * subData list, parseModList walks its "dynamic" entries into one ModList, and parseVirtualLayout
 * turns each nested "sub" object into a VirtualLayout holding a CellList. Along the way,
 * colon-separated content insets and the last dynamic cell layout's direction, line count and grid
 * size are copied into the public string fields. The node is Parcelable, and the Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, after the parent's
 * own data.
 */
package com.tencent.qqlivekid.theme.view.virtual;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.view.list.CellLayout;
import com.tencent.qqlivekid.theme.view.list.CellList;
import com.tencent.qqlivekid.theme.view.list.ModList;
import com.tencent.qqlivekid.theme.view.list.VirtualLayout;
import com.tencent.qqlivekid.theme.view.modlist.subsdata.SubsData;
import com.tencent.qqlivekid.theme.viewmodel.CellsFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListViewNode2 extends ListNode implements Parcelable {

    /**
     * Single ModList shared by every "dynamic" entry of subData; it stays null when there is none.
     */
    public ModList mModList;
    public String  mDirection;
    /**
     * Padding parts in top:left:bottom:right order, taken from each contentinsets string that
     * parsePadding accepts; every accepted string overwrites the earlier values.
     */
    public String  mPaddingTop;
    public String  mPaddingLeft;
    public String  mPaddingRight;
    public String  mPaddingBottom;


    /**
     * Insets of the mod-level layout, split in the same way as the padding fields.
     */
    public String  mModTop;
    public String  mModLeft;
    public String  mModRight;
    public String  mModBottom;

    /**
     * Copied from the most recently parsed dynamic cell layout; mCellItem keeps that layout object
     * itself.
     */
    public String mColumns;
    public CellLayout mCellItem;

    /**
     * Grid width and height of that same cell layout, set through parseCellLayout(String, String).
     */
    public String mPagerWidth;
    public String mPagerHeight;

    public ListViewNode2(JSONObject jsonObject) {
        super(jsonObject);
        // subData is read only after super(jsonObject) has returned, so the parent must already
        // have filled it.
        parseModList(subData);
    }

    protected void parseModList(ArrayList<JSONObject> datas) {
        if (datas == null) {
            return;
        }

        for(int i = 0; i < datas.size(); ++i) {
            JSONObject json = datas.get(i);
            String type = json.optString("type");
            // Entries of any other type are skipped. With several dynamic entries the same ModList
            // is reused: subs-data, layout and filter are set again each time, while addSub is
            // called for every sub of each entry.
            if (TextUtils.equals(type, "dynamic")) {
                if (mModList == null) {
                    mModList = new ModList();
                }
                SubsData subsData = parseSubsData(json.optJSONObject("subs-data"));
                mModList.setSubsData(subsData);
                CellLayout modLayout = parseCellLayout(json.optJSONObject("layout"));
                if (modLayout != null) {
                    // For example, contentinsets "8:16:8:16" sets mod top 8, left 16, bottom 8 and
                    // right 16.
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
        // A null entry yields null, which the caller still passes to addSub; the VirtualLayout
        // created above is then dropped.
        if (json == null) {
            return null;
        }
        virtualLayout.setmID(json.optString("id"));
        CellLayout virtualCellLayout = parseCellLayout(json.optJSONObject("layout"));
        if (virtualCellLayout != null) {
            // Outer insets are applied first, so the cell layout's insets below only fill in
            // padding when neither left nor right has been set yet.
            parsePadding(virtualCellLayout.contentinsets);
        }
        JSONArray sub = json.optJSONArray("sub");
        if(sub != null) {
            for (int i = 0; i < sub.length(); i++) {
                JSONObject subObject = sub.optJSONObject(i);
                // Only dynamic children become CellLists, and each one is handed to setmCellList.
                if (subObject != null && TextUtils.equals(subObject.optString("type"), "dynamic")) {
                    CellList cellList = new CellList();
                    cellList.setmSubData(subObject.optJSONArray("sub"));
                    CellsFilter subsFilter = parseSubsFilter(subObject.optJSONObject("subs-filter"));
                    cellList.setmSubsFilter(subsFilter);
                    CellLayout layout = parseCellLayout(subObject.optJSONObject("layout"));
                    cellList.setmCellLayout(layout);
                    if (layout != null) {
                        // Each dynamic child with a layout overwrites direction, columns,
                        // mCellItem and the pager size, so the last one parsed wins.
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

    private SubsData parseSubsData(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        return new SubsData(jsonObject);
    }

    protected CellsFilter parseSubsFilter(JSONObject jsonObject) {
        // There is no null check: a missing subs-filter still produces a CellsFilter built from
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

        // Exactly four colon-separated parts are required; any other count leaves the mod fields
        // unchanged.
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

        // Same format as the mod insets; for example, "1:2:3" splits into three parts and is
        // ignored.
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
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first. The Parcel constructor must read in this same order, so any new
        // field needs a matching read at the same position.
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

    protected ListViewNode2(Parcel in) {
        // Reads mirror writeToParcel one for one; padding is stored as top, left, right, bottom
        // here, which differs from the order in the insets string.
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
     * Parcelable needs this to rebuild nodes, and arrays of nodes, from a Parcel.
     */
    public static final Creator<ListViewNode2> CREATOR = new Creator<ListViewNode2>() {
        @Override
        public ListViewNode2 createFromParcel(Parcel in) {
            return new ListViewNode2(in);
        }

        @Override
        public ListViewNode2[] newArray(int size) {
            return new ListViewNode2[size];
        }
    };
}
