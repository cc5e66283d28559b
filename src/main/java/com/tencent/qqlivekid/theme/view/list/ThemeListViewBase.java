/*
 * Turns a parsed list node into list settings for a theme view whose host view is a plain
 * FrameLayout. The node is built from JSON by initViewNode or copied by copyNode. parseProperty
 * then calls parseData, which copies the mod list, mod edges, padding, direction, column count and
 * cell layout from the node into fields. That happens before the shared property parsing in the
 * superclass runs. getDirection and getLineCount turn the stored strings into numbers, and addView
 * only records child theme views.
 */
package com.tencent.qqlivekid.theme.view.list;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.theme.property.LayoutHelper;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.virtual.ListViewNode2;
import com.tencent.qqlivekid.theme.view.virtual.ViewNode;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * ThemeListViewbase 布局
 */
public class ThemeListViewBase extends ThemeFrameLayout {

    //数据内容
    protected ModList mModList;
    //mod位置关系
    protected String mModTop;
    protected String mModRight;
    protected String mModLeft;
    protected String mModBottom;
    //padding大小
    protected String mPaddingLeft;
    protected String mPaddingTop;
    protected String mPaddingRight;
    protected String mPaddingBottom;
    private String mDirection;
    private String mColumns;
    protected CellLayout mCellItem;


    @Override
    protected void init(Context context) {
        mView = new FrameLayout(context);
    }

    @Override
    protected ViewNode initViewNode(JSONObject object) {
        return new ListViewNode2(object);
    }

    /**
     * Copies the node by writing it to a Parcel, rewinding to position 0 and reading it back as a
     * ListViewNode2, so this view gets a separate node object. Any exception leaves mViewNode as
     * it was, and the Parcel is recycled in every case.
     */
    @Override
    public void copyNode(ViewNode node) {
        Parcel p = null;
        try {
            p = Parcel.obtain();
            node.writeToParcel(p, 0);
            p.setDataPosition(0);
            mViewNode = ListViewNode2.CREATOR.createFromParcel(p);
        } catch (Exception e) {
        } finally {
            if (p!=null){
                p.recycle();
            }
        }
    }

    /**
     * 先解析列表数据，再解析通用属性
     */
    @Override
    protected void parseProperty(){
        parseData();
        super.parseProperty();
    }

    protected void parseData(){
        if(mViewNode != null){
            ListViewNode2 node = (ListViewNode2)mViewNode;
            mModList = node.mModList;
            mModTop = node.mModTop;
            mModRight =  node.mModRight;
            mModLeft = node.mModLeft;
            mModBottom = node.mModBottom;
            mPaddingLeft = node.mPaddingLeft;
            mPaddingTop = node.mPaddingTop;
            mPaddingRight = node.mPaddingRight;
            mPaddingBottom = node.mPaddingBottom;
            mDirection = node.mDirection;
            mColumns = node.mColumns;
            mCellItem = node.mCellItem;
        }
    }
    public String getChannelID() {
        if (mRequires != null) {
            return mRequires.getValueByKey("channelId");
        }
        return "";
    }

    /**
     * Expects four colon-separated parts in top:left:bottom:right order, e.g. "10:20:30:40" gives
     * top 10, left 20, bottom 30 and right 40. Empty input or any other part count leaves the
     * padding fields unchanged.
     */
    private void parsePadding(String paddingStr) {
        if(TextUtils.isEmpty(paddingStr))
            return;
        String[] ss = paddingStr.split(":");
        if(ss.length == 4){
            mPaddingTop = ss[0];
            mPaddingLeft = ss[1];
            mPaddingBottom = ss[2];
            mPaddingRight = ss[3];
        }
    }

    /**
     * Treats the helper's Integer.MIN_VALUE result as 0, so callers never get that value back.
     */
    protected int getAdjustValue(LayoutHelper helper, String slices) {
        int value = helper.getHorizontalValue(slices);
        if(value == Integer.MIN_VALUE){
            value = 0;
        }
        return value;
    }

    public  ModList getMod(){
        return  mModList;
    }

    /**
     * Empty or non-numeric input falls back to 1 column, e.g. "3" gives 3 and "abc" gives 1. Any
     * value that parses, including 0 or a negative number, is returned unchanged.
     */
    public int getLineCount(String columns) {
        if(!TextUtils.isEmpty(columns)) {
            try {
                return Integer.parseInt(columns);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }
    public int getLineCount() {
        return getLineCount(mColumns);
    }

    /**
     * 获取ListView滑动方向
     */
    public int getDirection() {
        return getDirection(mDirection);
    }

    // 0 为横向，1 为竖向
    public int getDirection(String direction) {
        // The match is exact and case-sensitive, so "VER" gives 0, the same as null or empty
        // input.
        if(TextUtils.isEmpty(direction))
            return 0;
        else if(TextUtils.equals(direction, "ver"))
            return 1;
        else
            return 0;

    }

    public ThemeListViewBase(File dir, ConcurrentHashMap<String, Set<ThemeView>> sidMap, ViewNode viewNode, boolean parse) {
        super(dir, sidMap, viewNode, parse);

    }

    public ThemeListViewBase(JSONObject json, File dir, ConcurrentHashMap<String, Set<ThemeView>> sidMap) {
        super(json, dir, sidMap);
    }

    /**
     * Only records the child in mSubViews, skipping one that is already present by equals.
     */
    @Override
    public void addView(ThemeView ele) {
        if (!mSubViews.contains(ele)) {
            mSubViews.add(ele);
        }
    }
}
