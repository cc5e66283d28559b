/*
 * Controls music-stream volume from a sound button on a detail screen. The constructor wires click
 * and key listeners to the button and registers a volume observer that refreshes the icon while
 * the app is in the foreground. The first click inflates a vertical seek bar popup into the
 * activity's content view, and later clicks toggle it. Each time it opens, it is placed over the
 * button and set to the current volume. One shared Handler hides the popup 2 seconds after the
 * last interaction, and touching the popup cancels that timer. release() must be called to
 * unregister the observer.
 */
package com.tencent.qqlivekid.videodetail.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.AppSwitchObserver;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.videodetail.ListenDetailActivity;
import com.tencent.qqlivekid.videodetail.VolumeChangeObserver;
import com.tencent.qqlivekid.videodetail.view.VerticalSeekBar;

import app.util.LogStringUtil;

import java.util.HashMap;

public class DetailSoundController implements View.OnClickListener, View.OnKeyListener, VerticalSeekBar.OnSeekBarChangeListener
{
    /**
     * Volume units added or removed per volume-key press in changeVolume.
     */
    private static final int  M_STEP = 7;
    /**
     * Vertical shift in pixels: the popup's bottom edge lands this far below the button's top, so
     * the two overlap.
     */
    public static final int SEEKBAR_OFFSET = 20;
    /**
     * Pixels added to every side of the button's hit rectangle for its TouchDelegate.
     */
    public static final int DELEGATE_OFFSET = 30;

    private BaseActivity mDetailActivity;
    private View mSoundButton;
    private View mSeekBarParentView;
    private VerticalSeekBar mSeekBar;
    private AudioManager mAudioManager;
    /**
     * Created on the constructing thread, so mClose runs there; shared by close() and
     * onSeekBarTouch.
     */
    private Handler mHandler = new Handler();
    /**
     * Chosen by channel in the constructor; used both to size the popup and to centre it on the
     * button.
     */
    private int mSoundSeekbarWidthResId;
    private VolumeChangeObserver mVolumeChangeObserver;

    /**
     * Hides the popup; scheduled by close() and cancelled when a touch starts on the popup.
     */
    private Runnable mClose = new Runnable(){

        @Override
        public void run()
        {
            if (mSeekBarParentView != null)
            {
                mSeekBarParentView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * The activity's layout must already contain volume_icon, since it is dereferenced at once;
     * refreshVolume runs here so the icon matches the starting volume.
     */
    public DetailSoundController(BaseActivity activity)
    {
        mDetailActivity = activity;

        mSoundButton = mDetailActivity.findViewById(R.id.volume_icon);
        mSoundButton.setOnClickListener(this);
        mSoundButton.setOnKeyListener(this);
        mAudioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
        initVolumeChangeObserver();
        refreshVolume();
        if (ChannelConfig.getInstance().isBudingDoudou())
        {
            mSoundSeekbarWidthResId = R.dimen.sound_seekbar_width_buding_doudou;
        }
        else
        {
            mSoundSeekbarWidthResId = R.dimen.sound_seekbar_width;
        }
    }

    private void initVolumeChangeObserver()
    {
        mVolumeChangeObserver = new VolumeChangeObserver(mDetailActivity);
        mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged() {
                // Volume broadcasts are ignored while the app is in the background.
                if (AppSwitchObserver.isAppOnForeground(QQLiveKidApplication.getAppContext())) {
                    refreshVolume();
                }
            }
        });
        mVolumeChangeObserver.registerReceiver();
    }

    /**
     * Steps the volume by M_STEP and clamps it to [0, max]; for example, with max 15, up from 10
     * gives 17, which is clamped to 15, and down from 5 gives -2, which is clamped to 0.
     */
    private void changeVolume(boolean bAdd)
    {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolum = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // The compound assignments run only in the branch that is evaluated, because &&
        // short-circuits; when bAdd overflows, the second clause stops at !bAdd and never
        // subtracts.
        if ((bAdd && (currentVolum += M_STEP) <= maxVolume) || (!bAdd && (currentVolum -= M_STEP) >= 0))
        {
            setVolume(AudioManager.STREAM_MUSIC, currentVolum, 0);
        }
        else
        {
            setVolume(AudioManager.STREAM_MUSIC, bAdd ? maxVolume : 0, 0);
        }
    }

    /**
     * Removing first keeps only one pending hide, so each call restarts the full 2-second wait.
     */
    private void close()
    {
        mHandler.removeCallbacks(mClose);
        mHandler.postDelayed(mClose, 2000);
    }

    private int getDimensionPixelSize(int id)
    {
        return mDetailActivity.getResources().getDimensionPixelSize(id);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSeekBar()
    {
        // Progress is scaled to the bar's own getMax(); for example, max 100 with volume 7 of 15
        // gives 46 after integer division.
        mSeekBar = (VerticalSeekBar) mSeekBarParentView.findViewById(R.id.soundseek);

        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolum = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (mSeekBar != null)
        {
            mSeekBar.setOnSeekBarChangeListener(this);
            mSeekBar.setProgress(mSeekBar.getMax() * currentVolum / maxVolume);

            // handleTouch returns false, so touches still reach the bar and its children.
            mSeekBarParentView.setOnTouchListener(this::handleTouch);
            // enlarge the touchable area of the sound button
            mSoundButton.post(() -> {
                Rect rect = new Rect();
                mSoundButton.getHitRect(rect);
                rect.top -= DELEGATE_OFFSET;
                rect.bottom += DELEGATE_OFFSET;
                rect.left -= DELEGATE_OFFSET;
                rect.right += DELEGATE_OFFSET;

                TouchDelegate touchDelegate = new TouchDelegate(rect, mSoundButton);
                if (View.class.isInstance(mSoundButton.getParent()))
                {
                    ((View)mSoundButton.getParent()).setTouchDelegate(touchDelegate);
                }
            });
        }
    }

    /**
     * Runs once, on the first click; the layout depends on the activity type, and the popup is
     * added to the content view at fixed dimension sizes.
     */
    private void initSeekBarFromKidDetail()
    {
        if(mDetailActivity instanceof ListenDetailActivity){
            mSeekBarParentView = LayoutInflater.from(mDetailActivity).inflate(R.layout.listen_soundbar_layout, null);
        }else{
            mSeekBarParentView = LayoutInflater.from(mDetailActivity).inflate(R.layout.player_soundseek_layout,
                    null);
        }
        // An empty click listener makes the popup clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        mSeekBarParentView.setOnClickListener(view -> { });

        View root = mDetailActivity.findViewById(android.R.id.content);
        ((ViewGroup) root).addView(mSeekBarParentView, getDimensionPixelSize(mSoundSeekbarWidthResId),
                getDimensionPixelSize(R.dimen.sound_seekbar_height));

        initSeekBar();
    }

    /**
     * ACTION_DOWN cancels the pending hide so the popup stays up while dragging; ACTION_UP or
     * ACTION_CANCEL restarts the 2-second timer.
     */
    private void onSeekBarTouch(MotionEvent event)
    {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN)
        {
            mHandler.removeCallbacks(mClose);
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            close();
        }
    }

    private void onSoundClick()
    {
        if (mSeekBarParentView == null)
        {
            return;
        }

        // The click is reported whether the popup is shown or hidden.
        if (mSeekBarParentView.getVisibility() == View.VISIBLE)
        {
            mSeekBarParentView.setVisibility(View.GONE);
        }
        else
        {
            setSeekbarVisible();
            // refreshProgress also starts the auto-hide timer.
            refreshProgress();
        }
        reportEvent("clck", "small_player_音量", "button", "small_player");
    }

    private void refreshVolume()
    {
        // The bar is synced only while the bar itself is visible; the icon switches to the silent
        // image exactly when the volume is 0.
        if ((mSeekBar != null) && (mSeekBar.getVisibility() == View.VISIBLE))
        {
            refreshProgress();
        }

        int currentVolum = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (currentVolum == 0)
        {
            mSoundButton.setBackgroundResource(R.drawable.player_silent_button);
        }
        else
        {
            mSoundButton.setBackgroundResource(R.drawable.player_sound_button);
        }
    }

    /**
     * Centres the popup on the button using the icon-size dimension rather than the measured
     * width; for example, left 500, popup width 60 and icon 40 give x = 500 - 30 + 20 = 490.
     */
    private void setSeekbarVisible()
    {
        if (mSoundButton.getVisibility() == View.VISIBLE)
        {
            mSeekBarParentView.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            mSoundButton.getGlobalVisibleRect(rect);
            if(mDetailActivity instanceof ListenDetailActivity){
                mSeekBarParentView.setX(rect.left - getDimensionPixelSize(mSoundSeekbarWidthResId) / 2.0F
                        + getDimensionPixelSize(R.dimen.listen_volume_icon_size)/2.0F);
            }else{
                mSeekBarParentView.setX(rect.left - getDimensionPixelSize(mSoundSeekbarWidthResId) / 2.0F
                        + getDimensionPixelSize(R.dimen.volume_icon_size)/2.0F);
            }
            mSeekBarParentView.setY(rect.top - getDimensionPixelSize(R.dimen.sound_seekbar_height) + SEEKBAR_OFFSET);
        }
    }

    /**
     * Any exception from setStreamVolume is printed and the volume stays as it was; flag 0 shows
     * no system volume UI.
     */
    private void setVolume(int varible, int value, int flag)
    {
        try
        {
            mAudioManager.setStreamVolume(varible, value, flag);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Public so that it can be passed as a method reference to setOnTouchListener.
     */
    public boolean handleTouch(View v, MotionEvent event)
    {
        onSeekBarTouch(event);
        return false;
    }

    @Override
    public void onClick(View v)
    {
        if(LogStringUtil.getViewIdAfterClickEvent(v) == R.id.volume_icon)
        {
            if (mSeekBarParentView == null)
            {
                initSeekBarFromKidDetail();
            }
            onSoundClick();
        }
        // Every click is forwarded to the collector, not only clicks on the sound button.
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Only key-down events change the volume and are consumed; key-up events and other keys
        // return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            changeVolume(true);
            refreshVolume();
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            changeVolume(false);
            refreshVolume();
            return true;
        }

        return false;
    }

    @Override
    public void onProgressChanged(VerticalSeekBar view, int progress, boolean fromUser)
    {
        // Only user drags change the volume, so setProgress calls from refreshProgress don't feed
        // back; for example, progress 50 with max 15 gives 7.
        if (fromUser)
        {
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            setVolume(AudioManager.STREAM_MUSIC, maxVolume * progress / 100, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBar view)
    {
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar view)
    {
    }

    public void onScreenStateChangeStart(int screenState)
    {
        // Only screen state 0 hides an open popup; other states are ignored.
        if (screenState == 0)
        {
            if (mSeekBarParentView == null)
            {
                return;
            }
            else if (mSeekBarParentView.getVisibility() == View.VISIBLE)
            {
                mSeekBarParentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects mSeekBar to be set, which callers satisfy by calling this only after the popup
     * exists; for example, volume 7 of 15 gives progress 46, and the hide timer is restarted every
     * time.
     */
    public void refreshProgress()
    {
        if (mAudioManager != null)
        {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mSeekBar.setProgress(volume * 100/max);
        }
        close();
    }

    public void release()
    {
        if(mVolumeChangeObserver != null) {
            mVolumeChangeObserver.unregisterReceiver();
        }
    }

    /**
     * Does nothing without an activity; otherwise it sends the page id and the given fields as one
     * user event.
     */
    public void reportEvent(String eventName, String reportKey, String dataType, String modId)
    {
        if(mDetailActivity == null) {
            return;
        }
        HashMap<String, String> pgmap = new HashMap<>();
        pgmap.put("page_id", mDetailActivity.getPageId());
        pgmap.put("reportKey", reportKey);
        pgmap.put("data_type", dataType);
        pgmap.put("mod_id", modId);

        MTAReportNew.reportUserEvent(eventName, pgmap);
    }
}
