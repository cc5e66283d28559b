/*
 * Builds the string keys that ModelFactory uses to look up and store models in ModelManager, and
 * the file paths under FileUtil.getCacheDir() where models keep their disk caches. Each key or
 * file name begins with one of the fixed model prefixes below, followed by identifiers from the
 * caller. Cache paths end in ".cache", except the user-info path.
 */
package com.tencent.qqlivekid.model.manager;

import app.util.LogStringUtil;

import com.tencent.qqlivekid.utils.FileUtil;

import java.io.File;

/**
 * Class for model unique key.
 */
public class ModelConst {

    /**
     * These prefixes start every key and cache file name, so renaming one means anything stored
     * under the old name is no longer found.
     */
    protected static final String K_MODEL_WEB_APP_MODEL = "WebAppModel";
    protected static final String K_MODEL_CHANNEL_ITEM_MODEL = "ChannelItemModel";
    protected static final String K_MODEL_DETAIL_VIDEO_LIST_MODEL = "DetailVideoListModel";
    protected static final String K_MODEL_VIDEO_DETAILS_MODEL = "VideoDetailsModel";
    protected static final String K_MODEL_CHAPTER_LIST_MODEL = "ChapterListModel";
    protected static final String K_MODEL_CHANNEL_NAV_MODEL = "ChannelNavModel";
    protected static final String K_MODEL_SEARCH_RECORD_MODEL = "SearchRecordModel";
    protected static final String K_MODEL_SEARCH_HOT_WORD_MODEL = "SearchHotWordModel";
    protected static final String K_MODEL_ONAVIP_ORDER_LIST_MODEL = "ONAVIPOrderListModel";
    protected static final String K_MODEL_CHAPTER_MOD_DATA_MODEL = "ChapterModDataModel";
    protected static final String K_MODEL_VIP_ORDER_LIST_MODEL = "VIPOrderListModel";
    protected static final String K_MODEL_SEARCH_RANK_MODEL = "SearchRankModel";


    /**
     * The prefix plus "_" and the url go to LogStringUtil.concatStrings, so each distinct url gets
     * its own cached WebAppModel.
     */
    public static final String getWebAppModelKey(String url) {
        return LogStringUtil.concatStrings(K_MODEL_WEB_APP_MODEL + "_", url);
    }

    /**
     * It takes no arguments, so every caller shares a single channel-item key.
     */
    public static String getChannelItemModelKey() {
        return K_MODEL_CHANNEL_ITEM_MODEL;
    }


    /**
     * The pieces go in the order prefix_, vid, _, cid, _, aid, _, listCursor, _ and then dataKey.
     * A null dataKey would be appended by StringBuilder as "null".
     */
    public static String getDetailVideoListModelKey(String vid, String cid, String aid, String listCursor, String dataKey) {
        final StringBuilder sb = LogStringUtil.newBuilderFiveMixed(K_MODEL_DETAIL_VIDEO_LIST_MODEL + "_", vid, "_", cid, "_");
        LogStringUtil.appendFourStrings(sb, aid, "_", listCursor, "_");
        return sb.append(dataKey).toString();
    }

    /**
     * This uses the same layout as the list key. ModelFactory passes lid, cid, vid, cursor and
     * vcuid into the vid, cid, aid, listCursor and dataKey positions.
     */
    public static String getVideoDetailsModelKey(String vid, String cid, String aid, String listCursor, String dataKey) {
        final StringBuilder sb = LogStringUtil.newBuilderFiveMixed(K_MODEL_VIDEO_DETAILS_MODEL + "_", vid, "_", cid, "_");
        LogStringUtil.appendFourStrings(sb, aid, "_", listCursor, "_");
        return sb.append(dataKey).toString();
    }

    public static String getChannelNavModelCachePath() {
        return LogStringUtil.appendThreeStringsToString(new StringBuilder().append(FileUtil.getCacheDir()),
                File.separator, K_MODEL_CHANNEL_NAV_MODEL, ".cache");
    }

    /**
     * No separator comes between the prefix and dataKey, unlike the WebApp and VIP keys.
     */
    public static String getChapterListModelKey(String dataKey) {
        return LogStringUtil.concatStrings(K_MODEL_CHAPTER_LIST_MODEL, dataKey);
    }

    /**
     * With dataKey "100" this gives <cacheDir>/ChapterListModel100.cache. Java string
     * concatenation turns a null dataKey into "null".
     */
    public static String getChapterListModelCachePath(String dataKey) {
        return FileUtil.getCacheDir() + "/" + K_MODEL_CHAPTER_LIST_MODEL + dataKey + ".cache";
    }


    public static String getSearchRankModelCachePath() {
        return FileUtil.getCacheDir() + "/" + K_MODEL_SEARCH_RANK_MODEL + ".cache";
    }

    /**
     * Each abTest value gets its own cache file.
     */
    public static String getSearchHotWordModelCachePath(String abTest) {
        return FileUtil.getCacheDir() +  "/" + K_MODEL_SEARCH_HOT_WORD_MODEL + abTest + ".cache";
    }




    public static final String getONAVIPOrderListModelKey(String dataKey) {
        return LogStringUtil.concatStrings(K_MODEL_ONAVIP_ORDER_LIST_MODEL + "_", dataKey);
    }

    /**
     * ChannelModDataModel passes its channel id here, so each channel has a separate file.
     */
    public static String getChapterModDataModelCachePath(String dataKey) {
        return FileUtil.getCacheDir() + "/" + K_MODEL_CHAPTER_MOD_DATA_MODEL + dataKey + ".cache";
    }


    public static final String getVIPOrderListModelCachePath(String type) {
        return FileUtil.getCacheDir() + "/" + K_MODEL_VIP_ORDER_LIST_MODEL + type + ".cache";
    }

    /**
     * This path has no model prefix and no ".cache": it is the qq value followed directly by
     * "userinfo_cache".
     */
    public static final String getVipInfoCachePath(String qq){
        return FileUtil.getCacheDir() + "/" + qq  + "userinfo_cache";
    }


}
