/*
 * Batches channel ad requests: callers register a channel with a callback. The first registration
 * into an empty batch schedules mergeChannelRequest through TadUtil.runOnUiThread with a delay of
 * 500. Channels that arrive before that run join the same batch. mergeChannelRequest sends them
 * together in one ChannelLview, hands each channel's tag and Runnable to it, and then empties the
 * shared static list and map.
 */
package com.tencent.tad.manager;

import com.tencent.tad.http.TadHttpRequest;
import com.tencent.tad.http.TadHttpService;
import com.tencent.tad.lview.ChannelLview;
import com.tencent.tad.lview.LviewTransfer;
import com.tencent.tad.lview.SplashLview;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TadExecutor {
    private static final String TAG = "AdExecutor";
    private static ArrayList<String> channelList = new ArrayList();
    private static HashMap<String, Runnable> channelRequestMap = new HashMap();

    public static void requestChannelAd(String channelName, Runnable r) {
        TLog.d("AdExecutor", "requestChannelAd channel: " + channelName);
        if (channelList.size() == 0) {
            TadUtil.runOnUiThread(new Runnable() {
                public void run() {
                    TadExecutor.mergeChannelRequest();
                }
            }, 500L);
        }

        // A channel already waiting keeps its first Runnable; the later one is dropped.
        if (!channelList.contains(channelName)) {
            channelList.add(channelName);
            channelRequestMap.put(channelName, r);
        }

    }

    /** The splash index and orders of the coming days, to preload their pictures. */
    public static void requestGlobalAdvertisement() {
        new SplashLview(TadUtil.getUUID(), LviewTransfer.PLAY_ROUND_SDK_PRE_LOAD).sendRequest();
    }

    static void mergeChannelRequest() {
        TadHttpRequest request = new TadHttpRequest();
        // Works on a copy so the list can be cleared at the end; the map entries are removed one
        // by one as each channel's Runnable is moved onto the lview.
        ArrayList<String> channel = new ArrayList(channelList);
        TLog.d("AdExecutor", "mergeChannelRequest channels: " + channel);
        ChannelLview lview = new ChannelLview(TadUtil.getUUID());
        lview.setChannels(channel);
        lview.sendRequest();
        Iterator<String> iterator = channel.iterator();

        while(iterator.hasNext()) {
            String cha = iterator.next();
            Runnable r = channelRequestMap.get(cha);
            lview.addTag(cha);
            lview.addRunnable(r);
            channelRequestMap.remove(cha);
        }

        TadHttpService.getInstance().addRequestTask(request);
        channelList.clear();
    }
}
