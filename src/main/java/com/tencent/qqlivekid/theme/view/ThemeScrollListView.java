/*
 * Turns theme JSON properties into a ScrollListConfig that a recycler-based list reads, and sizes
 * that list. Property parsing fills the config with orientation, channel id, column count and
 * filter, and init picks a vertical or horizontal layout from the orientation. applyProperty then
 * turns the "content-insets" string into padding on the PullToRefreshRecyclerView, works out the
 * content size left inside it, and builds one CellMod per "sub" entry. The config is shared with
 * whatever reads getListConfig until destroy releases it.
 */
package com.tencent.qqlivekid.theme.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.viewmodel.CellMod;
import com.tencent.qqlivekid.theme.viewmodel.ScrollListConfig;
import com.tencent.qqlivekid.view.onarecyclerview.PullToRefreshRecyclerView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeScrollListView extends ThemeListView{

    private String mPaddingTop;
    private String mPaddingLeft;
    private String mPaddingBottom;
    private String mPaddingRight;

    private int mColSpace;
    private int mRowSpace;

    private int mContentWidth;
    private int mContentHeight;

    private ScrollListConfig mConfig;

    public ThemeScrollListView(JSONObject property){
        super(property);
    }

    @Override
    protected void onCreate() {
        // The config is created here only if none exists yet; every parse helper below writes into
        // mConfig, so it has to exist before any property reaches onParseProperty.
        super.onCreate();
        if(mConfig == null){
            mConfig = new ScrollListConfig();
        }
    }

    @Override
    protected void init(Context context) {
        // The layout is chosen from the orientation, so "direction" has to be parsed before init
        // runs; otherwise the config's starting orientation decides.
        if(mConfig.mOrientation == RecyclerView.VERTICAL){
            mView = LayoutInflater.from(context).inflate(R.layout.theme_recycler_view_vertical,null);
        }else{
            mView = LayoutInflater.from(context).inflate(R.layout.theme_recycler_view,null);
        }

    }

    @Override
    protected void onParseProperty(String property, Object value) {
        // Each recognised key updates local state or the config, and every key, recognised or not,
        // is still handed on to the parent parser afterwards.
        if(property.equals("layout")){
            parseLayout((JSONObject) value);
        }else if(property.equals("cells-data")){
            parseCellsData((JSONObject) value);
        }else if(property.equals("direction")){
            parseListDirection((String) value);
        }else if(property.equals("content-insets")){
            parsePadding((String) value);
        }
        super.onParseProperty(property, value);
    }

    /**
     * Expects exactly four colon-separated values in top:left:bottom:right order, e.g.
     * "10:20:10:20"; any other count or an empty string leaves the previous insets unchanged.
     */
    private void parsePadding(String value){
        if(!TextUtils.isEmpty(value)){
            String[] arr = value.split(":");
            if(arr.length == 4){
                mPaddingTop = arr[0];
                mPaddingLeft = arr[1];
                mPaddingBottom = arr[2];
                mPaddingRight = arr[3];
            }
        }
    }
    @Override
    protected void applyProperty() {
        super.applyProperty();

        // All four insets are resolved through the same helper, and one that is missing or can't
        // be resolved becomes 0.
        LayoutHelper layoutHelper = mPosition.getLayoutHelper();

        int paddingLeft = getAdjustValue(layoutHelper,mPaddingLeft);
        int paddingTop = getAdjustValue(layoutHelper,mPaddingTop);
        int paddingRight = getAdjustValue(layoutHelper,mPaddingRight);
        int paddingBottom = getAdjustValue(layoutHelper,mPaddingBottom);

        if(mView != null){
            ((PullToRefreshRecyclerView)mView).a(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }

        // Content size is the view size minus the insets, e.g. width 400 with left 20 and right 20
        // gives 360.
        mContentWidth = getWidth() - paddingLeft - paddingRight;
        mContentHeight = getHeight() - paddingTop - paddingBottom;

        // Rebuilds the cell-mod map from the "sub" array on every apply, replacing the map from
        // any earlier call.
        parseListMode(mPropertyJson.optJSONArray("sub"));

    }

    public int getContentWidth(){
        // Falls back to the full width while no content width has been computed yet, or when the
        // insets use up the whole width.
        if(mContentWidth == 0){
            return getWidth();
        }
        return mContentWidth;
    }

    public int getContentHeight(){
        // Same fallback as getContentWidth, applied to the height.
        if(mContentHeight == 0){
            return getHeight();
        }
        return mContentHeight;
    }

    private int getAdjustValue(LayoutHelper layoutHelper, String str){
        // A result of Integer.MIN_VALUE is treated as no inset and becomes 0; a null field gives
        // the same result only if the helper returns that value for it.
        int value = layoutHelper.getHorizontalValue(str);
        if(value == Integer.MIN_VALUE){
            value = 0;
        }
        return value;
    }
    private void parseListDirection(String value){
        // Only the exact string "ver" gives a vertical list; anything else, including empty or
        // null, gives horizontal.
        if(!TextUtils.isEmpty(value) && value.equals("ver")){
            mConfig.mOrientation = RecyclerView.VERTICAL;
        }else{
            mConfig.mOrientation = RecyclerView.HORIZONTAL;
        }
    }

    private void parseListMode(JSONArray array){
        if(array != null){
            HashMap<String,CellMod> cellModelMap = new HashMap<>();
            boolean vertical = mConfig.mOrientation == RecyclerView.VERTICAL;
            for(int i = 0; i < array.length(); i++){
                JSONObject json = array.optJSONObject(i);
                // Each cell mod starts from the list's own rx, sx, width and height, and then
                // parses its entry.
                CellMod cellMod = new CellMod(getRx(),getSx(),getWidth(),getHeight());
                cellMod.setVertical(vertical);
                cellMod.parseData(json);

                // Entries with an empty id are parsed but left out of the map, and a duplicate id
                // is overwritten by the later entry.
                if(!TextUtils.isEmpty(cellMod.mId)){
                    cellModelMap.put(cellMod.mId,cellMod);
                }
                // These are overwritten on every pass, so the spacing used by setSpace is the one
                // from the last entry.
                mColSpace = cellMod.mLayout.mColSpace;
                mRowSpace = cellMod.mLayout.mRowSpace;
            }
            // When "sub" is absent the map already in the config is kept.
            mConfig.mCellModMap = cellModelMap;
        }
    }

    @Override
    protected void parseFilter(JSONObject data) {
        super.parseFilter(data);
        // A null filter leaves whatever filter the config already holds.
        if(mCellsFilter != null){
            mConfig.mCellsFilter = mCellsFilter;
        }
    }

    private void parseCellsData(JSONObject data){

        if(data != null){
            // optString gives an empty string when "channel-id" is absent.
            mConfig.mChannel = data.optString("channel-id");
        }
    }

    private void parseLayout(JSONObject data){
        if(data != null){
            // The "row-count" value is stored as the column count; a non-numeric value is logged
            // and the previous count is kept.
            String rowCount = data.optString("row-count");
            if(!TextUtils.isEmpty(rowCount)){
                try{
                    mConfig.mColumns = Integer.parseInt(rowCount);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public ScrollListConfig getListConfig(){
        return mConfig;
    }

    public void destroy(){
        // After this, getListConfig returns null.
        super.destroy();
        if(mConfig != null){
            mConfig.destroy();
            mConfig = null;
        }
    }

    /**
     * 设置单个格子横竖间距
     */
    public void setSpace(){
        // Each cell gets half of the column and row spacing through the decoration, e.g. a column
        // space of 20 gives 10, and 15 truncates to 7. Because the spacing comes from
        // parseListMode, applyProperty has to run first or both values are 0.
        if(mView != null) {
            ((PullToRefreshRecyclerView)mView).a(new GridItemDecoration(mColSpace/2,mRowSpace/2));
        }
    }
}
