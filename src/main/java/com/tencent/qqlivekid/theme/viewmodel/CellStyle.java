/*
 * Holds one cell style template parsed from JSON and turns it into view data for each item.
 * parseData keeps the raw JSON, reads border, corner, shadow and background settings into a
 * LayerProperty, and hands the frame string to a LayoutProperty. getFrame must come after it to
 * turn those into pixel position, size and layer sizes. fillData then copies the child view list
 * for one data item, drops children the cells filter discards, replaces "$key$" placeholders with
 * values from the item, and recurses into children that have their own filter. getChildData
 * returns that result.
 */
package com.tencent.qqlivekid.theme.viewmodel;

import android.text.TextUtils;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.utils.ReflectionUtil;
import com.tencent.qqlivekid.view.layer.LayerProperty;
import com.tencent.qqlivekid.view.viewtool.CustomViewItem;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellStyle {
    public String mBackground;
    public int mLeft;
    public int mTop;
    public int mWidth;
    public int mHeight;
    public String mId;
    public LayerProperty mLayerProperty;

    public String mClassId;
    private float mParentSx;
    private float mParentRx;
    /**
     * Gets the scale factors with a zero parent size in the constructor, and the frame string in
     * parseData.
     */
    private LayoutProperty mPosition;

    private CellsFilter mCellsFilter;
    private JSONArray mChildViews;
    private JSONObject mCellData;
    /**
     * Output of the latest fillData call; each call replaces it.
     */
    private JSONArray mFilterData;

    private static final  String DATA_PREFIX = "$";

    private String mCornerRadius;
    private String mBorderwidth;
    private String mShadowWidth;

    public CellStyle(float rx, float sx) {
        mParentSx = sx;
        mParentRx = rx;
        mPosition = new LayoutProperty();
        mPosition.updateParams(0,0,rx,sx);
    }

    public JSONObject getCellData() {
        return mCellData;
    }

    public void parseData(JSONObject data) {
        if (data != null) {
            mCellData = data;
            mId = data.optString("id");

            parseLayerProperty(data);
            mChildViews = data.optJSONArray("sub");

            JSONObject cellFilters = data.optJSONObject("cells-filter");
            if (cellFilters != null) {
                mCellsFilter = new CellsFilter(cellFilters);
            }
            String frame = data.optString("frame");

            mPosition.setFrame(frame);
        }
    }

    public void getFrame() {
        if (mPosition != null) {
            int[] frame = mPosition.getFrame();
            // Frame order is top, left, width, height; a frame without exactly four values leaves
            // position, size and layer sizes unchanged.
            if (frame != null && frame.length == 4) {
                mTop = frame[0];
                mLeft = frame[1];
                mWidth = frame[2];
                mHeight = frame[3];
                
                // These raw strings come from parseLayerProperty, so parseData has to run first.
                int cornerRadius = mPosition.getHorizontalValue(mCornerRadius);
                int shadowWidth = mPosition.getHorizontalValue(mShadowWidth);
                int borderWidth = mPosition.getHorizontalValue(mBorderwidth);

                mLayerProperty.setBorderWidth(borderWidth);
                mLayerProperty.setCornerRadius(cornerRadius);
                mLayerProperty.setShadowWidth(shadowWidth);

            }
        }
    }

    private void parseLayerProperty(JSONObject data) {
        if (mLayerProperty == null) {
            mLayerProperty = new LayerProperty();
        }

        // The resource colour is set before the "shadow-color" value is passed in, so it is the
        // starting value.
        int defaultShadowColor = QQLiveKidApplication.getAppContext().getResources().getColor(R.color.single_poster_shadow_color);
        mLayerProperty.mShadowColor = defaultShadowColor;


        String shadowColor = data.optString("shadow-color");
        mLayerProperty.setShadowColor(shadowColor);

        // Corner radius, shadow width and border width stay as raw strings here and are converted
        // to pixels in getFrame.
        mCornerRadius = data.optString("corner-radius");

        mShadowWidth = data.optString("shadow-width");

        mBackground = data.optString("background");
        mLayerProperty.setBackground(mBackground);

        String borderColor = data.optString("border-color");
        mBorderwidth = data.optString("border-width");
        mLayerProperty.setBorderColor(borderColor);
    }

    public void fillData(Object data) {
        if (mChildViews != null) {
            LinkedList<String> unList = null;

            if (mCellsFilter != null) {
                // IDs returned here are left out of the filtered list; with no filter, every child
                // is kept.
                unList = mCellsFilter.getDiscardIDs(data);
            }

            mFilterData = new JSONArray();

            for (int i = 0; i < mChildViews.length(); i++) {
                JSONObject childViewItem = mChildViews.optJSONObject(i);
                JSONObject objClone;
                try {
                    // Each child is copied through its JSON text, so the placeholder filling below
                    // changes the copy and not mChildViews, and the template can be filled again
                    // for another item. A child whose text fails to parse is skipped.
                    objClone = new JSONObject(childViewItem.toString());

                    String id = objClone.optString("id");
                    if (unList != null) {
                        if (!unList.contains(id)) {
                            mFilterData.put(objClone);
                        }
                    } else{
                        mFilterData.put(objClone);
                    }

                } catch(JSONException e) {
                    e.printStackTrace();
                }

            }

            for (int i = 0; i < mFilterData.length(); i++) {
                JSONObject childViewItem = mFilterData.optJSONObject(i);
                if (childViewItem != null) {

                    // Only these three keys have their placeholders replaced.
                    fillChildItem(data, childViewItem, "background");

                    fillChildItem(data, childViewItem, "text");

                    fillChildItem(data, childViewItem, "percent");

                    Object nestedFilter = childViewItem.opt("cells-filter");
                    if (nestedFilter != null) {
                        // The nested style is parsed from the already filled copy and filled with
                        // the same item. Its own "sub" children become its child data, so the
                        // recursion goes as deep as the JSON nests filters.
                        CellStyle childCell = new CellStyle(mParentRx,mParentSx);
                        childCell.parseData(childViewItem);
                        childCell.fillData(data);

                        JSONArray childData = childCell.getChildData();
                        if (childData != null) {
                            try {
                                // The nested result is stored on the copy under "filter_sub".
                                childViewItem.put("filter_sub", childData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }

    // Replaces "$key$" placeholders (optionally several joined by "/") with values taken from the data item
    private void fillChildItem(Object data, JSONObject json, String key) {
        // Only values that both start and end with "$" are replaced, and every "$" in each part is
        // removed before lookup. For example, "$a$/$b$" splits into "$a$" and "$b$", then keys "a"
        // and "b" are looked up and joined as "va/vb". A "/" is added only after a non-empty
        // result, so if "a" gives an empty value, the output is just "vb".
        String child = json.optString(key);
        if (!TextUtils.isEmpty(child) && child.startsWith(DATA_PREFIX) && child.endsWith(DATA_PREFIX)) {
            if (child.contains("/")) {
                String[] subTexts = child.split("/");
                String textValue = "";
                for (String r: subTexts) {
                    if (!TextUtils.isEmpty(r)) {
                        String text = r.replace(DATA_PREFIX,"");
                        String value = "";
                        // A CustomViewItem is queried with the key prefixed by "CustomViewItem.",
                        // so "title" becomes "CustomViewItem.title"; other objects are resolved
                        // through ReflectionUtil with the plain key.
                        if (data instanceof CustomViewItem) {
                            text = "CustomViewItem."+text;
                            value = ((CustomViewItem) data).getValueByKey(text);
                        } else {
                            value = ReflectionUtil.getKeyChainValue(data, text);
                        }
                        if (!TextUtils.isEmpty(textValue)) {
                            textValue+="/";
                        }
                        textValue += value;
                    }
                }

                try {
                    json.put(key, textValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String text = child.replace(DATA_PREFIX,"");
                String value = "";
                if (data instanceof CustomViewItem) {
                    text = "CustomViewItem."+text;
                    value = ((CustomViewItem) data).getValueByKey(text);
                } else {
                    value = ReflectionUtil.getKeyChainValue(data, text);
                }

                try {
                    json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null until fillData has run on a style that has child views.
     */
    public JSONArray getChildData() {
        return mFilterData;
    }

}
