/*
 * Binds a vertical seek bar to the music stream volume on a 0–100 scale. initView draws the thumb,
 * subscribes to the bar's changes and reads the starting volume off the main thread. It then sets
 * the bar's progress back on the main thread. User drags go through onProgressChanged and turn
 * progress back into a volume step. Player UI events show or hide the wrapper view, or re-read the
 * volume so the bar follows volume changes made elsewhere. The animation helpers fade and slide
 * the wrapper in or out.
 */
package com.tencent.qqlivekid.player.view.controller;

import com.tencent.qqlivekid.utils.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;

import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.BaseContainerController;
import com.tencent.qqlivekid.player.BasePlayerController;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.view.viewtool.ViewUtils;
import com.tencent.qqlivekid.view.widget.VerticalSeekBar;

import org.cocos2dx.lua.KEDetailVideoPlayInterface;

public class PlaySoundSeekController extends BaseContainerController implements
        SeekBar.OnSeekBarChangeListener {
    public static final String TAG = "PlaySoundSeekController";
    /**
     * Time in milliseconds.
     */
    private static final int DISAPPEAR_GAP = 5000;

    /**
     * Root view passed to initView; the seek bar is looked up inside it and the whole wrapper is
     * what gets shown, hidden and animated.
     */
    View mSeekWrapper;
    VerticalSeekBar mSoundSeek;
    AudioManager mAudioManager;
    private boolean isShowing = false;

    protected Handler mHandler;
    private final DecelerateInterpolator mInterpolator;
    private Animation mTranslateAnimationIn;
    private Animation mTranslateAnimationOut;

    private Animation mFadeIn;
    private Animation mFadeOut;
    /**
     * Wall-clock time of the most recent user drag, in milliseconds.
     */
    private long mLastTouch = 0;

    public PlaySoundSeekController(Context context, PlayerInfo playerData, EventProxy eventProxy, int layoutId, int controllerId) {
        super(context, playerData, eventProxy, layoutId, controllerId);
        // Bound to the main looper, so anything posted here runs on the UI thread whichever thread
        // posts it.
        mHandler = new Handler(Looper.getMainLooper());
        mInterpolator = new DecelerateInterpolator();
    }

    @Override
    public void initView(int id, View view) {
        mSeekWrapper = view;
        mSoundSeek = (VerticalSeekBar) mSeekWrapper.findViewById(R.id.soundseek);
        // Without the seek bar there is nothing to bind, so no thumb, listener or volume read is
        // set up.
        if (mSeekWrapper == null || mSoundSeek == null) {
            return;
        }
        // Render the thumb drawable into a bitmap of the configured thumb size
        Drawable drawable = mContext.getResources().getDrawable(
                R.drawable.ls_detail_player_progress_adjust_icon);
        // The drawable is drawn once into a square bitmap of this many pixels, which fixes the
        // thumb at the configured size whatever the source drawable's own size.
        int diameter = mContext.getResources().getDimensionPixelOffset(
                R.dimen.detail_seekbar_thumb_size);
        Bitmap b = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        drawable.setBounds(0, 0, diameter, diameter);

        drawable.draw(c);

        mSoundSeek.setThumb(new BitmapDrawable(mContext.getResources(), b));
        // A zero offset keeps the thumb centered on the track position instead of being inset at
        // the ends.
        mSoundSeek.setThumbOffset(0);
        mSoundSeek.setOnSeekBarChangeListener(this);
        mAudioManager = (AudioManager) QQLiveKidApplication.getAppContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        mSeekWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.handleClick();
            }
        });
        // The AudioManager is queried in doInBackground, and the progress is set only in
        // onPostExecute, which runs on the main thread. Both fields start at 1: if the manager is
        // null or a call throws, progress becomes 1*100/1 = 100 and the division never hits zero.
        new AsyncTask<Void, Void, Void>() {
            int maxVolume = 1;
            int currentVolume = 1;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (mAudioManager != null) {
                        maxVolume = mAudioManager
                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                } catch (Exception e) {

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Integer scaling to percent, e.g. current 7 of max 15 gives 700/15 = 46.
                mSoundSeek.setProgress(currentVolume * 100 / maxVolume);
            }
        }.execute();

        // In portrait the separate volume button is removed. In a large-window finger activity the
        // whole control is removed as well.
        if (!DeviceUtils.isLandscape(getContext())) {
            View v = mSeekWrapper.findViewById(R.id.player_volum_button);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            if(KEDetailVideoPlayInterface.getInstance().isEnterFingerActivityWithLargeWindow())
            {
                mSeekWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Synchronous re-read of the stream volume with the same percent mapping as initView, used
     * when an event says the volume may have changed.
     */
    private void refreshVoice() {
        if (mAudioManager != null) {
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mSoundSeek.setProgress(currentVolume * 100 / maxVolume);
        }
    }

    @Override
    public void onUIEvent(Event event) {  
        switch (event.getId()) {
            case 10050:
                // Tablets keep the volume control on screen even when the other controls are
                // hidden by this event.
                if (mSeekWrapper != null && !AppUtils.isTabletDevice()) {
                    mSeekWrapper.setVisibility(View.GONE);
                }
                break;
            case 10051:
                if (mSeekWrapper != null) {
                    mSeekWrapper.setVisibility(View.VISIBLE);
                }
                break;
            case 10052:
                refreshVoice();
                break;
            case 30603:
                refreshVoice();
                break;
        }
    }  

    @SuppressWarnings("unused")
    private void setSoundSeekEnabled(boolean enabled) {
        mSoundSeek.setEnabled(enabled);
    }

    @Override
    public void onChildControllerAdded(BasePlayerController child) {

    }

    /**
     * AnimationSet(true) shares one interpolator across its children, so the translate and fade
     * run together over the same 100 ms with the same deceleration.
     */
    private void showAnims() {
        mSeekWrapper.clearAnimation();
        AnimationSet showAnimations = new AnimationSet(true);
        showAnimations.addAnimation(mTranslateAnimationIn);
        showAnimations.addAnimation(mFadeIn);
        showAnimations.setDuration(100);
        showAnimations.setInterpolator(mInterpolator);

        mSeekWrapper.setAnimation(showAnimations);
        showAnimations.start();
    }

    private void hideAnims() {

        mSeekWrapper.clearAnimation();
        AnimationSet anims = new AnimationSet(true);
        anims.addAnimation(mTranslateAnimationOut);
        // The wrapper is set GONE only when the slide-out ends, so it stays visible while it
        // animates away instead of vanishing at once.
        mTranslateAnimationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSeekWrapper.setVisibility(View.GONE);
            }
        });
        anims.addAnimation(mFadeOut);
        anims.setDuration(100);
        anims.setInterpolator(mInterpolator);

        mSeekWrapper.setAnimation(anims);
        anims.start();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user write the volume. Calls to setProgress from initView or
        // refreshVoice arrive with fromUser false, so they don't feed back into the AudioManager.
        if (fromUser) {
            mLastTouch = System.currentTimeMillis();
            // Percent back to a volume step by integer math, e.g. progress 50 with max 15 gives
            // 750/100 = 7. The flags value 0 sets the volume without showing the system volume UI.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC) * progress / 100, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
