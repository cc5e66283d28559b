/*
 * Collects three kinds of ad report entries (fill, network timing and landing) in memory and turns
 * them into one JSON message. Callers add entries through reqFillItem, reqNetItem and
 * reqLandingItem; fill entries must pass a channel and ad-type filter, and network entries may be
 * folded into an entry already held. pullMessage builds the JSON straight from the member lists,
 * while pullRunnable first moves every list into private copies and returns a task that builds the
 * JSON later and sends it through a Message. All these methods share the three plain ArrayLists
 * with no locking.
 */
package com.tencent.tad.report;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.tad.manager.TadConfig;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadParam;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class TadMonitor {
    private static final String TAG = "AdMonitor";
    /**
     * The three lists hold entries between pulls; each is created in the constructor and is never
     * null afterwards.
     */
    private ArrayList<Dp3NetItem> mNetItems;
    private ArrayList<Dp3FillItem> mFillItems;
    private ArrayList<Dp3LandingItem> mLandingItems;

    public TadMonitor() {
        mNetItems = new ArrayList<Dp3NetItem>();
        mFillItems = new ArrayList<Dp3FillItem>();
        mLandingItems = new ArrayList<Dp3LandingItem>();
    }

    /**
     * Copies the element references of another monitor into new lists, so adding to or clearing
     * one monitor's lists leaves the other's lists untouched, though both share the same item
     * objects; a null source gives an empty monitor.
     */
    public TadMonitor(TadMonitor monitor) {
        mNetItems = new ArrayList<Dp3NetItem>();
        mFillItems = new ArrayList<Dp3FillItem>();
        mLandingItems = new ArrayList<Dp3LandingItem>();

        if (monitor != null) {
            if (!TadUtil.isEmpty(monitor.mNetItems)) {
                mNetItems.addAll(monitor.mNetItems);
            }
            if (!TadUtil.isEmpty(monitor.mFillItems)) {
                mFillItems.addAll(monitor.mFillItems);
            }
            if (!TadUtil.isEmpty(monitor.mLandingItems)) {
                mLandingItems.addAll(monitor.mLandingItems);
            }
        }
    }

    /**
     * Entries with an empty ns are dropped. Otherwise the first held entry whose merge accepts the
     * new one absorbs it and the loop stops, so one entry is merged at most once; only when no
     * entry accepts it is the item appended.
     */
    public void reqNetItem(Dp3NetItem item) {
        if (item != null && !TextUtils.isEmpty(item.getNs())) {
            boolean isMerge = false;

            for (Dp3NetItem netItem : mNetItems) {
                if (netItem != null) {
                    if (netItem.merge(item)) {
                        isMerge = true;
                        break;
                    }
                }
            }

            if (!isMerge) {
                TLog.d(TAG, "reqNetItem add:" + item);
                mNetItems.add(item);
            } else {
                TLog.d(TAG, "reqNetItem merge:" + item);
            }
        }
    }

    public void reqLandingItem(Dp3LandingItem item) {
        if (item != null) {
            TLog.d(TAG, "reqLandingItem:" + item);
            mLandingItems.add(item);
        }
    }

    /**
     * Fill entries are kept only for splash ads or for channel and ad-type pairs on the configured
     * whitelist; see shouldRecordLog.
     */
    public void reqFillItem(Dp3FillItem item) {
        if (item != null && shouldRecordLog(item.ch, item.adtype)) {
            TLog.d(TAG, "reqFillItem:" + item);
            mFillItems.add(item);
        }
    }

    /**
     * Passes the member lists themselves, so the finally block of generateDp3Message empties
     * mFillItems and mNetItems, while mLandingItems stays until clear() is called.
     */
    public String pullMessage() {
        return generateDp3Message(mFillItems, mNetItems, mLandingItems);
    }

    public void clear() {
        mFillItems.clear();
        mNetItems.clear();
        mLandingItems.clear();
    }

    public boolean isEmpty() {
        return TadUtil.isEmpty(mFillItems) && TadUtil.isEmpty(mNetItems) && TadUtil.isEmpty(mLandingItems);
    }

    /**
     * Returns null without draining anything when there is no message or no target to send to.
     */
    public Runnable pullRunnable(final Message message) {
        if (null == message || null == message.getTarget()) {
            return null;
        }

        // Each list is snapshotted and then cleared, so entries recorded after this call go into
        // the next batch rather than being sent twice.
        final ArrayList<Dp3FillItem> fillList = new ArrayList<Dp3FillItem>();
        if (!TadUtil.isEmpty(mFillItems)) {
            fillList.addAll(mFillItems);
            mFillItems.clear();
        }

        final ArrayList<Dp3NetItem> netList = new ArrayList<Dp3NetItem>();
        if (!TadUtil.isEmpty(mNetItems)) {
            netList.addAll(mNetItems);
            mNetItems.clear();
        }

        final ArrayList<Dp3LandingItem> landingList = new ArrayList<Dp3LandingItem>();
        if (!TadUtil.isEmpty(mLandingItems)) {
            landingList.addAll(mLandingItems);
            mLandingItems.clear();
        }

        // If all three snapshots are empty there is nothing to report and null is returned instead
        // of a task.
        if (!TadUtil.isEmpty(fillList) || !TadUtil.isEmpty(netList) || !TadUtil.isEmpty(landingList)) {
            return new Runnable() {
                @Override
                public void run() {
                    // Runs whenever the caller executes the task; the message is sent only if the
                    // JSON came out non-empty, that is, only if building it did not throw.
                    String dp3Msg = generateDp3Message(fillList, netList, landingList);
                    if (!TextUtils.isEmpty(dp3Msg)) {
                        PingEvent pingEvent = new PingEvent(TadConfig.getInstance().getMonitorUrl());
                        pingEvent.useGzip = true;
                        pingEvent.body = dp3Msg;

                        message.obj = pingEvent;
                        message.sendToTarget();
                    }
                }
            };
        } else {
            return null;
        }

    }

    /**
     * 生成dp3消息内容
     *
     * @param fillItems   填充日志
     * @param netItems    网络日志
     * @param landingItems landing日志
     */
    @SuppressWarnings("all")
    final String generateDp3Message(ArrayList<Dp3FillItem> fillItems, ArrayList<Dp3NetItem> netItems, ArrayList<Dp3LandingItem> landingItems) {
        // Returned unchanged, as an empty string, when all lists are empty or when building the
        // JSON throws.
        String messageContent = "";

        if (TadUtil.isEmpty(fillItems) && TadUtil.isEmpty(netItems) && TadUtil.isEmpty(landingItems)) {
            return messageContent;
        }

        try {
            // 拼接Dp3V2的Json格式

            String configversion = TadConfig.getInstance().getVersion();
            String data = TadUtil.getEncryptDataStr();

            JSONObject dp3Json = new JSONObject();
            dp3Json.put("configversion", configversion);
            dp3Json.put("data", data);
            dp3Json.put("pf", "aphone");
            dp3Json.put("appversion", "160802");
            dp3Json.put("chid", TadParam.CHID_VALUE);

            // After merge the fill list holds at most one entry, so "adfill" is an array with a
            // single combined element.
            merge(fillItems);
            if (!TadUtil.isEmpty(fillItems)) {
                JSONArray fillCosts = new JSONArray();
                for (Dp3FillItem item : fillItems) {
                    JSONObject json = item.toJson();
                    if (json != null) {
                        fillCosts.put(json);
                    }
                }
                dp3Json.put("adfill", fillCosts);
            }

            if (!TadUtil.isEmpty(netItems)) {
                JSONArray netCosts = new JSONArray();
                for (Dp3NetItem item : netItems) {
                    JSONObject json = item.toJson();
                    if (json != null) {
                        netCosts.put(json);
                    }
                }
                dp3Json.put("adcost", netCosts);
            }

            // Unlike fill and network entries, landing entries are sent as one merged object under
            // "adLandings" rather than as an array.
            Dp3LandingItem landingItem = mergeLanding(landingItems);
            if (landingItem != null) {
                JSONObject json = landingItem.toJson();
                if (json != null) {
                    dp3Json.put("adLandings", json);
                }
            }


            messageContent = dp3Json.toString();
        } catch (Throwable t) {
            TLog.e("generateDp3Message:" + t.getLocalizedMessage());
        } finally {
            // Runs even after a failure, so fill and network entries passed in are discarded
            // rather than retried; landing entries are not cleared here.
            if (!TadUtil.isEmpty(fillItems)) {
                fillItems.clear();
            }
            if (!TadUtil.isEmpty(netItems)) {
                netItems.clear();
            }
        }
        return messageContent;
    }

    /**
     * Returns true for any "splash" ad type; otherwise it returns true only if the configured map
     * has the channel as a key and that key's list contains the ad type.
     */
    private boolean shouldRecordLog(String channel, String adtype) {
        if ("splash".equals(adtype)) {
            // 开屏的日志必传
            return true;
        }

        HashMap<String, ArrayList<String>> whiteList = TadConfig.getInstance().getReportChannelType();

        if (whiteList.containsKey(channel)) {
            ArrayList<String> channelList = whiteList.get(channel);
            if (channelList != null && channelList.contains(adtype)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Folds every later entry into the first one, changing that first object in place, and returns
     * a new Dp3LandingItem built from it; returns null for an empty list.
     */
    private Dp3LandingItem mergeLanding(ArrayList<Dp3LandingItem> landingItems) {
        Dp3LandingItem dp3LandingItem = null;

        if (!TadUtil.isEmpty(landingItems)) {
            Iterator<Dp3LandingItem> iterator;

            iterator = landingItems.iterator();
            if (iterator.hasNext()) {
                Dp3LandingItem first = iterator.next();

                while (iterator.hasNext()) {
                    Dp3LandingItem item = iterator.next();
                    first.merge(item);
                }

                dp3LandingItem = new Dp3LandingItem(first);
            }
        }

        return dp3LandingItem;
    }

    /**
     * Sorts the fill entries by their natural order, folds them all into the first one and removes
     * the rest, leaving a list of size one.
     */
    private void merge(ArrayList<Dp3FillItem> fillItems) {
        if (!TadUtil.isEmpty(fillItems)) {
            Collections.sort(fillItems);

            Iterator<Dp3FillItem> iterator;

            iterator = fillItems.iterator();
            if (iterator.hasNext()) {
                Dp3FillItem first = iterator.next();

                String fstLid = first.lid;
                String fstRid = first.rid;
                // The lid and rid strings of the merged entry become comma-separated lists with
                // one slot per original entry. A value equal to the last distinct value is written
                // as "1", so lids A, A, B, B, A become "A,1,B,1,A".
                StringBuilder lid = new StringBuilder(fstLid);
                StringBuilder rid = new StringBuilder(fstRid);

                while (iterator.hasNext()) {
                    Dp3FillItem item = iterator.next();
                    first.merge(item);

                    lid.append(",");
                    rid.append(",");

                    if (TadUtil.isSame(item.lid, fstLid)) {
                        lid.append("1");
                    } else {
                        fstLid = item.lid;
                        lid.append(item.lid);
                    }
                    if (TadUtil.isSame(item.rid, fstRid)) {
                        rid.append("1");
                    } else {
                        fstRid = item.rid;
                        rid.append(item.rid);
                    }
                    // Removing through the iterator is what shrinks the list to just the first
                    // entry without a ConcurrentModificationException.
                    iterator.remove();
                }

                first.lid = lid.toString();
                first.rid = rid.toString();
            }
        }
    }

}
