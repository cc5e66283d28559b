/*
 * Copies a list of QAdVideoItem into AdItem2 snapshots, logs each item's fields, and keeps a cid,
 * a definition and a summed duration over the list. The constructor does all the work through
 * parseItems. Afterwards items is never null, so hasItems and getItems need no null check.
 */
package com.tencent.qqlive.tvkplayer.ad.player;

import app.util.LogStringUtil;

import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class AdVideoInfo2 {
    private List<AdItem2> items;
    private String cid;
    private long totalDuration;
    private boolean allCached;
    private String definition;

    public AdVideoInfo2(List<QAdVideoItem> adVideoItemList) {
        parseItems(adVideoItemList);
    }

    public String getCid() {
        return cid;
    }

    public List<AdItem2> getItems() {
        return items;
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    private void parseItems(List<QAdVideoItem> itemList) {
        items = new ArrayList<>();
        // A null list yields no items and an empty cid. A non-null but empty list also yields no
        // items but leaves cid null, because the loop never runs.
        if (itemList == null) {
            cid = "";
            totalDuration = 0;
            allCached = false;
            return;
        }

        for (int i = 0; i < itemList.size(); ++i) {
            QAdVideoItem item = itemList.get(i);
            Logger2.info("TVKPlayer-AD[TVKAdMediaPlayer]",
                    LogStringUtil.newBuilderIntString("QAdVideoItem index:", i, ", Cid:")
                            .append(item.getCid())
                            .append(", Vid:").append(item.getVid())
                            .append(", Duration:").append(item.getDuration())
                            .append(", EncodeFormat:").append(item.getEncodeFormat())
                            .append(", CachePath:").append(item.getCachePath())
                            .append(", Definition:").append(item.getDefinition())
                            .append(", FileSize:").append(item.getFileSize())
                            .append(", PlayUrl:").append(item.getPlayUrl())
                            .append(", IsCached:").append(item.isCached())
                            .append(", PlayId:").append(item.getPlayId())
                            .toString());
            // Cid and definition are overwritten on each pass, so only the last item's values
            // survive; with cids "a" then "b", getCid returns "b".
            cid = item.getCid();
            definition = item.getDefinition();
            // Durations are summed, e.g. 15000 and 5000 give 20000.
            totalDuration += item.getDuration();
            allCached = allCached&&item.isCached();
            items.add(AdItem2.fromVideoItem(item));
        }
    }

    /**
     * Snapshot of one ad item taken at construction. Only vid, duration, cache path, play URL and
     * definition have getters, and these are what AdMediaPlayer reads.
     */
    static class AdItem2 {
        private String cid;
        private String vid;
        private long duration;
        private String encodeFormat;
        private String cachePath;
        private int fileSize;
        private String playUrl;
        private boolean cached;
        private String playId;
        private String definition;

        public String getVid() {
            return vid;
        }

        public long getDuration() {
            return duration;
        }

        public String getCachePath() {
            return cachePath;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public String getDefinition() {
            return definition;
        }

        /**
         * Copies every field in one step, so later setter calls on the source item do not change
         * this snapshot.
         */
        private static AdItem2 fromVideoItem(QAdVideoItem item) {
            AdItem2 adItem = new AdItem2();
            adItem.cid = item.getCid();
            adItem.vid = item.getVid();
            adItem.duration = item.getDuration();
            adItem.encodeFormat = item.getEncodeFormat();
            adItem.cachePath = item.getCachePath();
            adItem.fileSize = item.getFileSize();
            adItem.playUrl = item.getPlayUrl();
            adItem.cached = item.isCached();
            adItem.playId = item.getPlayId();
            adItem.definition = item.getDefinition();
            return adItem;
        }
    }
}
