/*
 * Binds the seekbar, play toggle, replay button and remaining-time text to player events,
 * converting between millisecond positions and seekbar values in permille of the duration
 * (position / duration * 1000). Incoming events reset, enable, disable or reposition the controls,
 * and positions fall back from the current or last time to the history and then the start position
 * of the stored VideoInfo. While the user drags, PlayerInfo's current time is updated and event
 * 202 is sent. On release a seek event carrying milliseconds follows, with events 10037 and 10036
 * bracketing the drag. Finger videos get a disabled seekbar without a thumb, no remaining time and
 * a visible replay button.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.log.Logger;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.player.plugin.HeartBeatController;
import com.tencent.qqlivekid.player.view.TimeTextView;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;
import com.tencent.qqlivekid.view.viewtool.ViewUtils;

public class PlayOperateController extends BasePlayerController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final String TAG = "PlayOperateController";
    protected SeekBar progress;

    protected View play;

    protected View rePlay;

    protected TimeTextView remainTimeTv;
    /**
     * Set by events 2, 20012 and 20000; isFinger, isVipShow and the position fallbacks all read
     * it.
     */
    protected VideoInfo videoInfo;
    private View player_control_view;

    private boolean hasVideoDuration;
    private long currentTiem = 0;


    public PlayOperateController(Context context, PlayerInfo playerInfo, EventProxy eventProxy, int priority) {
        super(context, playerInfo, eventProxy, priority);
    }

    @Override
    public void initView(int stubId, View root) {
        player_control_view = root.findViewById(R.id.player_control_view);
        progress = (SeekBar) root.findViewById(R.id.player_progress_seekbar);
        remainTimeTv = (TimeTextView) root.findViewById(R.id.rest_time_tv);
        progress.incrementProgressBy(10);
        // The thumb drawable is painted into a square bitmap of detail_seekbar_thumb_size so that
        // the thumb has a fixed pixel size; setPlayerEnable rebuilds it the same way for
        // non-finger videos.
        Drawable progressDrawable = mContext.getResources().getDrawable(R.drawable.ls_detail_player_progress_adjust_icon);

        int drawableSize = mContext.getResources().getDimensionPixelOffset(R.dimen.detail_seekbar_thumb_size);

        Bitmap bitmap = Bitmap.createBitmap(drawableSize, drawableSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        progressDrawable.setBounds(0, 0, drawableSize, drawableSize);
        progressDrawable.draw(canvas);

        progress.setThumb(new BitmapDrawable(mContext.getResources(), bitmap));

        progress.setOnSeekBarChangeListener(this);
        play = root.findViewById(R.id.player_play_button);
        play.setOnClickListener(this);
        rePlay = root.findViewById(R.id.player_replay_button);
        rePlay.setOnClickListener(this);
    }

    /**
     * Uses the current time when it lies in (0, duration]; for example 30000 of 120000 ms gives
     * progress 250 and 90000 ms remaining.
     */
    private void refresh(PlayerInfo playerInfo) {
        long currentTime = playerInfo.getCurrentTime();
        long duration = playerInfo.getDuration();
        if (currentTime <= duration && currentTime > 0) {
            progress.setProgress((int) (currentTime / (float) duration * 1000));
            remainTimeTv.setTime(duration - currentTime, true);
        } else if (videoInfo != null && !videoInfo.isInvalid()) {
            long startPosition = videoInfo.getHistoryPosition();
            if (startPosition == 0) {
                startPosition = videoInfo.getStartPosition();
            }

            if (startPosition <= duration && startPosition > 0) {
                progress.setProgress((int) (startPosition / (float) duration * 1000));
                remainTimeTv.setTime(duration - startPosition, true);
            } else {
                setProgressAndTime(0);
            }
        }
    }

    private void setProgressAndTime(int position) {
        progress.setProgress(position);
        setRemainTime(position);

    }

    /**
     * Converts permille back to remaining milliseconds; position 250 with duration 120000 gives
     * 90000, and 0 gives the full duration.
     */
    private void setRemainTime(int position) {
        if (mPlayerInfo != null) {
            long duration = mPlayerInfo.getDuration();
            remainTimeTv.setTime((long) (duration * (1 - position / 1000f)), true);
        }
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getWhat()) {
            case 0:
            case 20003:
                if (BaseActivity.isFinishing(progress.getContext())) {
                    return;
                }
                // Resets the controls to their initial state, with the play button unselected, an
                // empty bar and hidden, disabled controls.
                play.setSelected(false);

                Logger.d(TAG, "INIT, play unselected, isPortrait = " + mPlayerInfo.isPortrait() + "," + event.getWhat());
                setProgressAndTime(0);
                progress.setSecondaryProgress(0);
                setOperateVisiable(false);
                hasVideoDuration = false;
                break;
            case 2:
            case 20012:
                videoInfo = (VideoInfo) event.getData();
                // An unavailable video hides the controls, and a VIP video that is not free shows
                // them disabled; only other videos get enabled controls.
                if (videoInfo.isUnavailable()) {
                    setOperateVisiable(false);
                    return;
                }

                if (isVipShow()) {
                    disablePlayView();
                    return;
                }
                setOperateVisiable(true);
                break;
            case 4:
                setPlayerEnable(false);
                break;
            case 6:
                if (videoInfo == null || videoInfo.isUnavailable()) {
                    return;
                }

                // Re-enables the controls unless the video is VIP-only; setPlayerEnable then
                // applies the finger-video overrides.
                if (!isVipShow()) {
                    setPlayerEnable(true);
                }

                long lastPosition = mPlayerInfo.getLastPosition();
                // With no last position, the history position is used, and when that is 0 the
                // start position; the bar moves only when the result lies in (0, duration].
                if (lastPosition <= 0) {
                    long startPosition = videoInfo.getHistoryPosition();
                    if (startPosition == 0) {
                        startPosition = videoInfo.getStartPosition();
                    }
                    lastPosition = startPosition;
                }

                long duration1 = mPlayerInfo.getDuration();
                if (lastPosition <= duration1 && lastPosition > 0) {
                    this.setProgressAndTime((int) (lastPosition / (float) duration1 * 1000));
                }

                break;

            case 7:

                progress.setEnabled(false);

                break;

            case 11:
                if (BaseActivity.isFinishing(progress.getContext())) {
                    return;
                }
                play.setSelected(false);
                hasVideoDuration = false;
                Logger.d(TAG, "COMPLETION, play unselected, isPortrait = " + mPlayerInfo.isPortrait());
                break;

            case 101:
                play.setSelected(true);
                Logger.d(TAG, "PLAY, play selected, isPortrait = " + mPlayerInfo.isPortrait());
                play.setVisibility(View.VISIBLE);
                break;

            case 102:
                if (BaseActivity.isFinishing(progress.getContext())) {
                    return;
                }
                play.setSelected(false);
                Logger.d(TAG, "PAUSE, play unselected, isPortrait = " + mPlayerInfo.isPortrait());
                break;
            case 601:
                if (videoInfo != null && !videoInfo.isUnavailable()) {
                    if (!isVipShow()) {
                        progress.setEnabled(true);
                    }

                    long startPosition1 = videoInfo.getHistoryPosition();
                    if (startPosition1 == 0) {
                        startPosition1 = videoInfo.getStartPosition();

                    }

                    // The event data must be a Long duration in milliseconds. Unlike the other
                    // cases, a start position of 0 is accepted, which sets progress 0 and the full
                    // duration as remaining.
                    long duration = (Long) event.getData();

                    if (startPosition1 <= duration && startPosition1 >= 0) {
                        this.setProgressAndTime((int) (startPosition1 / (float) duration * 1000));
                    }
                }

                // Set even when videoInfo is missing; onStopTrackingTouch checks this flag to
                // decide whether a seek may be sent.
                hasVideoDuration = true;

                break;
            case 200:
                refresh((PlayerInfo) event.getData());
                break;
            case 201:
                refresh((PlayerInfo) event.getData());
                break;

            case 10006:
                Logger.d(TAG, "CONTROLLER_SHOW, isPortrait = " + mPlayerInfo.isPortrait());

                break;
            case 17:

                if (videoInfo != null && videoInfo.isUnavailable()) {
                    return;
                }

                // The data must be a Boolean; true shows the controls disabled, and false shows
                // and enables them.
                if ((boolean) event.getData()) {
                    disablePlayView();
                    return;
                }

                setOperateVisiable(true);
                break;

            case 20000:
                videoInfo = (VideoInfo) event.getData();
                play.setVisibility(View.VISIBLE);
                break;
            case 20021:
                clearUIState();
                break;
            default:
                break;
        }
    }

    /**
     * Hiding uses INVISIBLE for the seekbar and play button so they keep their layout space, but
     * GONE for the replay button.
     */
    private void setOperateVisiable(boolean visible) {
        if (visible) {
            progress.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            if (isFinger()) {
                rePlay.setVisibility(View.VISIBLE);
            }

            progress.setEnabled(true);
            play.setEnabled(true);
        } else {
            progress.setVisibility(View.INVISIBLE);
            play.setVisibility(View.INVISIBLE);
            rePlay.setVisibility(View.GONE);

            progress.setEnabled(false);
            play.setEnabled(false);
        }
    }

    /**
     * For finger videos the enable flag is overridden, so the seekbar stays disabled with a
     * transparent thumb, the remaining time is hidden and replay is shown.
     */
    private void setPlayerEnable(boolean enable) {
        if (enable) {
            progress.setEnabled(true);
            play.setEnabled(true);
        } else {
            progress.setEnabled(false);
            play.setEnabled(false);
        }

        if (isFinger()) {
            progress.setEnabled(false);
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            progress.setThumb(colorDrawable);
            remainTimeTv.setVisibility(View.GONE);
            rePlay.setVisibility(View.VISIBLE);
        } else {
            // Restores the same fixed-size bitmap thumb that initView creates, undoing the
            // transparent thumb set for finger videos.
            Drawable progressDrawable = mContext.getResources().getDrawable(R.drawable.ls_detail_player_progress_adjust_icon);
            int drawableSize = mContext.getResources().getDimensionPixelOffset(R.dimen.detail_seekbar_thumb_size);

            Bitmap bitmap = Bitmap.createBitmap(drawableSize, drawableSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            progressDrawable.setBounds(0, 0, drawableSize, drawableSize);
            progressDrawable.draw(canvas);

            progress.setThumb(new BitmapDrawable(mContext.getResources(), bitmap));
            remainTimeTv.setVisibility(View.VISIBLE);

            rePlay.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false until a VideoInfo has been stored.
     */
    public boolean isFinger(){
        if(videoInfo != null) {
            return videoInfo.isFinger();
        }

        return false;
    }

    /**
     * Leaves the controls visible but not interactive; this is used for VIP-only content.
     */
    private void disablePlayView() {
        progress.setVisibility(View.VISIBLE);
        play.setVisibility(View.VISIBLE);
        if (isFinger()) {
            rePlay.setVisibility(View.VISIBLE);
        }
        progress.setEnabled(false);
        play.setEnabled(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.log(TAG, "onProgressChanged");
        // Programmatic changes are ignored. For a user drag to 400 with a duration of 200000 ms,
        // the remaining time becomes 120000 and the current time 80000, and 202 carries the
        // updated PlayerInfo.
        if (fromUser) {
            this.remainTimeTv.setTime((int) (mPlayerInfo.getDuration() * (1 - progress / 1000f)), true);
            mPlayerInfo.setCurrentTime((long) (mPlayerInfo.getDuration() * (progress / 1000f)));
            mEventProxy.sendEvent(Event.create(202, mPlayerInfo));
        }
        Logger.log(TAG, "isFromUser = " + fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.log(TAG, "onStartTrackingTouch");
        // Sends 10037 with TRACK_SEEKBAR; onStopTrackingTouch always sends the matching 10036, so
        // the two come in pairs.
        mEventProxy.sendEvent(Event.create(10037, HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
        currentTiem = mPlayerInfo.getLastPosition();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger.log(TAG, "onStopTrackingTouch");
        // The seek request carries milliseconds, for example progress 500 with a duration of 60000
        // gives 30000. It is sent only when the player is seeking or a duration has arrived (event
        // 601), and the video is available.
        if ((mPlayerInfo.isSeeking() || hasVideoDuration) && videoInfo != null && !videoInfo.isUnavailable()) {
            mEventProxy.sendEvent(Event.create(10002, (long) (mPlayerInfo.getDuration() * (seekBar.getProgress() / 1000f))));
        }
        mEventProxy.sendEvent(Event.create(10036, HeartBeatController.HeartBeatSwichWhere.TRACK_SEEKBAR));
        mEventProxy.sendEvent(Event.create(203));
    }

    public void clearUIState() {

        // Skipped while the activity is finishing; otherwise it empties both progress layers and
        // shows the full duration as remaining.
        if (BaseActivity.isFinishing(progress.getContext())) {
            return;
        }

        setProgressAndTime(0);
        progress.setSecondaryProgress(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.player_volum_button:
                onSoundSeekClick();
                break;
            case R.id.player_play_button:
                onPlayToggleClick();
                break;
            case R.id.player_replay_button:
                onReplayClick();
                break;
            default:
                break;
        }
    }

    private void onReplayClick() {
        // Works only inside FingerVideoDetailActivity, which replays the current video before
        // 11206 is sent.
        if(mContext instanceof FingerVideoDetailActivity) {
            ((FingerVideoDetailActivity) mContext).replayCurrentVideo();
            mEventProxy.sendEvent(Event.create(11206));
        }
    }

    private void onPlayToggleClick() {
        if (mEventProxy == null) {
            return;
        }
        ViewUtils.onUserAction();
        // The selected state follows events, set by 101 and cleared by 0, 20003, 11 and 102, so a
        // selected button sends 10001 and an unselected one sends 10000.
        if (play.isSelected()) {
            Logger.d(TAG, "you clicked play button, and the button is selected");
            mEventProxy.sendEvent(Event.create(10001, false));
        } else {
            Logger.d(TAG, "you clicked play button, and the button is unselected");
            mEventProxy.sendEvent(Event.create(10000, false));
        }
    }

    private void onSoundSeekClick() {
        if (mEventProxy == null) {
            return;
        }
        ViewUtils.onUserAction();
        mEventProxy.sendEvent(Event.create(10052));
    }

    private boolean isVipShow() {
        // True only for a VIP video that is not marked as free VIP.
        return videoInfo != null && videoInfo.isVip() && !videoInfo.isFreeVip();
    }
}
