package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;

/**
 * Network refresh work runs on a pool thread, off the broadcast thread.
 */
class TVKMediaPlayerManager$PlayerBroadcastReceiver$1
  implements Runnable {
  final TVKMediaPlayerManager$PlayerBroadcastReceiver receiver;
  final Context context;

  TVKMediaPlayerManager$PlayerBroadcastReceiver$1(TVKMediaPlayerManager$PlayerBroadcastReceiver paramPlayerBroadcastReceiver, Context paramContext) {
    this.receiver = paramPlayerBroadcastReceiver;
    this.context = paramContext;
  }

  @Override
  public void run() {
    // A failed IP refresh is ignored, so onNetworkChange still runs.
    try {
      TVKVcSystemInfo.updateNetworkIp(this.context);
    } catch (Exception localException) {
    }
    TVKLogUtil.i("mediaplayermgr", "Network type change.");
    TVKVcSystemInfo.onNetworkChange(this.context);
  }
}
