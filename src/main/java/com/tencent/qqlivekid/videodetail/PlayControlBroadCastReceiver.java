/*
 * Bridges playback control between the app and outside senders through broadcasts.
 * registerReceiver subscribes a new receiver to the play, pause, skip, seek, stop, interrupt and
 * recover actions, holding the given DetailPlayerBroadcastInterface weakly. onReceive resolves a
 * target (the held one, else a live KidDetailActivity, else a DetailActivity) and maps each action
 * to one call on it. Static helpers send the play-state broadcast and the robot float-button,
 * recording and timeout broadcasts, each gated by a ChannelConfig flag. The static sIsSupportRec
 * flag is updated from the launch broadcast.
 */
package com.tencent.qqlivekid.videodetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.AutoStartMonitor;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.AppInitManager;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.raft.log.LogService;

import java.lang.ref.WeakReference;

public class PlayControlBroadCastReceiver extends BroadcastReceiver {
    /**
     * Values sent as the play-state extra by sendPlayerState.
     */
    public static final int PLAY_STATE_PAUSE = 0;
    public static final int PLAY_STATE_PLAY = 1;
    public static final int PLAY_STATE_EXIT = 2;

    public static final String ACTION_OUT_PLAY_STATE_CHANGED = "android.videoPlayer.PLAY_STATE_CHANGED_ACTION";
    public final static String ACTION_OUT_TVKID_QROBOT_REC_START = "com.tencent.qqlivekid.ACTION_OUT_TVKID_QROBOT_REC_START";
    public final static String ACTION_OUT_TVKID_QROBOT_REC_END = "com.tencent.qqlivekid.ACTION_OUT_TVKID_QROBOT_REC_END";

    public final static String ACTION_OUT_TVKID_QROBOT_HIDE_FLOAT_BTN = "com.tencent.qqlivekid.ACTION_QROBOT_HIDE_FLOAT_BTN";
    public final static String ACTION_OUT_TVKID_QROBOT_SHOW_FLOAT_BTN = "com.tencent.qqlivekid.ACTION_QROBOT_SHOW_FLOAT_BTN";

    public final static String ACTION_OUT_TVKID_TIME_OUT = "com.tencent.qqlivekid.ACTION_TIME_OUT";

    //QROBOT 中的tvk control 信息
    public final static  String ACTION_QROBOT_PAUSE = "com.tencent.qqlivekid.ACTION_QROBOT_PAUSE";

    public final static String ACTION_QROBOT_PLAY = "com.tencent.qqlivekid.ACTION_QROBOT_PLAY";
    public final static String ACTION_QROBOT_PAUSE_FROM_USER = "com.tencent.qqlivekid.ACTION_QROBOT_PAUSE_FROM_USER";
    public final static String ACTION_QROBOT_PLAY_NEXT1 = "com.tencent.qqlivekid.ACTION_PLAY_NEXT";
    public final static String ACTION_QROBOT_PLAY_NEXT2 = "com.tencent.qqlivekid.ACTION_QROBOT_PLAY_NEXT";
    public final static String ACTION_QROBOT_PLAY_PRE1 = "com.tencent.qqlivekid.ACTION_PLAY_PRE";
    public final static String ACTION_QROBOT_PLAY_PRE2 = "com.tencent.qqlivekid.ACTION_QROBOT_PLAY_PRE";

    public final static String ACTION_QROBOT_STOP_PLAY = "com.tencent.qqlivekid.ACTION_QROBOT_STOP_PLAY";

    public final static String ACTION_QROBOT_FAST_FORWARD = "com.tencent.qqlivekid.ACTION_QROBOT_FAST_FORWARD";
    public final static String ACTION_QROBOT_FAST_FORWARD_10 = "com.tencent.qqlivekid.ACTION_QROBOT_FAST_FORWARD_10";//快进10分钟
    public final static String ACTION_QROBOT_FAST_FORWARD_3 = "com.tencent.qqlivekid.ACTION_QROBOT_FAST_FORWARD_3";//快进3分钟

    public final static String ACTION_QROBOT_REWIND = "com.tencent.qqlivekid.ACTION_QROBOT_REWIND";
    public final static String ACTION_QROBOT_REWIND_30S = "com.tencent.qqlivekid.ACTION_QROBOT_REWIND_30S";//快退30秒
    public final static String ACTION_QROBOT_REWIND_10 = "com.tencent.qqlivekid.ACTION_QROBOT_REWIND_10"; //快退10分钟

    public final static String ACTION_QROBOT_EXIT = "com.tencent.qqlivekid.ACTION_QROBOT_EXIT";//appClose
    public final static String ACTION_QROBOT_LAUNCH = "com.tencent.qqlivekid.ACTION_OUT_TVKID_QROBOT_LAUNCH";

    public final  static  String ACTION_QROBOT_INTERRUPT = "com.tencent.qqlivekid.ACTION_QROBOT_INTERRUPT";//中断
    public final  static  String ACTION_QROBOT_RECOVER = "com.tencent.qqlivekid.ACTION_QROBOT_RECOVER";//恢复

    /**
     * A weak reference, so the receiver does not keep the target alive; onDestroy clears it, after
     * which targets come only from the activity lookup.
     */
    private WeakReference<DetailPlayerBroadcastInterface> mReference;

    /**
     * With this constructor mReference stays null, so every target is found by class name in
     * checkAndGetOriginData.
     */
    public PlayControlBroadCastReceiver() {}

    public PlayControlBroadCastReceiver(DetailPlayerBroadcastInterface detailActivity) {
        mReference = new WeakReference<>(detailActivity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AutoStartMonitor.receiveOnReceive(this, context, intent);
        LogService.i("PlayControlBroadCastReceiver", "onReceive intent=" + intent);
        // A null target ends handling here: no intent, an exit refused for this channel, or no
        // detail activity found.
        DetailPlayerBroadcastInterface customSet = checkAndGetOriginData(intent);
        if (customSet == null)
            return;

        String action = intent.getAction();
        LogService.i("PlayControlBroadCastReceiver", "action=" + action);
        // An empty action is dropped even though a target was found.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Actions without a case here, such as exit and launch, produce no player call; their only
        // effects happen in checkAndGetOriginData.
        switch (action) {
            case ACTION_QROBOT_PLAY:
                customSet.resumePlayer();
                break;
            case ACTION_QROBOT_PAUSE:
                customSet.pausePlayer();
                break;
            case ACTION_QROBOT_PLAY_NEXT1:
            case ACTION_QROBOT_PLAY_NEXT2:
                customSet.playNext();
                break;
            case ACTION_QROBOT_PLAY_PRE1:
            case ACTION_QROBOT_PLAY_PRE2:
                customSet.playPrevious();
                break;
            case ACTION_QROBOT_FAST_FORWARD:
                // The generic forward takes its seconds from the intent (see getOffsetTime). The
                // fixed variants pass seconds directly: 3 minutes gives 180, 10 minutes gives 600.
                customSet.fastForward(getOffsetTime(intent));
                break;
            case ACTION_QROBOT_FAST_FORWARD_3:
                customSet.fastForward(180);
                break;
            case ACTION_QROBOT_FAST_FORWARD_10:
                customSet.fastForward(600);
                break;
            case ACTION_QROBOT_REWIND:
                customSet.rewindPlay(getOffsetTime(intent));
                break;
            case ACTION_QROBOT_REWIND_30S:
                // The fixed rewinds are in seconds as well: 30 for the 30-second case, 600 for the
                // 10-minute case.
                customSet.rewindPlay(30);
                break;

            case ACTION_QROBOT_REWIND_10:
                customSet.rewindPlay(600);
                break;
            case ACTION_QROBOT_PAUSE_FROM_USER:
                customSet.pausePlayerFromUser();
                break;
            case ACTION_QROBOT_STOP_PLAY:
                customSet.stopPlayfromRobot();
                break;
            case ACTION_QROBOT_INTERRUPT:
                customSet.interruptPlayer();
                break;
            case ACTION_QROBOT_RECOVER:
                customSet.recoverPlayer();
                break;

        }
    }


    /**
     * Only drops the weak reference. Later broadcasts can still reach a KidDetailActivity or
     * DetailActivity found by class name.
     */
    public void onDestroy() {
        mReference = null;
    }

    public static void sendPlayerState(Context context, int playState) {
        // Sent only under the quick-open scheme with a non-null context. The extras carry one of
        // the PLAY_STATE_* values and this app's package name.
        if (!ChannelConfig.getInstance().isQuickOpenScheme() || context == null) return;
        Intent intent = new Intent(ACTION_OUT_PLAY_STATE_CHANGED);
        intent.putExtra("android.videoPlayer.extra.PLAY_STATE", playState);
        String packageName = "com.tencent.qqlivekid";
        intent.putExtra("android.videoPlayer.extra.PACKAGE_NAME", packageName);
        context.sendBroadcast(intent);
    }

    public static void hideXQFloatBtn(BaseActivity activity) {
        // Each of the robot helpers below is a no-op unless canUsePlayYY is true.
        if (ChannelConfig.getInstance().canUsePlayYY())
            activity.sendBroadcast(new Intent(ACTION_OUT_TVKID_QROBOT_HIDE_FLOAT_BTN));
    }

    public static void showXQFloatBtn(BaseActivity activity) {
        if (ChannelConfig.getInstance().canUsePlayYY())
            activity.sendBroadcast(new Intent(ACTION_OUT_TVKID_QROBOT_SHOW_FLOAT_BTN));
    }

    public static void startRec(BaseActivity activity, String videoId) {
        if (ChannelConfig.getInstance().canUsePlayYY()) {
            Intent intent = new Intent(ACTION_OUT_TVKID_QROBOT_REC_START);
            // The record_path extra carries the video id passed in.
            intent.putExtra("record_path", videoId);
            activity.sendBroadcast(intent);
        }
    }

    public static void endRec(BaseActivity activity) {
        if (ChannelConfig.getInstance().canUsePlayYY())
            activity.sendBroadcast(new Intent(ACTION_OUT_TVKID_QROBOT_REC_END));
    }

    public static void timeOut(BaseActivity activity) {
        if (ChannelConfig.getInstance().canUsePlayYY())
            activity.sendBroadcast(new Intent(ACTION_OUT_TVKID_TIME_OUT));
    }


    /**
     * The filter covers only the player-control actions; exit and launch are not in it. A new
     * receiver is created on each call and returned, so the caller holds the instance that was
     * registered.
     */
    public static PlayControlBroadCastReceiver registerReceiver(BaseActivity activity, DetailPlayerBroadcastInterface customSet) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_QROBOT_PLAY);
        intentFilter.addAction(ACTION_QROBOT_PAUSE);
        intentFilter.addAction(ACTION_QROBOT_PAUSE_FROM_USER);
        intentFilter.addAction(ACTION_QROBOT_PLAY_NEXT1);
        intentFilter.addAction(ACTION_QROBOT_PLAY_NEXT2);
        intentFilter.addAction(ACTION_QROBOT_PLAY_PRE1);
        intentFilter.addAction(ACTION_QROBOT_PLAY_PRE2);
        intentFilter.addAction(ACTION_QROBOT_STOP_PLAY);

        intentFilter.addAction(ACTION_QROBOT_FAST_FORWARD);
        intentFilter.addAction(ACTION_QROBOT_FAST_FORWARD_10);
        intentFilter.addAction(ACTION_QROBOT_FAST_FORWARD_3);

        intentFilter.addAction(ACTION_QROBOT_REWIND);
        intentFilter.addAction(ACTION_QROBOT_REWIND_10);
        intentFilter.addAction(ACTION_QROBOT_REWIND_30S);
        intentFilter.addAction(ACTION_QROBOT_INTERRUPT);
        intentFilter.addAction(ACTION_QROBOT_RECOVER);
        PlayControlBroadCastReceiver broadCastReceiver = new PlayControlBroadCastReceiver(customSet);
        activity.registerReceiver(broadCastReceiver, intentFilter);
        return broadCastReceiver;
    }


    @Nullable
    private DetailPlayerBroadcastInterface checkAndGetOriginData(Intent intent) {
        if (intent == null) {
            return null;
        }
        String action = intent.getAction();
        if (TextUtils.equals(ACTION_QROBOT_EXIT, action)) {
            int channelId = ChannelConfig.getInstance().getChannelID();
            // only these channels may close the app on request
            if (channelId == 12004
                    || channelId == 11030
                    || channelId == 11000) {
                AppInitManager.onAppExit();
            } else {
                return null;
            }

        } else if (TextUtils.equals(ACTION_QROBOT_LAUNCH, action)) {
            sIsSupportRec = intent.getBooleanExtra("is_support_record", true);
        }

        DetailPlayerBroadcastInterface customSet = null;
        if (mReference != null) {
            customSet = mReference.get();
        }

        if (customSet == null) {
            customSet =  getInterface(KidDetailActivity.class.getName());
        }
        if (customSet == null) {
            customSet = getInterface(DetailActivity.class.getName());
        }
        if (customSet != null) {
            return customSet;
        }
        String msg = "activity == null || !(activity instanceof DetailActivity)";
        LogService.i("PlayControlBroadCastReceiver", msg);
        return null;
    }


    /**
     * The activity found by class name is returned only if it implements the interface; otherwise
     * the result is null.
     */
    private DetailPlayerBroadcastInterface getInterface(String clsName) {
        BaseActivity activity = ActivityListManager.getActivityForClassName(clsName);
        if (activity instanceof DetailPlayerBroadcastInterface) {
            return (DetailPlayerBroadcastInterface) activity;
        }
        return null;
    }

    /**
     * A positive offsetInSeconds string wins, else a positive int time extra, else 60. For
     * example, "45" gives 45. "abc" is logged and falls through to time, which defaults to 60 when
     * absent. "0" with time -1 gives 60.
     */
    private int getOffsetTime(Intent intent) {
        int temp = 0;
        String offsetInSeconds = intent.getStringExtra("offsetInSeconds");
        if (!TextUtils.isEmpty(offsetInSeconds)) {
            try {
                temp = Integer.parseInt(offsetInSeconds);
            } catch (NumberFormatException e) {
                LogService.e("getOffsetTime", e);
            }
        }
        if (temp > 0) {
            return temp;
        }
        temp = intent.getIntExtra("time", 60);
        if (temp > 0) {
            return temp;
        }
        return 60;
    }

    /**
     * Static, so it is shared by all receivers. It starts true and changes only when a launch
     * broadcast passes through checkAndGetOriginData.
     */
    public static boolean sIsSupportRec = true;
}
