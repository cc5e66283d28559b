/*
 * Runs on a pool thread when connectivity changes. It refreshes the cached network IP and ignores
 * any failure in that step, so the network-change notice to TVKVcSystemInfo is always sent
 * afterwards.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKVcSystemInfo;

class TVKMediaPlayerManager$PlayerBroadcastReceiver$1
  implements Runnable {
  final TVKMediaPlayerManager$PlayerBroadcastReceiver receiver;
  final Context context;

  TVKMediaPlayerManager$PlayerBroadcastReceiver$1(TVKMediaPlayerManager$PlayerBroadcastReceiver receiver, Context context) {
    this.receiver = receiver;
    this.context = context;
  }

  @Override
  public void run() {
    try {
      TVKVcSystemInfo.updateNetworkIp(this.context);
    } catch (Exception e) {
    }
    TVKLogUtil.i("mediaplayermgr", "Network type change.");
    TVKVcSystemInfo.onNetworkChange(this.context);
  }
}
