/*
 * Runs on the given looper and turns each message posted by the player core, the ad flow and the
 * video-info requests into work on the shared TVKMediaPlayerManager. Many codes are passed
 * straight to private manager methods through the access$ bridges. The rest are handled here: they
 * call the media-player listener, send report events, update the download proxy's playing state
 * and rewrite manager fields such as curVideoInfo, vodPlayDwId, playerBase and the ad states.
 * Messages are handled one at a time on that looper, so each case sees the field values left by
 * the previous one.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKHashMapBuilder;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.live.TVKLiveVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.newvideoad.AdEventNotifier;
import com.tencent.qqlive.multimedia.tvkplayer.player.ITVKPlayerBase$PlayerState;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;

/**
 * The handler holds the manager strongly, so any message still queued keeps the manager reachable
 * until it is handled.
 */
@SuppressLint({"HandlerLeak"})
class TVKMediaPlayerManager$EventHandler extends Handler {
  // All manager state is read and written through this reference; the handler has no state of its
  // own.
  final TVKMediaPlayerManager manager;

  // The looper chosen here decides which thread every case below runs on.
  public TVKMediaPlayerManager$EventHandler(TVKMediaPlayerManager manager, Looper looper) {
    super(looper);
    this.manager = manager;
  }

  @Override
  public void handleMessage(Message msg) {
    // Code 27 is also a no-op case below, so it produces neither a log line nor any action.
    if (msg.what != 27) {
      TVKLogUtil.i(manager.tag, "PlayerCore msg arrives: " + manager.enumConverter.enumKey2Value(1, msg.what) + ", value: " + msg.what + ", arg1: " + msg.arg1 + ", arg2: " + msg.arg2);
    }
    switch (msg.what) {
      case 0:
        TVKMediaPlayerManager.access$18100(manager, msg);
        break;
      case 1:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onSeekComplete(manager);
        // Position is sent in whole seconds, e.g. 65432 ms becomes 65, together with the
        // wall-clock end time of the seek.
        manager.reportEvent(110, 0, 0, "", new TVKHashMapBuilder<>().put("seekpetime", manager.getCurrentPosition() / 1000L).put("seekletime", System.currentTimeMillis()).readOnly());
        if (manager.downloadProxy != null)
          manager.downloadProxy.setPlayingState(manager.vodPlayDwId, 0);
        // Counts completed seeks and is bumped only after the listener and the report have run.
        manager.seekCount++;
        break;
      case 2:
        TVKMediaPlayerManager.access$13400(manager, msg);
        break;
      case 3:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onVideoSizeChanged(manager, msg.arg1, msg.arg2);
        // The size is stored even when there is no listener; the 3000 report fires only for a
        // positive size, an existing view and player, and pre, mid and post ad states that are
        // each 200006 or 200001.
        manager.videoWidth = msg.arg1;
        manager.videoHeight = msg.arg2;
        if ((manager.videoWidth > 0) && (manager.videoHeight > 0) && (manager.videoView != null) && (manager.playerBase != null)
            && ((manager.preAdState == 200006) || (manager.preAdState == 200001))
            && ((manager.midAdState == 200006) || (manager.midAdState == 200001))
            && ((manager.postAdState == 200006) || (manager.postAdState == 200001)))
          manager.reportEvent(3000, manager.videoWidth, manager.videoHeight, "", manager.videoView);
        break;
      case 4:
        TVKMediaPlayerManager.access$18800(manager, msg);
        break;
      // These codes are consumed with no effect.
      case 5:
      case 6:
      case 27:
      case 28:
      case 33:
      case 34:
        break;
      case 7:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onInfo(manager, 28, msg.arg1);
        break;
      case 8: {
        TVKLogUtil.i(manager.tag, "PLAYER_BASE_READY_TO_SWITCH_DEF, stop proxy: " + manager.vodPlayDwId + ", switchDefID: " + manager.vodSwitchDefDwId);
        // Download type 8 maps to 2, type 3 keeps 1, and any other type maps to 0.
        int switchLoadingType = 1;
        if (manager.curVideoInfo.getDownloadType() == 8)
          switchLoadingType = 2;
        else if (manager.curVideoInfo.getDownloadType() != 3)
          switchLoadingType = 0;
        manager.reportEvent(700, 0, 0, "", new TVKHashMapBuilder<>().put("switchloadingtype", switchLoadingType).put("switchloadingstime", System.currentTimeMillis()).readOnly());
        break;
      }
      case 9: {
        TVKLogUtil.i(manager.tag, "PLAYER_BASE_SWITCH_DEF_DONE, mVodPlayDWID: " + manager.vodPlayDwId + ", switchDefID: " + manager.vodSwitchDefDwId);
        // The pending definition's info becomes both the current and the VOD info, and is cleared
        // so a repeated done message does not apply it again.
        if (manager.switchDefVideoInfo != null) {
          manager.curVideoInfo = manager.switchDefVideoInfo;
          manager.vodVideoInfo = manager.switchDefVideoInfo;
          manager.switchDefVideoInfo = null;
        }
        // stopPlay must get the old play id before it is overwritten by the switch id; -1 then
        // marks that no switch id is pending.
        if ((manager.vodSwitchDefDwId > 0) && (manager.downloadProxy != null)) {
          TVKLogUtil.i(manager.tag, "FacadeFactory.getFacade().stopPlay(mVodSwitchDefDwID = " + manager.vodSwitchDefDwId + ")");
          manager.downloadProxy.stopPlay(manager.vodPlayDwId);
          manager.downloadProxy.setPlayListener(null);
          manager.vodPlayDwId = manager.vodSwitchDefDwId;
          manager.vodSwitchDefDwId = -1;
        }
        if (manager.mediaPlayerListener != null) {
          // A switchDefType of 1 is reported as info 66, any other type as 43.
          int infoType = manager.switchDefType == 1 ? 66 : 43;
          manager.mediaPlayerListener.onInfo(manager, infoType, msg.arg1);
        }
        // Reports the CDN URL of the play id now in use, or null when there is no download proxy.
        if (manager.vodPlayDwId > 0)
          manager.reportEvent(14, 0, 0, "", manager.downloadProxy != null ? manager.downloadProxy.getCurrentPlayCDNURL(manager.vodPlayDwId) : null);
        if (manager.switchDefListener != null)
          manager.switchDefListener.onSwitchDefDone(manager.definition);
        TVKMediaPlayerManager.access$13500(manager, manager.downloadProxy, manager.vodPlayDwId, 701, new TVKHashMapBuilder<>().put("switchloadingetime", System.currentTimeMillis()).build());
        TVKMediaPlayerManager.access$13500(manager, manager.downloadProxy, manager.vodPlayDwId, 801, new TVKHashMapBuilder<>().put("switchdefpetime", manager.getCurrentPosition() / 1000L).put("seconfbufferetime", System.currentTimeMillis()).build());
        // A non-empty result from endSwitchDef is passed on to access$13600 with the current user
        // and player video info.
        String definition = manager.endSwitchDef();
        if (!TextUtils.isEmpty(definition))
          TVKMediaPlayerManager.access$13600(manager, manager.userInfo, manager.playerVideoInfo, definition, false, 0, 1);
        break;
      }
      case 10:
        manager.onPlayerBaseMsg10();
        break;
      case 11:
        manager.onPlayerBaseMsg11();
        break;
      case 12:
        manager.onPlayerBaseMsg12();
        break;
      case 13:
        TVKLogUtil.i(manager.tag, "PLAYER_BASE_SWITCH_AUDIOTRACK_DONE, mVodPlayDWID: " + manager.vodPlayDwId + ", audio track : " + msg.obj);
        // Same hand-over as the definition switch, but only curVideoInfo is replaced.
        if (manager.switchAudioTrackVideoInfo != null) {
          manager.curVideoInfo = manager.switchAudioTrackVideoInfo;
          manager.switchAudioTrackVideoInfo = null;
        }
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onInfo(manager, 59, msg.arg1);
        TVKMediaPlayerManager.access$13500(manager, manager.downloadProxy, manager.vodPlayDwId, 5801, new TVKHashMapBuilder<>().put("petime", manager.getCurrentPosition() / 1000L).put("seconfbufferetime", System.currentTimeMillis()).build());
        break;
      case 20:
      case 21:
      case 22:
        try {
          // Local or completed downloads skip the listener and the reports, but the liveBuffering
          // tracking below still runs.
          if ((manager.downloadProxy != null) && (manager.downloadProxy.isLocalVideo(manager.vodPlayDwId))) {
            TVKLogUtil.i(manager.tag, "Offline or Download-Completed files. No buffering...");
          } else {
            // infoType ends up equal to msg.what for the three codes that reach this case.
            int infoType = 20;
            if (21 == msg.what) {
              // Buffering start puts the proxy into playing state 2, and buffering end returns it
              // to 0, the same value that is set after a seek.
              if (manager.downloadProxy != null)
                manager.downloadProxy.setPlayingState(manager.vodPlayDwId, 2);
              infoType = 21;
            } else if (22 == msg.what) {
              if (manager.downloadProxy != null)
                manager.downloadProxy.setPlayingState(manager.vodPlayDwId, 0);
              infoType = 22;
            } else if (20 != msg.what) {
              infoType = 0;
            }
            if (manager.mediaPlayerListener != null)
              manager.mediaPlayerListener.onInfo(manager, infoType, null);
            if (msg.what == 21)
              manager.reportEvent(5310, 0, 0, null, new TVKHashMapBuilder<>().put("stime", System.currentTimeMillis()).readOnly());
            else if (msg.what == 22)
              manager.reportEvent(5311, 0, 0, null, new TVKHashMapBuilder<>().put("etime", System.currentTimeMillis()).readOnly());
          }
          // play types 1 and 8 track whether buffering is in progress during playback
          if ((1 == manager.playerVideoInfo.getPlayType() || 8 == manager.playerVideoInfo.getPlayType())
              && !manager.liveBuffering && manager.isMainVideoPlaying() && 21 == msg.what) {
            // The check on the current flag makes repeated start or end messages no-ops, and the
            // flag only changes while the main video is playing.
            manager.liveBuffering = true;
          } else if ((1 == manager.playerVideoInfo.getPlayType() || 8 == manager.playerVideoInfo.getPlayType())
              && manager.liveBuffering && manager.isMainVideoPlaying() && 22 == msg.what) {
            manager.liveBuffering = false;
          }
        } catch (Exception e) {
          // Any exception here, including a null playerVideoInfo when getPlayType is read, is
          // logged and the message is dropped.
          TVKLogUtil.e(manager.tag, e);
        }
        break;
      case 23:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onInfo(manager, 23, null);
        manager.reportEvent(6200, 0, 0, "", null);
        break;
      case 24:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onInfo(manager, 24, msg.arg1);
        manager.reportEvent(5300, 0, 0, null, msg.arg1);
        break;
      case 29:
        // arg1 is converted from milliseconds to whole seconds by integer division, e.g. 2500
        // becomes 2.
        manager.reportEvent(5600, msg.arg1 / 1000, 0, "", null);
        break;
      case 30: {
        int seconds = msg.arg1 / 1000;
        TVKLogUtil.i(manager.tag, "player get stream data time " + seconds);
        manager.reportEvent(5602, seconds, 0, "", null);
        break;
      }
      case 31: {
        int seconds = msg.arg1 / 1000;
        TVKLogUtil.i(manager.tag, "player get sync frame time " + seconds);
        manager.reportEvent(5601, seconds, 0, "", null);
        break;
      }
      case 35:
        TVKLogUtil.i(manager.tag, "player get hw decode slow fps " + msg.arg1);
        break;
      case 36:
        manager.reportEvent(5302, msg.arg1, msg.arg2, "", null);
        break;
      case 37:
        manager.reportEvent(5301, 0, 0, "", null);
        break;
      case 38:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onInfo(manager, 53, msg.obj);
        manager.reportEvent(6100, 0, 0, "", msg.obj);
        break;
      case 39:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onInfo(manager, 61, null);
        TVKMediaPlayerManager.access$13500(manager, manager.downloadProxy, manager.vodPlayDwId, 6201, new TVKHashMapBuilder<>().put("videofirstframeetime", System.currentTimeMillis()).build());
        break;
      case 40:
        if (manager.mediaPlayerListener != null)
          manager.mediaPlayerListener.onInfo(manager, 62, null);
        break;
      case 41:
        manager.reportEvent(6400, 0, 0, "", null);
        break;
      case 42:
        manager.reportEvent(6401, 0, 0, "", null);
        break;
      case 112100:
      case 112101:
      case 112105:
      case 112106:
      case 112107:
      case 112111:
      case 112112:
      case 112113:
      case 112141:
      case 112142:
      case 112160:
      case 112161:
      case 112162:
      case 112163:
        try {
          TVKMediaPlayerManager.access$19500(manager, msg);
        } catch (Exception e) {
          TVKLogUtil.e(manager.tag, e);
        }
        break;
      case 112108:
        // For play types 3 and above, 112108 is forwarded like the codes above. For lower types
        // the ad is marked finished and playback continues through access$14100 with the current
        // definition.
        if ((manager.playerVideoInfo != null) && (manager.playerVideoInfo.getPlayType() >= 3)) {
          try {
            TVKMediaPlayerManager.access$19500(manager, msg);
          } catch (Exception e) {
            TVKLogUtil.e(manager.tag, e);
          }
          break;
        }
        // maxPlayState only ever rises, to the highest playState seen.
        if (manager.maxPlayState < manager.playState)
          manager.maxPlayState = manager.playState;
        manager.pendingAdInfo = null;
        manager.adPlayDone = true;
        TVKMediaPlayerManager.access$14100(manager, manager.definition, msg.arg1);
        break;
      case 113000:
      case 113001:
      case 113002:
      case 113003:
      case 113004:
      case 113005:
      case 113006:
      case 113007:
      case 113008:
      case 113009:
      case 113010:
      case 113011:
      case 113012:
      case 113013:
      case 113014:
      case 113015:
      case 113016:
      case 113017:
        TVKMediaPlayerManager.access$20000(manager, msg);
        break;
      case 900001:
        // A null ad sets postAdState to 200001 without loading. Otherwise the state becomes 200002
        // before loadAd, and the break inside the try leaves the switch.
        manager.videoAd = AdEventNotifier.createAd((Context) manager.context, (ITVKVideoViewBase) manager.videoView);
        try {
          if (manager.videoAd != null) {
            manager.videoAd.setAdListener(manager.adListener);
            if (manager.userInfoListener != null)
              manager.userInfo = manager.userInfoListener.onGetUserInfo(manager);
            manager.postAdState = 200002;
            manager.videoAd.setAdExtraInfo(manager.adExtraInfo);
            manager.videoAd.loadAd(manager.playerVideoInfo, manager.definition, manager.userInfo);
            break;
          }
          manager.postAdState = 200001;
        } catch (Exception e) {
          TVKLogUtil.e(manager.tag, e.toString());
        }
        break;
      case 900004:
        manager.onGetVodInfoSuccess(msg.arg1, (TVKVideoInfo) msg.obj);
        break;
      case 900005:
        // A null payload is replaced by an empty string before the error is forwarded.
        if (msg.obj != null) {
          TVKMediaPlayerManager.access$12900(manager, msg.arg1, msg.arg2, msg.obj);
          break;
        }
        TVKMediaPlayerManager.access$12900(manager, msg.arg1, msg.arg2, "");
        break;
      case 900006:
        TVKMediaPlayerManager.access$18200(manager, (TVKLiveVideoInfo) msg.obj);
        break;
      case 900007:
        TVKMediaPlayerManager.access$18900(manager, (TVKLiveVideoInfo) msg.obj);
        break;
      case 900008:
        TVKMediaPlayerManager.access$20900(manager, msg.arg1 == 1);
        break;
      case 900009:
        // The old player base is released, with any release failure only logged, and dropped
        // before a new one is built from playerDescriptor.
        if (manager.playerBase != null) {
          try {
            manager.playerBase.release();
          } catch (Exception e) {
            TVKLogUtil.e(manager.tag, e);
          }
          manager.playerBase = null;
        }
        // recreates the player base before resuming after the mid ad
        TVKMediaPlayerManager.access$22300(manager, manager.playerDescriptor);
        manager.playerBase.setVideoView(manager.videoView);
        // The play state is set before the open call, so it holds even if openMediaPlayer throws.
        manager.playState = 100004;
        TVKLogUtil.i(manager.tag, "mid continue play, position:" + manager.continuePosition);
        try {
          manager.playerBase.openMediaPlayer(manager.playUrl, manager.backupUrls, manager.continuePosition, manager.skipEndPosition);
        } catch (Exception e) {
          TVKLogUtil.e(manager.tag, e);
        }
        break;
      case 900010:
        // The message itself is rewritten before forwarding: arg2 becomes the STARTED ordinal and
        // arg1 the current position cast to int. arg1 is left as it is when there is no player
        // base.
        msg.arg2 = ITVKPlayerBase$PlayerState.STARTED.ordinal();
        if (manager.playerBase != null)
          msg.arg1 = (int) manager.playerBase.getCurrentPosition();
        TVKMediaPlayerManager.access$20500(manager, msg);
        break;
      default:
        // Codes with no case, such as 14 to 19, are only logged.
        TVKLogUtil.w(manager.tag, "TVKMediaPlayerManager.handleMessage() doesn't handle this msg!!");
        break;
    }
  }
}
