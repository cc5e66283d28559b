/*
 * Base model for one home page cell. It holds a cell type and picture type, a pixel size, a grid
 * position, an optional resource id and action URL, and the channel Item and Module it was built
 * from. The getters read display values from the Item's params map, keyed by server field names.
 * When there is no item or params map they fall back to "", or to null and false for pay status
 * and VIP. Subclasses add their own fields and extend equals and hashCode by calling these first.
 */
package com.tencent.qqlivekid.home.model;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tencent.qqlivekid.protocol.pb.xqeChannel.Item;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;

import java.util.Objects;

public class HomeData {

    /**
     * Cell layout kinds stored in mType; HistoryDataLoader chooses between the two history values
     * by card count.
     */
    public static final int CELL_TYPE_WN_HN = 0;//窄高
    public static final int CELL_TYPE_WN_HL = 1;//窄宽
    public static final int CELL_TYPE_WL_HN = 2;//宽高
    public static final int CELL_TYPE_QIAOHU = 3;//圆圈
    public static final int CELL_TYPE_IP_UNION = 4;//大小
    public static final int CELL_TYPE_NO_HISTORY = 5;//无历史
    public static final int CELL_TYPE_CHART = 6;//排行榜
    public static final int CELL_TYPE_LISTEN = 7;
    public static final int CELL_TYPE_IP = 8;//IP
    public static final int CELL_TYPE_URL = 9;//URL
    public static final int CELL_TYPE_GAME_VIDEO=10;//连连看
    public static final int CELL_TYPE_TOPIC = 11;
    public static final int CELL_TYPE_DOTVIDEO = 12;//圆点模块
    public static final int CELL_TYPE_DRAMA = 13;
    public static final int CELL_TYPE_TITLE = 14;
    public static final int CELL_TYPE_HISTORY_SINGLE = 15;
    public static final int CELL_TYPE_HISTORY_MULTIPLE = 16;
    public static final int CELL_TYPE_PLAYLIST = 17;
    public static final int CELL_TYPE_VIP = 18;
    public static final int CELL_TYPE_REC = 19;
    public static final int CELL_TYPE_CHANGE = 20;
    public static final int CELL_TYPE_SHORT_FEEDS = 21;
    public static final int CELL_TYPE_LISTEN_LARGE = 22;
    public static final int CELL_TYPE_VER_SMALL = 23;
    public static final int CELL_TYPE_SHORT_VIDEO = 24;
    /**
     * Picture kinds stored in mPicType; getImageUrl uses them to choose which params key holds the
     * image.
     */
    public static final int PIC_TYPE_HORIZONTAL = 1;//图片横屏
    public static final int PIC_TYPE_VERTICAL = 2;//图片竖屏
    public static final int PIC_TYPE_SQUARE = 3;//圆角方形图
    public static final int PIC_TYPE_NAMELIST =4 ;
    public static final int PIC_TYPE_LISTEN =5 ;
    public static final int PIC_TYPE_LISTEN_LARGE =6 ;
    public static final int PIC_TYPE_SV = 7;

    public String mActionUrl;

    public Item mItemData;
    public com.tencent.qqlivekid.protocol.pb.xqeChannel.Module mModuleData;

    /**
     * Horizontal by default, so getImageUrl reads the 640x360 key unless a caller changes the
     * type.
     */
    public int mPicType = PIC_TYPE_HORIZONTAL;
    public int mPicCorner;
    public int mType;
    public int mHeightInPX;
    public int mWidthInPX;
    public boolean mSingleRow = false;
    public int mRow = 0;
    public int mLine = 0;
    public int mResID;

    /**
     * True only when the item's pay_status param passes CustomViewTool.getVipFilter; false without
     * item data.
     */
    public boolean showVip(){
        if (mItemData != null && mItemData.params != null) {
            return CustomViewTool.getVipFilter(mItemData.params.get("pay_status"));
        }
        return false;
    }

    public String getPayStatus(){
        if (mItemData != null && mItemData.params != null) {
            return mItemData.params.get("pay_status") ;
        }
        return null;
    }
    /**
     * Horizontal falls back to the 360x360 picture when the 640x360 one is empty, and the
     * vertical, square and short-video types each read one key. Any other type, including the
     * listen kinds, drops through to the module check, which answers only for the name-list type;
     * everything else yields "".
     */
    public String getImageUrl() {
        if (mItemData != null && mItemData.params != null) {
            String url;
            if (mPicType == PIC_TYPE_HORIZONTAL) {
                url = mItemData.params.get("scms_pic_640x360");
                if (TextUtils.isEmpty(url)) {
                    url = mItemData.params.get("scms_pic_360x360");
                }
                return url;
            } else if (mPicType == PIC_TYPE_VERTICAL) {
                return mItemData.params.get("scms_pic_556x780");
            } else if (mPicType == PIC_TYPE_SQUARE) {
                return mItemData.params.get("scms_pic_516x516");
            }else if (mPicType == PIC_TYPE_SV) {
                return mItemData.params.get("xqe_cover_pic");
            }
        }
        // Also reached when item data exists but its picture type matched no branch above.
        if (mModuleData != null && mPicType == PIC_TYPE_NAMELIST) {
            return mModuleData.params.get("scms_namelist_pic");
        }
        return "";
    }

    /**
     * Tries scms_title, then scms_content_title, then the item name, moving on whenever the
     * previous value is null or empty.
     */
    public String getTitle() {
        if (mItemData != null && mItemData.params != null) {
            String title = mItemData.params.get("scms_title");
            if (TextUtils.isEmpty(title)) {
                title = mItemData.params.get("scms_content_title");
            }
            if (TextUtils.isEmpty(title)) {
                title = mItemData.item_name;
            }
            return title;
        }
        return "";
    }

    public String getCPImage() {
        if (mItemData != null && mItemData.params != null)
            return mItemData.params.get("xqe_cp_avatar");
        return "";
    }

    public String getPListID() {
        if (mItemData != null && mItemData.params != null) {
            return mItemData.params.get("scms_plistid");
        }
        return "";
    }

    /**
     * Hashes the same fields that equals compares, so equal cells land in the same bucket. The
     * KITKAT annotation matches java.util.Objects, which Android added in API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {

        return Objects.hash(mPicType, mItemData, mModuleData, mResID, mType, mWidthInPX, mHeightInPX,
                mSingleRow, mRow, mLine, mPicCorner,mActionUrl);
    }

    /**
     * Requires an exact class match, so a subclass instance never equals a plain HomeData with the
     * same fields.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeData homeData = (HomeData) o;
        return mPicType == homeData.mPicType && mResID == homeData.mResID && mType == homeData.mType &&
                mWidthInPX == homeData.mWidthInPX && mHeightInPX == homeData.mHeightInPX && mSingleRow == homeData.mSingleRow &&
                mRow == homeData.mRow && mLine == homeData.mLine && mPicCorner == homeData.mPicCorner &&
                Objects.equals(mItemData, homeData.mItemData) && Objects.equals(mModuleData, homeData.mModuleData)
                && Objects.equals(mActionUrl,homeData.mActionUrl);
    }
}
