/*
 * Starts the stream, focus and seed ad loads for one channel through TadManager, optionally
 * calling back a listener with a freshly filled loader. It also tells callers whether a channel is
 * due for a new request, using TadConfig's channel interval.
 */
package com.tencent.tad.manager;

import android.text.TextUtils;

import com.tencent.tad.data.ChannelAdLoader;
import com.tencent.tad.utils.TLog;

import java.lang.ref.WeakReference;

public class TadHelper {
    private static final String TAG = "AdHelper";

    /**
     * Does nothing for a null loader or an empty channel. The loader is cleared before the three
     * loads are started.
     */
    public static void getChannelAd(final ChannelAdLoader loader, TadHelper.RefreshChannelAdListener refreshAdListener) {
        if (!TadConfig.getInstance().shouldUseAdSdk()) {
            TLog.d("AdHelper", "getFocusAd not use sdk for channel: ");
        } else if (loader != null && !TextUtils.isEmpty(loader.channel)) {
            TLog.d("AdHelper", "getChannelAd:" + loader.channel);
            loader.clear();
            Runnable r = null;
            if (refreshAdListener != null) {
                // Held weakly so the pending callback does not keep the listener alive; if it is
                // gone when the Runnable runs, nothing happens. Otherwise buff, a second loader
                // for the same channel, is filled by getFocusAd with no callback and passed to the
                // listener.
                final WeakReference<RefreshChannelAdListener> listenerRef = new WeakReference(refreshAdListener);
                final ChannelAdLoader buff = new ChannelAdLoader(loader.channel);
                r = new Runnable() {
                    public void run() {
                        TLog.d("AdHelper", "onAdReceived refreshAdListener for channel: " + loader.channel);
                        RefreshChannelAdListener l = listenerRef.get();
                        if (l != null) {
                            TadManager.getFocusAd(buff, (Runnable)null);
                            l.onRefreshAdListener(buff);
                        }
                    }
                };
            }

            TadManager.getStreamAd(loader);
            TadManager.getFocusAd(loader, r);
            TadManager.getSeedAd(loader);
            TLog.d("getChannelAd: " + loader);
        }
    }

    public static boolean needRefresh(String channel) {
        return TadManager.shouldRequest(channel, TadConfig.getInstance().getChannelInterval());
    }

    public interface RefreshChannelAdListener {
        void onRefreshAdListener(ChannelAdLoader loader);
    }
}
