/*
 * Full-screen voice search panel that expects to be hosted in a SearchActivity. show() resets it
 * and registers it as the VoiceManager callback. Tapping the record button checks the microphone
 * permission, starts recognition and arms a 5 s timeout. Each speech callback stores the text and
 * restarts a 3 s quiet timer, and when that timer fires the panel closes and gives the last text
 * to the activity. Lottie animations come with paired sound prompts, and recognition is paused
 * while a prompt plays. dismiss tears down the callback, timers and player, while release frees
 * the recognizer.
 */
package com.tencent.qqlivekid.search.voice;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.LogStringUtil;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.fivedimension.view.CustomToast;
import com.tencent.qqlivekid.permission.OEMUtils;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.search.SearchActivity;
import com.tencent.qqlivekid.utils.Utils;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.qqlivekid.view.dialog.DialogUtils;
import com.tencent.qqlivekid.voice.VoiceManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceSearchView extends FrameLayout implements View.OnClickListener, VoiceManager.IVoiceCallback {

    private static final String TAG = "VoiceSearchDialog";
    /**
     * Quiet period after the latest speech callback before the result is delivered.
     */
    private final long mDuration = 3000;
    /**
     * Delay after recording starts before the no-sound prompt, 5000 ms, unless speech arrives
     * first.
     */
    private final long mTimeoutThreshold = 3000 + 2000;

    private static final int ERROR_INIT_FAIL = 2002; //录音初始化失败
    /**
     * Handled together with the init failure as a toast; every other code takes the on-screen
     * error path.
     */
    private static final int ERROR_NO_FILE_OR_PERMISSION = 2005;
    /**
     * True from startVoice in onRecordClick until dismiss. playSound uses it to decide whether to
     * pause and later resume recognition around a prompt.
     */
    private boolean mVoiceListening = false;
    /**
     * Set when the permission flow interrupts the tip animation, so that onPermissionResult
     * replays the tip instead of the idle loop.
     */
    private boolean mNeedReplayXqeTip = false;
    private long mLastRecordClickTime;

    private View mCloseView;
    private View mRootView;
    private VBLottieAnimationView mXqeView;
    private VBLottieAnimationView mPermissionXQEView;
    private VBLottieAnimationView mStatusView;
    private VBLottieAnimationView mRecordView;
    private CustomTextView mTipTextView;

    /**
     * Raw id of the animation last started by playXQEAnim. It suppresses a repeated no-sound
     * prompt and keeps the idle loop from rescheduling itself.
     */
    private int mAnimRes;
    private String mSearchKey;

    private MediaPlayer mMediaPlayer;

    private SearchActivity mActivity;
    private boolean mVoiceInited;

    public VoiceSearchView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoiceSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void exit() {
        dismiss();
    }

    /**
     * Scans the slot array for a SEARCH_KEY slot and stores its value, so with several matches the
     * last one wins. A matching slot with no slot_value sets the key to "", since optString yields
     * that for an absent name. The tips argument is returned unchanged.
     */
    private String handleVideoService(JSONArray slots, String tips) {
        if(slots != null) {
            for(int i=0; i< slots.length(); i++) {
                JSONObject obj = slots.optJSONObject(i);
                if(obj != null) {
                    if(TextUtils.equals(obj.optString("slot_type"), "SEARCH_KEY")) {
                        if(obj.optString("slot_value") != null) {
                            mSearchKey = obj.optString("slot_value");
                        }
                    }
                }
            }
        }
        return tips;
    }

    private void init(Context context) {
        // The cast requires the hosting context to be a SearchActivity; any other context throws
        // here.
        mActivity = (SearchActivity)context;
        FrameLayout.inflate(context, R.layout.layout_dialog_search_voice, this);
        mRootView = findViewById(R.id.root_view);
        mRootView.setOnClickListener(this);
        findViewById(R.id.bottom_layout).setOnClickListener(this);
        mTipTextView = findViewById(R.id.tip);
        mTipTextView.setOnClickListener(this);
        mCloseView = findViewById(R.id.close);
        mCloseView.setOnClickListener(this);
        mXqeView = findViewById(R.id.xqe_animation_lottie_view);
        mXqeView.setOnClickListener(this);
        mPermissionXQEView = findViewById(R.id.permission_animation_lottie_view);
        mPermissionXQEView.setImageAssetsFolder("lottie/search_xqe_no_permission/images");
        // When a one-shot animation reaches its end, the idle loop is queued to start 1 s later.
        // The idle animation itself loops, so it is excluded to avoid requeueing.
        mXqeView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() == 1){
                    if (mAnimRes == R.raw.search_xqe_nomal){
                        return;
                    }
                    postDelayed(mPlayNomalAnimRunnable, 1000);
                }
            }
        });
        mStatusView = findViewById(R.id.status_animation_lottie_view);
        mRecordView = findViewById(R.id.record_animation_lottie_view);
        mRecordView.setOnClickListener(this);
        mRecordView.setImageAssetsFolder("lottie/search_click/images");
        mRecordView.setAnimation(R.raw.search_click);
        mRecordView.loop(true);
        mStatusView.setAnimation(R.raw.search_speaking);
        mStatusView.loop(true);

        // Done once per view; release undoes it, and mVoiceInited keeps the undo to a single call.
        VoiceManager.getInstance().initRecognizer();
        mVoiceInited = true;
        mSearchKey = null;
    }

    private void initView() {
        mSearchKey = null;
        mTipTextView.setText(R.string.voice_search_init_tip);
        playXQEAnim(mXqeView, R.raw.search_xqe_tip, R.raw.search_init_tip);
        mRecordView.setVisibility(View.VISIBLE);
        mStatusView.setVisibility(View.GONE);
    }

    /**
     * Every permission or dialog outcome ends here, granted or not. It hides the no-permission
     * animation, stops its sound and restores the main animation. Recording does not start; the
     * user has to tap again.
     */
    private void onPermissionResult() {
        mPermissionXQEView.setVisibility(View.GONE);
        stopPlayer();
        mXqeView.setVisibility(View.VISIBLE);
        if (mNeedReplayXqeTip){
            playXQEAnim(mXqeView, R.raw.search_xqe_tip, R.raw.search_init_tip);
        } else {
            playXQEAnim(mXqeView, R.raw.search_xqe_nomal, -1);
        }
        mNeedReplayXqeTip = false;
    }

    private void onRecordClick() {
        // Debounce: taps at 1000 ms and 1300 ms differ by 300 ms, so the second is ignored.
        if (System.currentTimeMillis() - mLastRecordClickTime < 500) {
            return;
        }
        mLastRecordClickTime = System.currentTimeMillis();
        if (!PermissionManager.getInstance().checkPermission(mActivity, Manifest.permission.RECORD_AUDIO)) {
            mXqeView.pauseAnimation();
            mXqeView.setVisibility(View.GONE);
            if (mAnimRes == R.raw.search_xqe_tip) {
                mNeedReplayXqeTip = true;
            }
            // The first time, the system request is shown directly. Later refusals get the
            // no-permission animation plus a dialog pointing to settings.
            if (!PermissionManager.getInstance().isFirstPermissionRequest(Manifest.permission.RECORD_AUDIO)) {
                mPermissionXQEView.setVisibility(View.VISIBLE);
                playXQEAnim(mPermissionXQEView, R.raw.search_xqe_no_permission, R.raw.search_no_permission);
                showPermissionDialog();
            } else {
                requestPermission();
            }
        } else {
            // Permission held: the record button is swapped for the speaking indicator,
            // recognition starts and the no-speech timeout is armed.
            playXQEAnim(mXqeView, R.raw.search_xqe_nomal, -1);
            mSearchKey = null;
            mRecordView.setVisibility(View.GONE);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.resumeAnimation();
            mTipTextView.setText(R.string.voice_search_listening);
            VoiceManager.getInstance().startVoice();
            mVoiceListening = true;
            postDelayed(mTimeoutRunnalbe, mTimeoutThreshold);
        }
    }

    private Runnable mTimeoutRunnalbe = new Runnable() {
        @Override
        public void run() {
            onTimeOut();
        }
    };

    private Runnable mPlayNomalAnimRunnable = new Runnable() {
        @Override
        public void run() {
            playXQEAnim(mXqeView, R.raw.search_xqe_nomal, -1);
        }
    };

    /**
     * Runs only if no speech arrived within the threshold, because onSpeech removes this runnable.
     */
    private void onTimeOut() {
        mTipTextView.setText(R.string.voice_search_error_tip);
        playXQEAnim(mXqeView, R.raw.search_xqe_no_sound, R.raw.search_voice_louder);
    }

    private Runnable mResultRunnalbe = new Runnable() {
        @Override
        public void run() {
            onVoiceResult();
        }
    };

    private void onVoiceResult() {
        // dismiss runs first so the callback and timers are cleared before the key, possibly null
        // or empty, is handed to the activity.
        dismiss();
        mActivity.onVoiceDismiss(mSearchKey);
    }

    private void playSound(int rawId) {
        // Any previous prompt is stopped first, so at most one plays. A non-positive id such as
        // the -1 used with the idle loop only silences the player.
        stopPlayer();
        if (rawId > 0) {
            mMediaPlayer = MediaPlayer.create(getContext(), rawId);
            // MediaPlayer.create returns null when the resource cannot be prepared, and the prompt
            // is then skipped.
            if (mMediaPlayer == null) {
                return;
            }
            // Recognition is stopped during the prompt and restarted when it ends or fails, so the
            // prompt audio is not picked up as speech.
            if (mVoiceListening) {
                VoiceManager.getInstance().stopVoice();
            }
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mVoiceListening) {
                        VoiceManager.getInstance().startVoice();
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (mVoiceListening) {
                        VoiceManager.getInstance().startVoice();
                    }
                    return false;
                }
            });
            mMediaPlayer.start();
        }
    }

    private void playXQEAnim(VBLottieAnimationView xqeAnimationLottieView, int rawId, int soundRawId) {
        // A repeated no-sound request is dropped, so repeated timeouts or errors do not restart
        // the same animation and sound.
        if (rawId == R.raw.search_xqe_no_sound && mAnimRes == R.raw.search_xqe_no_sound) {
            return;
        }
        // The no-sound prompt also ends the listening UI and brings back the record button for a
        // retry.
        if (rawId == R.raw.search_xqe_no_sound) {
            mRecordView.setVisibility(View.VISIBLE);
            mStatusView.setVisibility(View.GONE);
        }
        mAnimRes = rawId;
        // Cancelling and resetting progress makes the new animation start from its first frame.
        // Only the idle animation loops, and the others play once before the update listener
        // returns to idle.
        xqeAnimationLottieView.cancelAnimation();
        xqeAnimationLottieView.setProgress(0);
        xqeAnimationLottieView.setAnimation(rawId);
        if (rawId == R.raw.search_xqe_nomal){
            xqeAnimationLottieView.loop(true);
        } else {
            xqeAnimationLottieView.loop(false);
        }
        xqeAnimationLottieView.playAnimation();
        playSound(soundRawId);
    }

    /**
     * Every callback routes to onPermissionResult, so the view is restored whatever the outcome.
     */
    private void requestPermission() {
        PermissionManager.getInstance().requestPermission(mActivity, Manifest.permission.RECORD_AUDIO,
                new PermissionManager.OnRequestPermissionResultListener() {
                    @Override
                    public void onRequestPermissionResult(String permission, boolean granted, boolean forceDenied) {
                        onPermissionResult();
                    }

                    @Override
                    public void onConfirm() {
                        onPermissionResult();
                    }

                    @Override
                    public void onCancel() {
                        onPermissionResult();
                    }

                    @Override
                    public void onRequestPermissionEverDeny(String permission) {
                        onPermissionResult();
                    }
                });
    }

    private void showPermissionDialog() {
        DialogUtils.showConfirmDialog(mActivity, Utils.getString(R.string.request_permission),
                mActivity.getString(R.string.record_permission_tips),
                mActivity.getString(R.string.go_setting),
                mActivity.getString(R.string.cancel), false,
                new DialogUtils.OnResultListener() {
                    @Override
                    public void onConfirm() {
                        // The view is restored before the system settings page opens.
                        onPermissionResult();
                        PermissionManager.goSystemPermissionPage(mActivity);
                    }
                    @Override
                    public void onCancel() {
                        onPermissionResult();
                    }
                });
    }

    private void stopPlayer() {
        if(mMediaPlayer != null) {
            // stop is called only while playing, but release always runs; nulling the field makes
            // later calls no-ops.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void dismiss(){
        // Clearing the listening flag before stopPlayer keeps a pending prompt from restarting
        // recognition. Removing the callback keeps late recognizer events from reaching the hidden
        // view.
        setVisibility(GONE);
        VoiceManager.getInstance().stopVoice();
        mVoiceListening = false;
        VoiceManager.getInstance().setCallback(null);
        removeCallbacks(mTimeoutRunnalbe);
        removeCallbacks(mResultRunnalbe);
        removeCallbacks(mPlayNomalAnimRunnable);
        stopPlayer();
    }

    /**
     * Only the prompt sound stops; recognition and pending timers are left as they are.
     */
    public void onActivityStop(){
        stopPlayer();
    }

    @Override
    public void onClick(View v) {

        int id = LogStringUtil.getViewIdAfterClickEvent(v);
        // Taps on the tip, the main animation and the bottom area match neither branch. They are
        // still consumed here and reported, so they do not close the panel.
        if (id == R.id.close || id == R.id.root_view) {
            exit();
            mActivity.report("clck", "voice_close", "button", "voice_module", null);

        } else if (id == R.id.record_animation_lottie_view) {
            onRecordClick();
            mActivity.report("clck", "voice_recording", "button", "voice_module", null);

        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void onProtocol(JSONObject object) {
        // Reads the intent block and stops early without one. For the VIDEO service it takes the
        // search key from the top-level slot array, not from the intent.
        LogService.d(TAG, "onGetProtocol protocol=" + object);
        JSONObject obj = object.optJSONObject("intent");
        if(obj == null) {
            return;
        }
        String operation = obj.optString("operation");
        String service = obj.optString("service");

        JSONObject content = object.optJSONObject("content_info");
        String tips = "";
        if (content != null) {
            tips = content.optString("tips");
        }

        if(service != null && service.equals("VIDEO")) {
            tips = handleVideoService(object.optJSONArray("slot"), tips);
        }

    }

    @Override
    public void onVoiceStop() {

    }

    @Override
    public void onTTSStart(String text) {

    }

    @Override
    public void onTTSStop(String text, int error) {

    }

    @Override
    public void onSpeech(String text, boolean partial) {
        // Every callback, partial or not, overwrites the key, even with empty text, but the
        // visible text changes only for non-empty results. Restarting the timer delivers the
        // result 3 s after the last callback: callbacks at 0, 1000 and 2500 ms deliver at 5500 ms.
        mSearchKey = text;
        if (!TextUtils.isEmpty(text)){
            mTipTextView.setText("“"+ text +"”");
        }
        removeCallbacks(mTimeoutRunnalbe);
        removeCallbacks(mResultRunnalbe);
        postDelayed(mResultRunnalbe, mDuration);
    }

    @Override
    public void onVoiceError(int errorcode) {
        // Init and permission failures only show a toast, except on devices matched by the OEM
        // check. Other errors show the error tip, and play the no-sound prompt only while the
        // speaking indicator is shown.
        if (errorcode == ERROR_INIT_FAIL || errorcode == ERROR_NO_FILE_OR_PERMISSION){
            if (!OEMUtils.isREADBOYManufacturer()) {
                CustomToast.showToast(QQLiveKidApplication.getAppContext(), getResources().getString(R.string.search_record_fail));
            }
        } else {
            mTipTextView.setText(R.string.voice_search_error_tip);
            if (mRecordView.getVisibility() != VISIBLE) {
                playXQEAnim(mXqeView, R.raw.search_xqe_no_sound, R.raw.search_voice_louder);
            }
        }
    }

    public void release() {
        mSearchKey = null;
        stopPlayer();
        // The flag keeps a second call from releasing the recognizer again; the view does not
        // reinitialise it afterwards.
        if (mVoiceInited) {
            mVoiceInited = false;
            VoiceManager.getInstance().releaseRecognizer();
        }
    }

    public void show(){
        // For this channel configuration the panel never appears and no callback is registered.
        if (ChannelConfig.getInstance().isBudingDoudou()){
            return;
        }
        setVisibility(VISIBLE);
        initView();
        VoiceManager.getInstance().setCallback(this);
        mActivity.report("imp", "voice_module", null, "voice_module", null);
    }

}
