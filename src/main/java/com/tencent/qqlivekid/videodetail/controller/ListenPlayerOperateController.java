/*
 * Drives the play button and the animated disc for an audio player shown twice: one set of views
 * under the given root and a second set found in the activity. Playing spins both discs with
 * 5-second linear rotations, loops the reader Lottie clips and resumes the music clips. Pause,
 * loading and completion stop the spins, and pause and loading also pause the music. The play
 * button publishes play or pause events, but once a VIP-only event arrives it opens a VIP dialog
 * instead. mIsPlaying and mIsAllVip decide what the next tap does.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.videodetail.view.BaseVipDialog;

public class ListenPlayerOperateController extends PlayerOperateController {
    /**
     * Set by event 11132 and cleared by event 6; while it is true, a play tap opens the VIP
     * dialog.
     */
    private boolean mIsAllVip = false;
    /**
     * One full turn every 5 seconds around the view's centre, repeating forever. It is shared by
     * the play icon's loading spin and the first disc, while mRotate2 drives the second disc.
     */
    private RotateAnimation mRotate = new RotateAnimation( 0 , 360 ,  Animation.RELATIVE_TO_SELF , (float) 0.5 , Animation.RELATIVE_TO_SELF , (float) 0.5);
    private RotateAnimation mRotate2 = new RotateAnimation( 0 , 360 ,  Animation.RELATIVE_TO_SELF , (float) 0.5 , Animation.RELATIVE_TO_SELF , (float) 0.5);
    private View mRotateView;
    private View mRotateViewSecond;
    private VBLottieAnimationView mMusicView;
    private VBLottieAnimationView mReaderView;
    private VBLottieAnimationView mMusicView2;
    private VBLottieAnimationView mReaderView2;

    public ListenPlayerOperateController(BaseActivity context,
                                   PlayerInfo playerInfo, IEventProxy eventProxy,
                                   ViewGroup root) {
        super(context, playerInfo, eventProxy, root,null);

        mRotate.setInterpolator(new LinearInterpolator());
        mRotate.setDuration(5000);
        mRotate.setRepeatCount(Animation.INFINITE);
        mRotate.setFillAfter(true);

        mRotate2.setInterpolator(new LinearInterpolator());
        mRotate2.setDuration(5000);
        mRotate2.setRepeatCount(Animation.INFINITE);
        mRotate2.setFillAfter(true);

        // The play icon spins from the start. If the media proxy is already listening,
        // showPlayIcon below clears that spin and starts the discs.
        mPlayIconView.setAnimation(mRotate);
        mRotateView = root.findViewById(R.id.circle_layout);
        mRotateViewSecond = context.findViewById(R.id.circle_layout2);
        mMusicView = root.findViewById(R.id.music_animation);
        mMusicView.setAnimation(R.raw.music_animition);

        mReaderView = root.findViewById(R.id.listen_magnetic_reader);
        // The first reader plays its down clip once; onPlay later sets it looping and switches it
        // to the play clip.
        mReaderView.setRepeatCount(1);
        mReaderView.loop(false);
        mReaderView.setAnimation(R.raw.reader_down);

        mMusicView2 = context.findViewById(R.id.music_animation2);
        mMusicView2.setAnimation(R.raw.music_animition);

        mReaderView2 = context.findViewById(R.id.listen_magnetic_reader2);
        if(MediaPlayerProxy.getInstance().isListening()){
            showPlayIcon();
        }


    }

    private void onPlay(){

        mRotateView.setAnimation(mRotate);
        mReaderView.loop(true);
        // After 500 ms, each reader is switched to the play clip.
        mRotateView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mReaderView.setAnimation(R.raw.reader_play);
            }
        },500);

        mRotateViewSecond.setAnimation(mRotate2);
        mReaderView2.loop(true);
        mRotateViewSecond.postDelayed(new Runnable() {
            @Override
            public void run() {
                mReaderView2.setAnimation(R.raw.reader_play);
            }
        },500);

        mMusicView.resumeAnimation();
        mMusicView2.resumeAnimation();

    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v.getId() == R.id.play_icon) {
            // A tap while playing publishes event 10001 and reports a pause click. Otherwise it
            // publishes 10000 and reports play, unless mIsAllVip is set, in which case only the
            // VIP dialog opens.
            if (mIsPlaying) {
                mEventProxy.publishEvent(Event.makeEvent(10001, false));
                reportEvent("clck", "small_player_暂停", "button", "small_player");
            } else {
                if(mIsAllVip){
                    BaseVipDialog.show(mContext,1);
                }else {
                    mEventProxy.publishEvent(Event.makeEvent(10000, false));
                    reportEvent("clck", "small_player_播放", "button", "small_player");
                }
            }
        } else {
            super.onClick(v);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onComplete() {
        // After the base handling, both disc spins stop; the music animations are left as they
        // are.
        super.onComplete();
        mRotateView.clearAnimation();
        mRotateViewSecond.clearAnimation();

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onInit() {
        // Re-applies the playing look when the media proxy reports listening.
        if(MediaPlayerProxy.getInstance().isListening()){
            showPlayIcon();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onUIEvent(Event event) {
        // The base class handles every event first. Event 11132 then forces the pause look and
        // blocks play until event 6 arrives.
        super.onUIEvent(event);
        switch (event.getId()) {
            case 6:
                mIsAllVip = false;
                break;
            case 11132:
                showPauseIcon();
                mIsAllVip = true;
                break;
        }
    }

    @Override
    protected void showLoadingIcon() {
        // Skipped while the media proxy is listening, so playback keeps its playing look.
        // Otherwise the discs stop, the music pauses, and the play icon shows the loading image
        // and spins with mRotate.
        if(MediaPlayerProxy.getInstance().isListening()){
            return;
        }
        mIsPlaying = false;
        mPlayIconView.setImageResource(R.drawable.listen_player_loading);
        mRotateView.clearAnimation();
        mRotateViewSecond.clearAnimation();
        mMusicView.pauseAnimation();
        mMusicView2.pauseAnimation();
        mPlayIconView.setAnimation(mRotate);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void showPauseIcon() {
        mIsPlaying = false;
        mPlayIconView.setImageResource(R.drawable.listen_player_play);
        mPlayIconView.clearAnimation();
        mRotateView.clearAnimation();
        mRotateViewSecond.clearAnimation();
        mMusicView.pauseAnimation();
        mMusicView2.pauseAnimation();
    }

    @Override
    protected void showPlayIcon() {
        mIsPlaying = true;
        mPlayIconView.setImageResource(R.drawable.listen_player_pause);
        // The loading spin is cleared before onPlay attaches the same mRotate instance to the
        // first disc.
        mPlayIconView.clearAnimation();
        onPlay();
    }

}
