/*
 * Holds the cached offline ad orders and selects which one to play. getTodayOrders filters the
 * stored list by a set of allowed order ids and by AdItem.isToday, and the weighted getOrder then
 * picks one item from such a list, falling back to a placeholder order with oid 1 that reports to
 * OfflineManager's R90 URL. removeExpired prunes the stored list, a CopyOnWriteArrayList whose
 * iterators work on a snapshot.
 */
package com.tencent.ads.offline;

import android.text.TextUtils;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.data.ReportItem;
import com.tencent.ads.utility.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OfflineAdOrder implements Serializable {

    private static final long serialVersionUID = -3130922367838395273L;
    // 广告订单列表
    private List<AdItem> adItems = new CopyOnWriteArrayList<AdItem>();

    /**
     * Never returns null: a null list is replaced with an empty one first.
     */
    public List<AdItem> getAdItems() {
        if (adItems == null) {
            adItems = new CopyOnWriteArrayList<AdItem>();
        }
        return adItems;
    }

    /**
     * 根据广告id，获取广告订单详情
     *
     * @param oid    订单id
     * @param orders 订单列表，从服务器获取到的List
     * @return AdItem
     */
    public AdItem getOrder(String oid, ArrayList<AdItem> orders) {
        if (!TextUtils.isEmpty(oid)) {
            if (!Utils.isEmpty(orders)) {
                for (AdItem item : orders) {
                    // Ids are compared as strings, so oid "123" matches an item whose numeric oid
                    // is 123; an empty oid or empty orders yields null.
                    if (oid.equals(String.valueOf(item.getOid()))) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    AdItem getOrderByOid(long oid) {
        if (Utils.isEmpty(adItems))
            return null;

        for (AdItem info : adItems) {
            // Null entries are skipped; the first item with a matching oid wins.
            if (info != null && info.getOid() == oid) {
                return info;
            }
        }
        return null;
    }

    /**
     * 获取今天可以播放的广告订单
     *
     * @param arr 当前智能离线下可以播放的广告订单ID数组
     * @return 今天可以播放的广告订单
     */
    public ArrayList<AdItem> getTodayOrders(ArrayList<String> arr) {
        ArrayList<AdItem> orders = new ArrayList<AdItem>();
        if (!Utils.isEmpty(adItems) && !Utils.isEmpty(arr)) {
            // Returns an empty list, never null, when either input is empty; ids in arr are
            // strings, so each numeric oid is converted before the contains check.
            for (AdItem order : adItems) {
                // 判断广告订单数组中是否包含该广告订单ID
                if (arr.contains(String.valueOf(order.getOid()))) {
                    // 如果订单订单ID在数组中存在，判断该订单是否是今天的广告订单
                    if (order.isToday()) {
                        orders.add(order);
                    }
                }
            }
        }
        return orders;
    }

    /**
     * 获取一条广告内容（带权重的）
     */
    public AdItem getOrder(int rand, int weight, ArrayList<AdItem> list) {
        // rand must be non-negative so that rand % weight below lands inside the drawing range.
        if (rand < 0 || list == null) {
            return null;
        }

        // weight is the total range to draw from; it must be at least the list size and at least
        // the sum of item weights, otherwise null. Because a non-empty list forces weight >= 1,
        // the modulo below never divides by zero.
        if (weight < list.size()) {
            return null;

        }

        int w = 0;
        for (AdItem info : list) {
            if (info != null) {
                w += info.getWeight();
            }
        }

        if (weight < w) {
            return null;
        }

        // An empty list passes both checks (e.g. with weight 0) and yields the placeholder order.
        if (list.size() == 0) {
            AdItem info = new AdItem();
            info.setOid(1L);
            info.setReportItem(new ReportItem(OfflineManager.getR90Url(), 0));
            return info;
        }

        // Cumulative walk: with weights 3 and 5, weight 10 and rand 17, currWeight is 7; 7 is not
        // below 3 but is below 8, so the second item is chosen. rand 19 gives 9, which reaches
        // past the sum 8 and falls through to the placeholder, so weight beyond the items' sum is
        // the share left for it.
        int currWeight = rand % weight;

        w = 0;
        for (AdItem info : list) {
            w += info.getWeight();
            if (currWeight < w) {
                // The chosen item's ping state is reset before it is handed out.
                info.resetPingState();
                return info;
            }
        }

        AdItem info = new AdItem();
        info.setOid(1L);
        info.setReportItem(new ReportItem(OfflineManager.getR90Url(), 0));
        return info;
    }

    /**
     * 删除过期的广告订单信息
     */
    void removeExpired() {
        if (Utils.isEmpty(adItems)) {
            return;
        }

        // Matches are collected first and removed in one removeAll call; null entries are dropped
        // along with expired ones.
        Iterator<AdItem> iterator = adItems.iterator();
        List<AdItem> arr = new ArrayList<AdItem>();
        while (iterator.hasNext()) {
            AdItem item = iterator.next();
            if (item == null || item.isExpaired()) {
                arr.add(item);
            }
        }

        adItems.removeAll(arr);
    }

    @Override
    public String toString() {
        if (adItems == null) {
            return "adItems is NULL";
        }
        return adItems.toString();
    }
}
