/*
 * Builds the home page's history cell by filling one HomeHistoryData with at most two cards. Cards
 * are drawn in priority order from watch records, then offline downloads, then followed videos.
 * loadData creates the container and a map of ids already used, which every loader shares; each
 * loader adds cards only for ids not yet in that map and only into the slots still free. The login
 * state picks the local or online list at each step, and each source item becomes a ModDataItem
 * whose value map holds cover image, title, action URL and pay status. Once two cards exist the
 * cell is marked multiple and loading stops; otherwise it is marked single.
 */
package com.tencent.qqlivekid.home.model;

import com.tencent.qqlivekid.channel.HomeStyle;
import com.tencent.qqlivekid.config.model.home.DataValueMap;
import com.tencent.qqlivekid.config.model.home.ModDataItem;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.offline.aidl.DownloadGroupInfo;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.protocol.jce.Poster;
import com.tencent.qqlivekid.protocol.jce.VideoAttentItem;
import com.tencent.qqlivekid.protocol.jce.WatchRecord;
import com.tencent.qqlivekid.protocol.pb.favorite.UserFavoriteInfo;
import com.tencent.qqlivekid.protocol.pb.history.XQECidHistoryItem;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.utils.manager.ActionManager;
import com.tencent.qqlivekid.videoattent.VideoAttentOptionModel;
import com.tencent.qqlivekid.view.viewtool.CustomViewTool;
import com.tencent.qqlivekid.watchrecord.WatchRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryDataLoader {

    /**
     * Number of cards the history cell holds; each loader caps its loop at this minus the cards
     * already present.
     */
    private static final int MAX_LENGTH = 2;


    /**
     * Returns true and marks the cell as multiple once the list holds two or more cards, which
     * tells callers to stop loading. Below that it leaves mType untouched so loadData can still
     * set it to single.
     */
    private static boolean checkLength(HomeHistoryData homeHistoryData) {
        if (homeHistoryData.mDataList.size() >= MAX_LENGTH) {
            homeHistoryData.mType = HomeData.CELL_TYPE_HISTORY_MULTIPLE;
            return true;
        }
        return false;
    }

    /**
     * Fills the remaining slots with followed videos: the local list when logged out, the online
     * list when logged in. Nothing is added if the list for the current login state is null or
     * empty.
     */
    private static void loadAttents(HomeHistoryData homeHistoryData, HashMap<String, String> checkList) {
        List<VideoAttentItem> attentList = VideoAttentOptionModel.getInstance().getAllAttentions();
        List<UserFavoriteInfo> onlineAttentionList = VideoAttentOptionModel.getInstance().getOnlineList();
        if (!LoginManager.getInstance().isLogined() && attentList != null && attentList.size() > 0) {
            loadLocalAttents(homeHistoryData, attentList, checkList);
        } else if (LoginManager.getInstance().isLogined() && !Utils.isEmpty(onlineAttentionList)) {
            // With one card already present, length is 2 - 1 = 1, so only the first online item is
            // examined. A duplicate among the examined items is skipped without pulling in a later
            // item.
            int length = MAX_LENGTH - homeHistoryData.mDataList.size();
            if (onlineAttentionList.size() < length) {
                length = onlineAttentionList.size();
            }

            for (int i = 0; i < length; i++) {
                // Each item is wrapped on its own, so an exception while reading or converting one
                // item is printed and the loop moves on to the next.
                try {
                    UserFavoriteInfo xqeWatchRecord = onlineAttentionList.get(i);
                    if (!checkList.containsKey(xqeWatchRecord.cid)) {
                        ModDataItem dataItem = parseAttend(xqeWatchRecord);
                        homeHistoryData.mDataList.add(dataItem);
                        checkList.put(xqeWatchRecord.cid, "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each step returns early once two cards are collected, so a later source is consulted only
     * while slots remain.
     */
    public static HomeHistoryData loadData() {
        HomeHistoryData homeHistoryData = new HomeHistoryData();
        homeHistoryData.mHeightInPX = HomeStyle.HISTORY_MODULE_HEIGHT;
        homeHistoryData.mWidthInPX = HomeStyle.HISTORY_MODULE_WIDTH;
        homeHistoryData.mDataList = new ArrayList<>();
        // ids already added, so the same video is not shown twice
        HashMap<String, String> checkList = new HashMap<>();
        // Example: a logged-in user has one online record with cid "a", and downloads with group
        // ids "a" and "b". The download loop may look at only 2 - 1 = 1 group, finds "a" already
        // taken and adds nothing. The list still holds one card, so followed videos get the last
        // slot.
        if (loadWatchRecords(homeHistoryData, checkList)) {
            return homeHistoryData;
        }
        if (loadDownloads(homeHistoryData, checkList)) {
            return homeHistoryData;
        }
        // loadAttents returns nothing, so the card count is checked here instead.
        loadAttents(homeHistoryData, checkList);

        if (checkLength(homeHistoryData)) {
            return homeHistoryData;
        }
        // Reached with zero or one card; an empty list also gets the single type.
        homeHistoryData.mType = HomeData.CELL_TYPE_HISTORY_SINGLE;
        return homeHistoryData;

    }

    /**
     * Adds offline download groups, keyed by group id, into the free slots. Returns true only when
     * that brings the list to two cards.
     */
    private static boolean loadDownloads(HomeHistoryData homeHistoryData, HashMap<String, String> checkList) {
        List<DownloadGroupInfo> downloadGroupInfos = OfflineCacheManager.getDownloadGroupList();
        if (downloadGroupInfos != null && downloadGroupInfos.size() > 0) {
            int length = MAX_LENGTH - homeHistoryData.mDataList.size();
            if (downloadGroupInfos.size() < length) {
                length = downloadGroupInfos.size();
            }
            for (int i = 0; i < length; i++) {
                DownloadGroupInfo downloadGroupInfo = downloadGroupInfos.get(i);
                // Cids and group ids share one map, so a download group whose id equals an already
                // added cid counts as a duplicate.
                if (!checkList.containsKey(downloadGroupInfo.mGroupId)) {
                    ModDataItem dataItem = parseDownload(downloadGroupInfo);
                    homeHistoryData.mDataList.add(dataItem);
                    checkList.put(downloadGroupInfo.mGroupId, "1");
                }
            }
            if (checkLength(homeHistoryData)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logged-out branch of loadAttents, using the same slot arithmetic as the online branch and
     * keyed by cid.
     */
    private static void loadLocalAttents(HomeHistoryData homeHistoryData, List<VideoAttentItem> localList, HashMap<String, String> checkList) {
        if (Utils.isEmpty(localList)) {
            return;
        }
        int length = MAX_LENGTH - homeHistoryData.mDataList.size();
        if (localList.size() < length) {
            length = localList.size();
        }
        for (int i = 0; i < length; i++) {
            VideoAttentItem attentItem = localList.get(i);
            if (!checkList.containsKey(attentItem.cid)) {
                ModDataItem dataItem = parseAttend(attentItem);
                homeHistoryData.mDataList.add(dataItem);
                checkList.put(attentItem.cid, "1");
            }
        }

    }

    /**
     * Logged-out branch of loadWatchRecords.
     */
    private static void loadLocalRecords(List<WatchRecord> localList, HomeHistoryData homeHistoryData, HashMap<String, String> checkList) {
        if (Utils.isEmpty(localList)) {
            return;
        }
        // Uses the full limit rather than the remaining slots because watch records are loaded
        // first, while the list is still empty.
        int length = MAX_LENGTH;
        if (localList.size() < MAX_LENGTH) {
            length = localList.size();
        }
        for (int i = 0; i < length; i++) {
            WatchRecord xqeWatchRecord = localList.get(i);
            if (!checkList.containsKey(xqeWatchRecord.cid)) {
                ModDataItem dataItem = parseWatchRecord(xqeWatchRecord);
                homeHistoryData.mDataList.add(dataItem);
                checkList.put(xqeWatchRecord.cid, "1");
            }
        }
    }

    /**
     * First source: local watch records when logged out, online history when logged in. Returns
     * true only if two cards result; otherwise loadData goes on to downloads.
     */
    private static boolean loadWatchRecords(HomeHistoryData homeHistoryData, HashMap<String, String> checkList) {
        List<WatchRecord> localList = WatchRecordModel.getInstance().getAllWatchRecords();
        List<XQECidHistoryItem> onlineList = WatchRecordModel.getInstance().getOnlineHistoryList();
        if (!LoginManager.getInstance().isLogined() && localList != null && localList.size() > 0) {
            loadLocalRecords(localList, homeHistoryData, checkList);
            if (checkLength(homeHistoryData)) {
                return true;
            }
        } else if (LoginManager.getInstance().isLogined() && !Utils.isEmpty(onlineList)) {

            int length = MAX_LENGTH;
            if (onlineList.size() < MAX_LENGTH) {
                length = onlineList.size();
            }

            for (int i = 0; i < length; i++) {
                try {
                    XQECidHistoryItem xqeWatchRecord = onlineList.get(i);
                    if (!checkList.containsKey(xqeWatchRecord.cid)) {
                        ModDataItem dataItem = parseWatchRecord(xqeWatchRecord);
                        homeHistoryData.mDataList.add(dataItem);
                        checkList.put(xqeWatchRecord.cid, "1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (checkLength(homeHistoryData)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns an online favorite into a card. pay_status is set only when present, since
     * concatenating null with "" would store the text "null".
     */
    private static ModDataItem parseAttend(UserFavoriteInfo xqeWatchRecord) {
        DataValueMap valueMap = new DataValueMap();
        valueMap.put("cover_hor_img", xqeWatchRecord.cover_pic);
        valueMap.put("title", xqeWatchRecord.title);
        valueMap.put("action", CustomViewTool.getActionUrl(xqeWatchRecord));
        if (xqeWatchRecord.pay_status != null) {
            valueMap.put("pay_status", xqeWatchRecord.pay_status + "");
        }
        ModDataItem dataItem = new ModDataItem();
        dataItem.setDataValueMap(valueMap);
        return dataItem;
    }

    /**
     * Builds a card for a download group. Its action is a txvideo detail URL made from
     * ActionManager's query for the group id, followed by isOffLine=true and the title appended as
     * is.
     */
    private static ModDataItem parseDownload(DownloadGroupInfo downloadGroupInfo) {
        DataValueMap valueMap = new DataValueMap();
        valueMap.put("title", downloadGroupInfo.mTitle);
        valueMap.put("cover_hor_img", downloadGroupInfo.mImageUrl);
        valueMap.put("pay_status", downloadGroupInfo.payStatus + "");
        StringBuilder detailAction = new StringBuilder();
        detailAction.append("txvideo://v.qq.com/VideoDetailActivity")
                .append("?").append(ActionManager.getDetailActionUrl(null, downloadGroupInfo.mGroupId, null))
                .append("&").append("isOffLine").append("=").append(true)
                .append("&").append("title").append("=").append(downloadGroupInfo.mTitle);
        valueMap.put("action", detailAction.toString());
        ModDataItem dataItem = new ModDataItem();
        dataItem.setDataValueMap(valueMap);
        return dataItem;
    }

    /**
     * Same mapping for an online history item, which keeps its cover and title in the cid_
     * prefixed fields.
     */
    private static ModDataItem parseWatchRecord(XQECidHistoryItem xqeWatchRecord) {
        DataValueMap valueMap = new DataValueMap();
        valueMap.put("cover_hor_img", xqeWatchRecord.cid_cover);
        valueMap.put("title", xqeWatchRecord.cid_title);
        valueMap.put("action", CustomViewTool.getActionUrl(xqeWatchRecord));
        if (xqeWatchRecord.pay_status != null) {
            valueMap.put("pay_status", xqeWatchRecord.pay_status + "");
        }
        ModDataItem dataItem = new ModDataItem();
        dataItem.setDataValueMap(valueMap);
        return dataItem;
    }

    /**
     * Local followed item: cover and title come from its poster and are left out when the poster
     * is null; the action comes from CustomViewTool.
     */
    private static ModDataItem parseAttend(VideoAttentItem attendItem) {
        DataValueMap valueMap = new DataValueMap();
        Poster poster = attendItem.poster;
        if (poster != null) {
            valueMap.put("cover_hor_img", poster.getImageUrl());
            valueMap.put("title", attendItem.poster.firstLine);
        }
        valueMap.put("action", CustomViewTool.getActionUrl(attendItem));
        valueMap.put("pay_status", attendItem.shortTitle);
        ModDataItem dataItem = new ModDataItem();
        dataItem.setDataValueMap(valueMap);
        return dataItem;
    }

    /**
     * Local watch record: same poster rule. The action is built with false passed to getActionUrl,
     * and the pay status comes from payState.
     */
    private static ModDataItem parseWatchRecord(WatchRecord xqeWatchRecord) {
        DataValueMap valueMap = new DataValueMap();
        if (xqeWatchRecord.getPoster() != null) {
            valueMap.put("cover_hor_img", xqeWatchRecord.getPoster().getImageUrl());
            valueMap.put("title", xqeWatchRecord.getPoster().getFirstLine());
        }
        valueMap.put("action", CustomViewTool.getActionUrl(xqeWatchRecord, false));
        valueMap.put("pay_status", xqeWatchRecord.payState + "");
        ModDataItem dataItem = new ModDataItem();
        dataItem.setDataValueMap(valueMap);
        return dataItem;
    }

}
