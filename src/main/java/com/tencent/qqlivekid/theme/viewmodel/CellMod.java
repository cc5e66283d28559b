/*
 * Builds the theme description of one cell module from JSON: a CellLayout for sizes, an optional
 * cells filter, and a map of CellStyle templates keyed by id. parseData walks the children under
 * "sub" and skips labels. Each remaining child replaces the layout and filter and adds its own
 * styles to the shared map. Later, getCellStyle(Object) asks the filter which style fits a data
 * item and returns that stored template after filling it with the item.
 */
package com.tencent.qqlivekid.theme.viewmodel;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CellMod {
    public String mId;
    public CellLayout mLayout;
    /**
     * Ends up holding the shadow width of the last style parsed.
     */
    public int mShadowWidth;
    private CellsFilter mCellsFilter;
    private HashMap<String,CellStyle> mThemeCellMap;
    private boolean mVertical = false;

    private int mParentHeight;
    private int mParentWidth;
    private float mParentSx;
    private float mParentRx;

    /**
     * Leaves parent sizes and scale factors at 0.
     */
    public CellMod() {

    }

    public CellMod(float rx, float sx, int parentWidth, int parentHeight) {
        mParentRx = rx;
        mParentSx = sx;
        mParentWidth = parentWidth;
        mParentHeight = parentHeight;
    }

    public void setVertical(boolean vertical) {
        mVertical = vertical;
    }

    public void parseData(JSONObject data) {
        if (data != null) {
            mId = data.optString("id");
            JSONArray childCell = data.optJSONArray("sub");
            if (childCell != null) {
                for (int i = 0; i < childCell.length(); i++) {
                    JSONObject childCellItem = childCell.optJSONObject(i);
                    if (childCellItem != null) {
                        String type = childCellItem.optString("type");
                        if (!TextUtils.isEmpty(type) && type.equals("label")) {
                            continue;
                        }
                        JSONObject layout = childCellItem.optJSONObject("layout");
                        // A new layout is built for each non-label child, so when there are
                        // several children, the last one's layout and filter are the ones kept.
                        mLayout = new CellLayout(mParentRx, mParentSx, mParentWidth, mParentHeight);
                        mLayout.setVertical(mVertical);
                        mLayout.parseData(layout);

                        JSONObject cellFilters = childCellItem.optJSONObject("cells-filter");
                        if (cellFilters != null) {
                            mCellsFilter = new CellsFilter(cellFilters);
                        }

                        JSONArray cellGroups = childCellItem.optJSONArray("sub");

                        if (cellGroups != null) {
                            for (int j = 0; j < cellGroups.length(); j++) {
                                JSONObject cellGroupItem = cellGroups.optJSONObject(j);
                                if (cellGroupItem != null) {
                                    // Styles use the scale factors of the layout parsed just
                                    // above, so the layout must be parsed first.
                                    CellStyle cellStyle = new CellStyle(mLayout.mRx,mLayout.mSx);
                                    cellStyle.parseData(cellGroupItem);
                                    if (mThemeCellMap == null) {
                                        mThemeCellMap = new HashMap<>();
                                    }
                                    // A style with the same id replaces an earlier one.
                                    mThemeCellMap.put(cellStyle.mId, cellStyle);
                                    // getFrame needs the frame and size strings that parseData
                                    // just stored.
                                    cellStyle.getFrame();
                                    mShadowWidth = cellStyle.mLayerProperty.mShadowWidth;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when data is null, the id is empty or no style has that id. Otherwise it fills
     * the stored template in place.
     */
    private CellStyle getCellStyle(String subId, Object data) {
        CellStyle cellStyle = null;
        if (data != null && !TextUtils.isEmpty(subId) && mThemeCellMap.containsKey(subId)) {
            cellStyle = mThemeCellMap.get(subId);
            cellStyle.fillData(data);
        }

        return cellStyle;
    }

    public CellStyle getCellStyle(Object data) {
        CellStyle cellStyle = null;
        String cellId = "";
        String classify = "";
        if (mCellsFilter != null) {
            FilterItem filterItem = mCellsFilter.getFilterItem(data);
            if (filterItem != null) {
                // Only the first sub id of the matching filter item is used.
                cellId = filterItem.mSubIds.get(0);
                classify = filterItem.mClassId;
            }
            if (!TextUtils.isEmpty(cellId)) {
                cellStyle = getCellStyle(cellId, data);
                if (cellStyle != null) {
                    // The returned CellStyle is the single stored instance for that id, so the
                    // next lookup with the same id overwrites its filled data and class id.
                    cellStyle.mClassId = classify;
                }
            }
        }

        return cellStyle;
    }

}
