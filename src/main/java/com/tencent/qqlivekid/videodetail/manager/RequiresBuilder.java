/*
 * Builds and updates the ViewData behind one cached-video item. Bound values go into three groups
 * (modDataItem, modDataItemLocal and download), while the wrapper, its vid and its list position
 * are stored as params. build fills everything from a BaseCacheItemWrapper and the DetailBridge,
 * and the getters read the params back, returning null, "" or -1 when a param is absent or of
 * another type. setDownloadData, refreshStudyInfo, resetDownloadState and setPosition patch an
 * existing ViewData in place, so they depend on build having stored the wrapper and vid. Task
 * counts and study mode come from the DetailDataManager singleton, and setDownloadItem also pushes
 * a download state into it.
 */
package com.tencent.qqlivekid.videodetail.manager;

import android.text.TextUtils;

import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.CacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.pay.manager.PayManager;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.videodetail.model.DetailBridge;

import java.util.HashMap;

public class RequiresBuilder {

    /**
     * Group holding item values such as cid, title, pay status and task counts.
     */
    public static final String REQUIRES_DATA_KEY = "modDataItem";
    /**
     * Group holding the vip_lock flag, written as "0" or "1".
     */
    public static final String REQUIRES_LOCAL_KEY = "modDataItemLocal";

    /**
     * Wraps the raw record in a CacheItemWrapper and delegates; needConvert arrives as
     * hasFinished, so it decides whether download status fields are written.
     */
    public static ViewData build(DetailBridge bridge, DownloadRichRecord downloadRecord, int pos, boolean needConvert) {
        return build(bridge, new CacheItemWrapper(downloadRecord), pos, needConvert);
    }

    public static ViewData build(DetailBridge bridge, BaseCacheItemWrapper itemWrapper, int position, boolean hasFinished) {
        VideoItemData item = itemWrapper.getVideoItemData();
        ViewData data = new ViewData();
        // A null bridge yields a ViewData with no values or params set.
        if (bridge == null) {
            return data;
        }
        // Mutates the wrapper's own VideoItemData: a null or empty cid is replaced by
        // bridge.inCid.
        if (item != null && TextUtils.isEmpty(item.getCid())) {
            item.setCid(bridge.inCid);
        }
        data.setItemValue(REQUIRES_DATA_KEY, "cid", bridge.inCid);
        data.setItemValue(REQUIRES_DATA_KEY, "contest_id", "contest_id");
        data.setItemValue(REQUIRES_DATA_KEY, "cover_hor_img", (itemWrapper.getImageUrl() == null ? "" : itemWrapper.getImageUrl()));
        data.setItemValue(REQUIRES_DATA_KEY, "category", "category");
        String titleVal = itemWrapper.getFirstLine();
        data.setItemValue(REQUIRES_DATA_KEY, "title", titleVal);
        // title_length counts UTF-16 chars, e.g. a 5-character title gives "5"; a null title
        // leaves it unset.
        if (titleVal != null) {
            data.setItemValue(REQUIRES_DATA_KEY, "title_length", String.valueOf(titleVal.length()));
        }
        DownloadRichRecord downloadRecord = itemWrapper.getDownloadRichRecord();
        // When hasFinished is false, the download group stays empty until setDownloadData fills
        // it.
        if (hasFinished) {
            setDownloadItem(data, downloadRecord);
        }
        // vip_lock is "1" for a game whose FingerCacheItemWrapper needs the pay dialog; every
        // other case, including games with other wrapper types, is decided by the VideoItemData
        // check.
        if (itemWrapper.isGame() && itemWrapper instanceof FingerCacheItemWrapper && PayManager.getInstance().isNeedShowPayDialog((FingerCacheItemWrapper) itemWrapper)) {
            setLocalItemValue(data, "vip_lock", "1");
        } else if (!PayManager.getInstance().isNeedShowPayDialog(item)) {
            setLocalItemValue(data, "vip_lock", "0");
        } else {
            setLocalItemValue(data, "vip_lock", "1");
        }
        // Params hold the objects the getters below read back; vid falls back to "" rather than
        // null.
        data.putParam("position", position);
        data.putParam("itemWrapper", itemWrapper);
        data.putParam("vid", itemWrapper.getVid() == null ? "" : itemWrapper.getVid());
        // pay_status is only added when the wrapper has video data.
        if (itemWrapper.getVideoItemData() != null) {
            data.addData(REQUIRES_DATA_KEY + ".pay_status", itemWrapper.getVideoItemData().payStatus + "");
        }
        // Task counts are a snapshot taken at build time; refreshStudyInfo recomputes the same
        // three keys.
        data.addData(REQUIRES_DATA_KEY + ".task_number", String.valueOf(DetailDataManager.getInstance().getTaskNumber(itemWrapper)));
        data.addData(REQUIRES_DATA_KEY + ".task_finished_number", String.valueOf(DetailDataManager.getInstance().getFinishedNumber(itemWrapper)));
        data.addData(REQUIRES_DATA_KEY + ".task_unfinished_number", String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber(itemWrapper)));
        data.addData("study_mode", String.valueOf(DetailDataManager.getInstance().getStudyMode()));

        return data;
    }

    public static BaseCacheItemWrapper getItemWrapper(ViewData viewData) {
        if (viewData == null) {
            return null;
        }
        // A missing param, or one that is not a BaseCacheItemWrapper, gives null.
        Object obj = viewData.getParamValue("itemWrapper");
        if (obj instanceof  BaseCacheItemWrapper) {
            return (BaseCacheItemWrapper) obj;
        }
        return null;
    }

    public static String getVid(ViewData viewData) {
        Object obj = viewData.getParamValue("vid");
        // Any non-String value, including null, gives "".
        if (obj instanceof String) {
            return (String) obj;
        }
        return "";
    }

    public static int getPosition(ViewData viewData) {
        if (viewData != null) {
            Object obj = viewData.getParamValue("position");
            // -1 means no position was stored as an Integer.
            if (obj instanceof Integer) {
                return (int) obj;
            }
        }
        return -1;
    }

    public static VideoItemData getVideoItemData(ViewData viewData) {
        BaseCacheItemWrapper itemWrapper = getItemWrapper(viewData);
        if (itemWrapper != null) {
            return itemWrapper.getVideoItemData();
        }
        return null;
    }

    public static boolean isDownloadFinished(ViewData viewData) {
        if (viewData == null) {
            return false;
        }
        BaseCacheItemWrapper itemWrapper = getItemWrapper(viewData);
        // Status 3 is the same code setDownloadItem labels "completed".
        return itemWrapper != null && itemWrapper.getDownloadStatus() == 3;
    }

    public static void refreshStudyInfo(ViewData viewData) {
        BaseCacheItemWrapper itemWrapper = getItemWrapper(viewData);
        // The wrapper may be null here and is passed on to DetailDataManager unchanged.
        viewData.addData(REQUIRES_DATA_KEY + ".task_number", String.valueOf(DetailDataManager.getInstance().getTaskNumber(itemWrapper)));
        viewData.addData(REQUIRES_DATA_KEY + ".task_finished_number", String.valueOf(DetailDataManager.getInstance().getFinishedNumber(itemWrapper)));
        viewData.addData(REQUIRES_DATA_KEY + ".task_unfinished_number", String.valueOf(DetailDataManager.getInstance().getUnFinishedNumber(itemWrapper)));
    }

    /**
     * Looks up the record by this item's vid; no entry leaves the download group as it was.
     * vip_lock is then recomputed from the video data alone, without the game-wrapper branch that
     * build uses.
     */
    public static void setDownloadData(ViewData viewData,HashMap<String, DownloadRichRecord> downloadList) {
        String vid = getVid(viewData);
        VideoItemData itemData = getVideoItemData(viewData);
        setDownloadItem(viewData, downloadList.get(vid));
        if (!PayManager.getInstance().isNeedShowPayDialog(itemData)) {
            setLocalItemValue(viewData, "vip_lock", "0");
        } else {
            setLocalItemValue(viewData, "vip_lock", "1");
        }
    }



    /**
     * Maps status codes to a download label: 3 completed, 1 ongoing, 1001 or 1003 waiting, 4, 1002
     * or 1004 error with error_code "2", and anything else "". Ongoing and waiting also set
     * DetailDataManager's download state to 1.
     */
    private static void setDownloadItem(ViewData viewData, DownloadRichRecord downloadRecord) {
        if (downloadRecord == null) {
            return;
        }
        // Percent is written first so a waiting record can override it; e.g. a waiting record at
        // 40 percent ends up showing "0".
        setDownloadItemValue(viewData, "percent_completed", String.valueOf(downloadRecord.getPercent()));
        switch (downloadRecord.downloadStatus) {
            case 3:
                setDownloadItemValue(viewData, "status", "completed");
                break;
            case 1:
                setDownloadItemValue(viewData, "status", "ongoing");
                DetailDataManager.getInstance().setDownloadState(1);
                break;
            case 1001:
            case 1003:
                DetailDataManager.getInstance().setDownloadState(1);
                setDownloadItemValue(viewData, "status", "waiting");
                setDownloadItemValue(viewData, "percent_completed", String.valueOf(0));
                break;
            case 4:
            case 1002:
            case 1004:
                setDownloadItemValue(viewData, "status", "error");
                setDownloadItemValue(viewData, "error_code", "2");
                break;
            case 1007:
                setDownloadItemValue(viewData, "status", "");
                break;
            default:
                setDownloadItemValue(viewData, "status", "");
                break;

        }
    }

    public static void setPosition(ViewData viewData, int position) {
        viewData.putParam("position", position);
    }

    public static void resetDownloadState(ViewData viewData) {
        // Setting the wrapper status to -1 makes isDownloadFinished return false for this item.
        BaseCacheItemWrapper itemWrapper = getItemWrapper(viewData);
        if (itemWrapper != null) {
            itemWrapper.setDownloadStatus(-1);
        }
        // Clears the whole download value, then writes status "" again so getDownloadState reads
        // empty.
        viewData.addData("download", "");
        setDownloadItemValue(viewData, "status", "");
    }

    public static void setLocalItemValue(ViewData viewData, String key, String val) {
        viewData.setItemValue(REQUIRES_LOCAL_KEY, key, val);
    }

    public static void setDownloadItemValue(ViewData viewData, String key, String val) {
        viewData.setItemValue("download", key, val);
    }

    /**
     * Returns the label written by setDownloadItem or resetDownloadState.
     */
    public  static String getDownloadState(ViewData viewData){
        return viewData.getItemValue("download","status");
    }
}
