/*
 * Listens for connectivity, becoming-noisy and headset-plug broadcasts and forwards them to the
 * player manager. It holds the manager only weakly, so the receiver does not keep it alive. Once
 * the manager is collected, a connectivity change still starts the IP refresh, but no broadcast
 * reaches the manager.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadUtil;

import java.lang.ref.WeakReference;

class TVKMediaPlayerManager$PlayerBroadcastReceiver extends BroadcastReceiver {
  private WeakReference<TVKMediaPlayerManager> managerRef;

  public TVKMediaPlayerManager$PlayerBroadcastReceiver(TVKMediaPlayerManager manager) {
    this.managerRef = new WeakReference<>(manager);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
      try {
        // The refresh is queued before the manager is looked up. An OutOfMemoryError while
        // submitting it is logged, so the manager is still notified.
        TVKThreadUtil.THREAD_POOL_EXECUTOR.execute(new TVKMediaPlayerManager$PlayerBroadcastReceiver$1(this, context));
      } catch (OutOfMemoryError e) {
        TVKLogUtil.e("MediaPlayerMgr", e.toString());
      }
      TVKMediaPlayerManager manager = this.managerRef.get();
      if (manager == null) {
        return;
      }
      TVKMediaPlayerManager.access$13300(manager, context);
    } else if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
      TVKLogUtil.i("MediaPlayerMgr", "耳机拔出");
      TVKMediaPlayerManager manager = this.managerRef.get();
      if (manager == null)
        return;
      // Audio becoming noisy sends false, and a headset plug with state 1 sends true.
      TVKMediaPlayerManager.access$22700(manager, false);
    } else if ("android.intent.action.HEADSET_PLUG".equals(intent.getAction()) && intent.hasExtra("state")) {
      // State 0 is only logged, and a plug intent without a "state" extra is ignored.
      if (intent.getIntExtra("state", 0) == 0) {
        TVKLogUtil.i("MediaPlayermgr", "耳机拔出");
      } else if (intent.getIntExtra("state", 0) == 1) {
        TVKLogUtil.i("Mediaplayermgr", "耳机连接");
        TVKMediaPlayerManager manager = this.managerRef.get();
        if (manager == null)
          return;
        TVKMediaPlayerManager.access$22700(manager, true);
      }
    }
  }
}
