/*
 * Carries either identifiers and keys for video and cover lists or a ready list of VideoItemData,
 * together with a layout type, a title and a short name. Each constructor fills a different subset
 * of fields and the rest keep their defaults. hasModel then reports whether the object has
 * anything to show, with grid layout ignoring the cover list key.
 */
package com.tencent.qqlivekid.player;

import android.text.TextUtils;

import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.utils.Utils;

import java.util.List;

public class DetailInfo {

    public static final int UI_TYPE_GRID = 1;
    public static final int UI_TYPE_LIST = 2;
    public static final int VIDEO_LIST_TYPE_RECOMMEND = 1;
    public static final int VIDEO_LIST_TYPE_EPISODE = 2;
    public static final int VIDEO_LIST_TYPE_VARITY = 3;
    public static final int VIDEO_LIST_TYPE_WATCHING = 4;
    public static final int VIDEO_LIST_TYPE_LIST = 5;

    /**
     * String fields start as "" so their getters return non-null unless a constructor passes null.
     */
    private String vid = "";
    private String cid = "";
    private String lid = "";
    private String videoListKey = "";
    private String coverListKey = "";
    private String selectedSourceKey = "";
    private String title = "";
    private String expansion = "";
    private List<VideoItemData> videoItemDatas;
    private int uiType;
    private String smallName;
    private int textType;

    /**
     * uiType stays 0 because transformUiType does nothing, so isGridType is false and hasModel
     * takes the list branch.
     */
    public DetailInfo(int uiType, String title,List<VideoItemData> videoItemDatas) {
        this.title = title;
        this.videoItemDatas = videoItemDatas;
        transformUiType(uiType);
        this.smallName = "";
    }

    /**
     * The only constructor that sets uiType and textType directly: true gives list layout, false
     * gives grid.
     */
    public DetailInfo(List<VideoItemData> videoItemDatas,boolean isList,int textType) {
        this.videoItemDatas = videoItemDatas;
        this.uiType = isList ? UI_TYPE_LIST : UI_TYPE_GRID;
        this.textType = textType;
        this.smallName = "";
    }

    /**
     * As with the first constructor, uiType stays 0 here.
     */
    public DetailInfo(String cid,List<VideoItemData> videoItemDatas,int uiType,String smallName) {
        this.videoItemDatas = videoItemDatas;
        transformUiType(uiType);
        this.smallName = smallName;
        this.cid = cid;
    }

    /**
     * Package-private; item data is set to null so hasModel depends on the keys alone.
     */
    DetailInfo(String vid,String cid,String lid,String videoListKey,String coverListKey,int videoListType,String selectedSourceKey) {
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
        this.videoListKey = videoListKey;
        this.coverListKey = coverListKey;
        this.selectedSourceKey = selectedSourceKey;
        this.expansion = "";
        this.title = "";
        this.videoItemDatas = null;
        this.smallName = "";
    }

    public DetailInfo(String vid, String cid, String lid, String videoListKey, String coverListKey, int videoListType, String smallName, String selectedSourceKey, String expansion, String title) {
        this.vid = vid;
        this.cid = cid;
        this.lid = lid;
        this.videoListKey = videoListKey;
        this.coverListKey = coverListKey;
        this.selectedSourceKey = selectedSourceKey;
        this.expansion = expansion;
        this.title = title;
        this.videoItemDatas = null;
        this.smallName = smallName;
    }

    /**
     * Maps both null and empty to "".
     */
    public String getSmallName() {
        if(!TextUtils.isEmpty(smallName))
        {
            return smallName;
        }
        return "";
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getExpansion() {
        return expansion;
    }

    public List<VideoItemData> getVideoItemDatas() {
        return videoItemDatas;
    }

    public int getUiType() {
        return uiType;
    }

    // Leaves uiType unchanged.
    private void transformUiType(int type) {
    }

    public boolean isGridType() {
        return uiType == UI_TYPE_GRID;
    }

    public String getVid() {
        return vid;
    }

    public String getLid() {
        return lid;
    }

    public String getVideoListKey() {
        return videoListKey;
    }

    public String getCoverListKey() {
        return coverListKey;
    }

    public String getSelectedSourceKey() {
        return selectedSourceKey;
    }

    private boolean hasCoverData() {
        return !TextUtils.isEmpty(coverListKey);
    }

    /**
     * Grid layout counts a video list key or items; list layout also counts a cover list key.
     * Example: with only coverListKey set this gives false for grid and true for list.
     */
    public boolean hasModel()
    {
        return isGridType() ? !TextUtils.isEmpty(videoListKey) || !Utils.isEmpty(getVideoItemDatas())
                : !TextUtils.isEmpty(videoListKey) || !TextUtils.isEmpty(coverListKey) || !Utils.isEmpty(getVideoItemDatas());
    }
}
