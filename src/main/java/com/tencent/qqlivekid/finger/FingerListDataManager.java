/*
 * Builds lists of cache-choice wrappers by joining item data with locally stored download records
 * looked up by cid. Both buildDataList overloads append to the caller's list without clearing it.
 * The second overload dereferences the model's data and item list without checks, so isValid must
 * hold first. The instance methods only return fixed false, null or empty values.
 */
package com.tencent.qqlivekid.finger;

import android.text.TextUtils;

import com.tencent.qqlivekid.model.finger.FingerItemXVidInfo;
import com.tencent.qqlivekid.model.finger.FingerPackageModel;
import com.tencent.qqlivekid.offline.aidl.DownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.FingerDownloadRichRecord;
import com.tencent.qqlivekid.offline.aidl.OfflineCacheManager;
import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.protocol.jce.CoverItemData;
import com.tencent.qqlivekid.protocol.jce.NameGroup;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.videodetail.manager.DetailDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录列表清单数据源
 */
public class FingerListDataManager{

    public FingerListDataManager() {
    }


    /**
     * Always false; like the other instance getters it does no work, so callers must cope with
     * these null and false results.
     */
    public boolean isQiaohuVip() {
        return false;
    }
    public NameGroup getNameGroup() {
        return null;
    }

    public String getCoverMaskUrl() {
        return null;
    }

    public ArrayList<CoverItemData> getCoverList() {
        return null;
    }

    public String getNameGroupTitle() {
        return null;
    }

    public boolean isNameGroupValidate() {
        return false;
    }

    public String getPageTitle(String index) {
        String title ="";
        return title;
    }


    public void onDestroy() {

    }

    /**
     * True only when the model, its data, its list info and its current items are all non-null and
     * the items are non-empty.
     */
    public static boolean isValid(FingerPackageModel model){
        return model != null && model.getData() != null && model.getData().getXlist_info() != null && model.getData().getXlist_info().getCurrent_items() != null
                && !Utils.isEmpty(model.getData().getXlist_info().getCurrent_items());
    }

    public static void buildDataList(String cid, ArrayList<VideoItemData> data, ArrayList<BaseCacheItemWrapper> wrappers){
        // Download records are keyed by vid; if a vid appears twice, the later record wins.
        HashMap<String, DownloadRichRecord> recordHashMap = new HashMap<String, DownloadRichRecord>();
        //已下载的信息
        List<DownloadRichRecord> downloadRichRecords =  OfflineCacheManager.queryDownloadListByCid(cid);
        if(!Utils.isEmpty(downloadRichRecords)) {
            for(DownloadRichRecord record : downloadRichRecords) {
                recordHashMap.put(record.vid,record);
            }
        }
        if(!Utils.isEmpty(data)){
            int size = data.size();
            for(int idx = 0; idx < size; idx++){
                VideoItemData videoItemData = data.get(idx);
                // The caller's items are mutated: the VIP flag and cid are set on every item,
                // including those filtered out below.
                videoItemData.isQiaohuVIP = DetailDataManager.getInstance().isQiaohuVip();
                videoItemData.setCid(cid);
                //只展示可下载的
                if(videoItemData.getPlayCopyRight() == 1) {
                    DownloadRichRecord record = recordHashMap.get(videoItemData.getVid());
                    wrappers.add(new FingerCacheItemWrapper(null, null,videoItemData, record));
                }
            }
        }
    }

    /**
     * 按数据包的条目顺序生成列表项，视频条目只保留 lastData 中存在的
     */
    public static void buildDataList(FingerPackageModel model,String cid, ArrayList<VideoItemData> lastData,ArrayList<BaseCacheItemWrapper> wrappers) {
        HashMap<String,VideoItemData> fingerVideHashMap = new HashMap<>();
        if(!Utils.isEmpty(lastData)){
            int size = lastData.size();
            for(int idx = 0; idx < size; idx++){
                VideoItemData videoItemData = lastData.get(idx);
                videoItemData.isQiaohuVIP =  DetailDataManager.getInstance().isQiaohuVip();
                if(videoItemData.getPlayCopyRight() == 1) {
                    fingerVideHashMap.put(videoItemData.vid,videoItemData);
                }
            }
        }
        // A cid found in the model overrides the parameter; the parameter is only a fallback.
        if(model.getData().getXcid_info()!=null && model.getData().getXcid_info().getCid_info()!=null){
            cid = model.getData().getXcid_info().getCid_info().getCid();
        }
        if(TextUtils.isEmpty(cid)){
        }
        HashMap<String,FingerDownloadRichRecord> fingerRecordsHashMap = new HashMap<>();
        HashMap<String,DownloadRichRecord> videoRecordHashMap = new HashMap<>();//已下载的信息

        // With an empty cid both record maps stay empty, so every wrapper gets a null record.
        if(!TextUtils.isEmpty(cid)) {
            List<FingerDownloadRichRecord> fingerDownloadRichRecords =  OfflineCacheManager.queryFingerDownloadListByCid(cid);
            if(!Utils.isEmpty(fingerDownloadRichRecords)) {
                for(FingerDownloadRichRecord record : fingerDownloadRichRecords) {
                    // Finger records are keyed by xitemid, while the video records below are keyed
                    // by vid.
                    fingerRecordsHashMap.put(record.xitemid,record);
                }
            }
            List<DownloadRichRecord> downloadRichRecords =  OfflineCacheManager.queryDownloadListByCid(cid);
            if(!Utils.isEmpty(downloadRichRecords)) {
                for(DownloadRichRecord record : downloadRichRecords) {
                    videoRecordHashMap.put(record.vid,record);
                }
            }
        }
        for(FingerItemXVidInfo fingerItemXVidInfo : model.getData().getXlist_info().getCurrent_items()){
            // Type 2 entries are filtered and all others kept. For example, items [video A, item
            // G, video B] with only A in lastData yield wrappers A and G, in package order.
            if(fingerItemXVidInfo.getXitem_type() ==2){
                if(!TextUtils.isEmpty(fingerItemXVidInfo.getVid()) && fingerVideHashMap.containsKey(fingerItemXVidInfo.getVid())){
                    FingerCacheItemWrapper wrapper = new FingerCacheItemWrapper(model.getData(),fingerItemXVidInfo,fingerVideHashMap.get(fingerItemXVidInfo.getVid()),videoRecordHashMap.get(fingerItemXVidInfo.getVid()));
                    wrappers.add(wrapper);
                }
            }else {
                // Every non-type-2 item is kept and paired with its finger record by xitemid,
                // which may be null.
                wrappers.add(new FingerCacheItemWrapper(model.getData(), fingerItemXVidInfo,fingerRecordsHashMap.get(fingerItemXVidInfo.getXitemid())));
            }
        }
    }
}
