/*
 * Implements a speech-triggered overlay for a preroll ad. A long press on the icon records audio
 * through the DsrManager singleton, and the recognized text is compared with the ad word; on a
 * match the ad either opens its landing page or is skipped. The view registers itself as the
 * manager's status listener. Those callbacks (volume, recording result, recognition result,
 * authorization) call updateStatus, which switches which tips and images are visible. A
 * main-looper Handler runs the delayed work: hiding the tip, firing the action after success, and
 * returning to PREPARING after a failure. A connectivity receiver registered in initView calls
 * deactive or active, and destroy unregisters it and releases the manager.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdSpeechInfo;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdDsrView extends FrameLayout implements IDsrStatusListener {

    private static final String TAG = "QAdDsrView";
    private static final String CONNECTIVITY_CHANGE_ACTION =  "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String ERROR = "recognize error: ";
    /**
     * Read once when the class loads and used to turn the dp sizes in updateUI into pixels; for
     * example, 44 dp at a density of 3.0 gives 132 px.
     */
    public static final float SCALE = Utils.deviceDensity();
    /**
     * Values for Message.what in mUiHandler: START_ACTION runs startAction, HIDE_TIP and SHOW_TIP
     * animate the tip, and RETRY_ONCE returns the UI to PREPARING.
     */
    private static final int START_ACTION = 5000;
    private static final int HIDE_TIP = 5001;
    private static final int SHOW_TIP = 5002;
    private static final int RETRY_ONCE = 5003;
    /**
     * startAction compares mSpeechInfo.openType only with OPENTYPE_PAGE, so any value other than 0
     * takes the skip branch, not just 1.
     */
    public static final int OPENTYPE_PAGE = 0;  //打开落地页动作
    public static final int OPENTYPE_SKIP = 1;  //跳过当前广告动作
    private DsrContainer mDsrContainer;   //语音view总容器
    private Context mContext;   //构造时传入的context
    /**
     * True only from the moment a long press starts recording in ACTION_MOVE until release or
     * onRecordTimeOut; it keeps later MOVE events from starting again and decides whether UP must
     * stop the recording.
     */
    private boolean mStartRecord = false;
    private TextView mTipFailed;  //识别失败
    private TextView mTipDsr;  //tip压框的状态提示
    private TextView mTipRecord;  //录音tip
    private TextView mTipSucces;  //tipsuccess
    private TextView mTipThinking;  //识别中
    private ImageView mTipImg; //idle图标
    private ImageView mThinkingDot;  //"正在识别的小红点"
    private ImageView mThinkingImg;   //识别中的驴头图
    private ImageView mSuccessImg;   //识别成功图
    private View mFakeImg;    //因为跟锁屏状态的驴头对不齐所以加了一个view
    private LinearLayout mTipRecordContainer;   //压框的整个tip
    private FrameLayout mTipContainer;    //tip和音量图标的view容器
    private FrameLayout mFloatContainer;
    private View mAdView;
    public double mCurrentVolume;   //当前音量大小
    private QADServiceHandler mAdServiceHandler;  //广告服务接口
    private DsrViewCallback mDsrViewCallback;
    private AdSpeechInfo mSpeechInfo;
    /**
     * Mirrors the last non-null status given to updateStatus; onRecordSuccess checks it to drop
     * audio once the view has been reset to PREPARING.
     */
    private DsrManager.DsrStatus mcurStatus;
    /**
     * Starts true, so the PREPARING update in initView schedules a hide after 5 s instead of
     * running the expand animation.
     */
    private boolean mTipShow = true;
    /**
     * Set on ACTION_DOWN and compared with mConLongClick in ACTION_MOVE; 0 means no press has
     * happened yet.
     */
    private long mLastDownTime; // 按下语音按钮时间
    /**
     * Hold time in milliseconds, because it is compared with a System.currentTimeMillis
     * difference.
     */
    private int mConLongClick;  //语音长按时间
    private boolean mIsMoved = false;
    private String mOrderId;
    private String mRequestId;
    /**
     * Cached result of the RECORD_AUDIO check; it is checked again on every DOWN, and on every
     * event while it is still false.
     */
    private boolean mIsPermitted = false;   //是否已获取语音的敏感权限
    /**
     * Snapshot of mTipShow at DOWN, since a MOVE may expand the tip; after a drag, UP uses it to
     * collapse the tip only if it was already open before the press.
     */
    private boolean mTipInitShow = false;    //按下时tip是否已展开


    public QAdDsrView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QAdDsrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mAdServiceHandler = QADUtilsConfig.getServiceHandler();
        // Must be set before initView, which hands mcurStatus to the container.
        mcurStatus = DsrManager.DsrStatus.PREPARING;
        initView(context);
    }

    private void initView(Context context) {
        // Attaches the layout to this view; every findViewById below relies on ids from that
        // layout.
        inflate(context, R.layout.preroll_dsr_view, this);
        mDsrContainer = (DsrContainer) findViewById(R.id.dsr_container);
        mTipContainer = findViewById(R.id.tip_container);
        mTipRecordContainer = findViewById(R.id.tip_record_container);
        mFloatContainer = findViewById(R.id.float_container);
        mTipThinking = findViewById(R.id.tip_thinking);
        mTipSucces = findViewById(R.id.tip_success);
        mTipFailed = findViewById(R.id.tip_fail);
        mTipDsr = findViewById(R.id.tip_dsr);
        mTipRecord = findViewById(R.id.tip_record);
        mTipImg = findViewById(R.id.img_tip);
        mThinkingImg = findViewById(R.id.img_thinking);
        mSuccessImg = findViewById(R.id.img_success);
        mThinkingDot = findViewById(R.id.thinking_dot);
        mFakeImg = findViewById(R.id.fake_img);
        setupImageView();
        // Enables drawing for the container; onDsrVolumeUpdate later passes it the volume and
        // calls postInvalidate to redraw it.
        mDsrContainer.setWillNotDraw(false);
        mDsrContainer.setFloatContainer(mFloatContainer);
        mDsrContainer.setCurrentVolume(mCurrentVolume);
        mDsrContainer.setDsrStatus(mcurStatus);
        // Only the idle icon receives touches, and handleTouchEvent returns true so the icon
        // consumes the whole gesture.
        mTipImg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouchEvent(event);
            }
        });
        // Because mTipShow starts true, this first PREPARING update only schedules HIDE_TIP 5 s
        // later.
        updateStatus(DsrManager.DsrStatus.PREPARING);   //设置初始状态
        // With up-front authorization that has not yet succeeded, the view stays laid out but
        // invisible until onAuthorized or active shows it; with delayed authorization it is shown
        // and authorization starts on the first press.
        if (!DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
            this.setVisibility(INVISIBLE);
        }
        mConLongClick = DsrManager.getInstance().getLongClickTime();
        // Sends the IDsrStatusListener callbacks below to this view.
        DsrManager.getInstance().setDsrStatusListener(this);
        // 监听网络变化，用于停止Action
        try {
            IntentFilter statusIntent = new IntentFilter();
            statusIntent.addAction(CONNECTIVITY_CHANGE_ACTION);
            context.registerReceiver(mAppStatusReceiver, statusIntent);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    /**
     * Turns a press on the icon into press-and-hold recording. DOWN prepares, a MOVE past the hold
     * time starts recording and pauses the ad, and UP or CANCEL stops it. Recording starts only
     * from a MOVE event, so the hold time is checked only when the finger next reports movement. A
     * tap with no movement just toggles the tip.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // When permission is still missing at DOWN, this asks for it and consumes the press
        // without running the switch; events other than DOWN fall through to the switch even
        // without permission.
        if (!mIsPermitted || action == MotionEvent.ACTION_DOWN) {
            mIsPermitted =  mAdServiceHandler.checkPermission(AdCoreUtils.CONTEXT, Manifest.permission.RECORD_AUDIO);
            if (!mIsPermitted && action == MotionEvent.ACTION_DOWN) {
                requestRecordPermission();
                return true;
            }
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTipInitShow = mTipShow;
                QAdLog.d(TAG, new StringBuilder("dsr handle down: mStartRecord[").append(mStartRecord).append("]isPrepared[")
                        .append(DsrManager.getInstance().isPrepared()).append("]mTipShow[").append(mTipShow).append("]").toString());
                // Keeps parent views from intercepting the MOVE events of the hold; the flag is
                // cleared again on UP or CANCEL.
                requestDisallowInterceptTouchEvent(true);
                mLastDownTime = System.currentTimeMillis();
                mIsMoved = false;
                // Cancels any pending auto-hide so the tip does not collapse during the press.
                mUiHandler.removeMessages(HIDE_TIP);
                // A new press while a recording is still running aborts it with false (the comment
                // at stopRecord(true) marks true as user-triggered) and resets the UI.
                if (DsrManager.getInstance().isRecording()) {
                    updateStatus(DsrManager.DsrStatus.PREPARING);
                    mStartRecord = false;
                    DsrManager.getInstance().stopRecord(false);
                }
                // Prepares the recorder at press time if it is not ready, ahead of a possible
                // startRecord in a later MOVE.
                if (!DsrManager.getInstance().isPrepared()) {
                    DsrManager.getInstance().prepareRecord();
                }
                // 延迟授权时，未授权则在按下时进行授权
                if (DsrManager.getInstance().isDelayAuth() &&
                        !DsrManager.getInstance().isAuthorized()) {
                    DsrManager.getInstance().startAuthorization();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                QAdLog.d(TAG, new StringBuilder("dsr handle move: mStartRecord[").append(mStartRecord).append("]isPrepared[")
                        .append(DsrManager.getInstance().isPrepared()).append("]mTipShow[").append(mTipShow).append("]mIsMoved[")
                        .append(mIsMoved).append("]").toString());
                mIsMoved = true;
                if (!mTipShow) {
                    showTip();
                }
                // Example: with mConLongClick 500 and DOWN at t=1000, a MOVE at 1300 does nothing
                // and a MOVE at 1550 starts recording; mStartRecord then blocks every later MOVE
                // of the same press.
                if (mLastDownTime > 0 && System.currentTimeMillis() - mLastDownTime >= mConLongClick
                        && !mStartRecord) {
                    mStartRecord = true;
                    mUiHandler.removeMessages(HIDE_TIP);
                    // Reports event code 10701 when recording starts; 10702 is sent on a match and
                    // 10703 when the action runs.
                    QAdAdxWisdomReporter.reportWisdom("10701", mOrderId, mRequestId);
                    if (mDsrViewCallback != null) {
                        mDsrViewCallback.pauseForDsr();  //录音暂停创意播放
                    }
                    DsrManager.getInstance().startRecord(true);
                    updateStatus(DsrManager.DsrStatus.RECORDING);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                QAdLog.d(TAG, new StringBuilder("dsr handle up: mStartRecord[").append(mStartRecord).append("]isPrepared[")
                        .append(DsrManager.getInstance().isPrepared()).append("]mTipShow[").append(mTipShow).append("]mIsMoved[")
                        .append(mIsMoved).append("]").toString());
                requestDisallowInterceptTouchEvent(false);
                // After a drag, the tip is collapsed only if it was open at DOWN and no recording
                // started; a tap without movement toggles the tip instead.
                if (mIsMoved) {
                    mIsMoved = false;
                    if (!mStartRecord && mTipInitShow) {
                        hideTip();
                    }
                } else {
                    if (mTipShow) {
                        hideTip();
                    } else {
                        showTip();
                    }
                }
                // Only a press that actually started recording stops it here; onRecordTimeOut
                // clears the same flag if the manager times out first.
                if (mStartRecord) {
                    mStartRecord = false;
                    DsrManager.getInstance().stopRecord(true);   //true为交互触发
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The permission request is given an Activity; it tries this view's context, then the ad
     * view's context, then QAdUtils.getActivity, in that order.
     */
    private void requestRecordPermission() {
        Context context = getContext();
        if (!(context instanceof Activity) && mAdView != null) {
            context = mAdView.getContext();
        }
        if (!(context instanceof Activity)) {
            context = QAdUtils.getActivity(this);
        }
        mAdServiceHandler.requestPermission(((Activity) context), Manifest.permission.RECORD_AUDIO, new AdServiceListener() {
            @Override
            protected boolean handlePermissionResponse(JSONObject object) {
                try {
                    QAdLog.d(TAG, "requestRecordPermission:isGranted[" + object.getBoolean("permissionGranted") +
                            "]permission[" + object.getString("permissionKey") + "]");
                } catch (JSONException e) {
                    QAdLog.e(TAG, e);
                }
                return true;
            }
        });
    }

    //展示tip
    private void showTip() {
        QAdLog.d(TAG, new StringBuilder("sdsr how tip:mTipShow[").append(mTipShow).append("]").toString());
        // Schedules the auto-hide 5 s ahead before animating, even when the containers are null.
        mUiHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
        if (mDsrContainer != null && mFloatContainer != null) {
            mTipShow = true;
            mDsrContainer.clearAnimation();
            // Scales X from 0 to 1 with Y fixed, around an absolute pivot. For example, a
            // container 300 px wide with a float container 132 px wide gives pivot x = 300 - 66 =
            // 234, near the right end, and pivot y is half the container height.
            Animation floatAnimation = new ScaleAnimation(0, 1, 1,
                    1, Animation.ABSOLUTE, mDsrContainer.getWidth() - mFloatContainer.getWidth() / 2,
                    Animation.ABSOLUTE, mDsrContainer.getHeight() / 2);
            // Fill-after keeps the final scale once the 300 ms animation ends; without it the
            // container would snap back to full width after hideTip.
            floatAnimation.setFillAfter(true);
            floatAnimation.setDuration(300);
            mDsrContainer.startAnimation(floatAnimation);
        }
    }

    //隐藏tip
    private void hideTip() {
        QAdLog.d(TAG, new StringBuilder("dsr tip hide:mTipShow[").append(mTipShow).append("]").toString());
        if (mDsrContainer != null && mFloatContainer != null) {
            mTipShow = false;
            mDsrContainer.clearAnimation();
            // Reverse of showTip around the same pivot, from 1 to 0; unlike showTip, it schedules
            // nothing.
            Animation floatAnimation = new ScaleAnimation(1, 0, 1,
                    1, Animation.ABSOLUTE, mDsrContainer.getWidth() - mFloatContainer.getWidth() / 2,
                    Animation.ABSOLUTE, mDsrContainer.getHeight() / 2);
            floatAnimation.setFillAfter(true);
            floatAnimation.setDuration(300);
            mDsrContainer.startAnimation(floatAnimation);
        }
    }

    // 更新data
    public void updateData(AdSpeechInfo speechInfo, boolean updateLandPage, View adView, DsrViewCallback callback, String orderId, String requestId) {
        // Compares references, so passing the same AdSpeechInfo object again changes nothing, not
        // even the order id, request id, ad view or callback.
        if (speechInfo == mSpeechInfo) {
            return;
        }
        mSpeechInfo = speechInfo;
        mOrderId = orderId;
        mRequestId = requestId;
        mAdView = adView;
        mDsrViewCallback = callback;
        // The ids, ad view and callback are already stored when a null speech info hides the view
        // with GONE.
        if (speechInfo == null) {
            this.setVisibility(GONE);
            return;
        }
        // adWord must be non-null here, because createTipText looks it up with indexOf.
        mTipSucces.setText(mSpeechInfo.adWord);
        mTipDsr.setText(createTipText(mSpeechInfo));
        // Hands the ad's voice token to the manager before the layout is sized.
        DsrManager.getInstance().updateAccessToken(mSpeechInfo.voiceToken);
        updateUI(updateLandPage);
        if (callback != null) {
            // When the manager asks to hide details, type 2 is made non-viewable; destroy later
            // sets type 2 back to viewable.
            if (DsrManager.getInstance().needHideDetail()) {
                callback.setObjectViewableForDsr(2, false);
            }
        }
    }

    public void setDsrViewCallback(DsrViewCallback callback) {
        mDsrViewCallback = callback;
    }

    /**
     * Sizes the overlay from dp base values. When updateLandPage is false, each value except the
     * right margin is scaled by 1.2 and rounded: 44 to 53, 12 to 14, 10 to 12, 6 to 7, 18 to 22.
     * When it is true, the base values are kept and the right margin becomes 17 instead of 18.
     */
    public void updateUI(boolean updateLandPage) {
        int myLayoutHeight = 44;
        int myTipDsrSize = 12;
        int myTipRecordSize = 10;
        int myRightMargin = 18;
        int myTipRecordBottomSpacing = 6;
        int mTipRecordLeftSpacing = 18;
        int mTipRecordRightSpacing = 6;
        if (!updateLandPage) {
            myLayoutHeight = Math.round(myLayoutHeight * 1.2f);
            myTipDsrSize = Math.round(myTipDsrSize * 1.2f);
            myTipRecordSize = Math.round(myTipRecordSize * 1.2f);
            myTipRecordBottomSpacing = Math.round(myTipRecordBottomSpacing * 1.2f);
            mTipRecordLeftSpacing = Math.round(mTipRecordLeftSpacing * 1.2f);
            mTipRecordRightSpacing = Math.round(mTipRecordRightSpacing * 1.2f);
        } else {
            myRightMargin = 17;
        }
        // Each block changes its layout params only when their class matches; otherwise that view
        // is left as it is. The params are changed in place and take effect on the next layout
        // pass.
        if (mDsrContainer != null && mDsrContainer.getLayoutParams() != null && mDsrContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDsrContainer.getLayoutParams();
            layoutParams.height = Math.round(myLayoutHeight * SCALE);
            layoutParams.rightMargin = Math.round(myRightMargin * SCALE);
        }
        if (mFakeImg != null && mFakeImg.getLayoutParams() != null && mFakeImg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) mFakeImg.getLayoutParams()).width = Math.round(myLayoutHeight * SCALE);
        }
        if (mThinkingDot != null && mThinkingDot.getLayoutParams() != null && mThinkingDot.getLayoutParams() instanceof LayoutParams) {
            LayoutParams  layoutParams = (LayoutParams) mThinkingDot.getLayoutParams();
            // Makes the dot 3 dp square. Its right margin centres it over the square icon: with
            // height 44 and margin 17, that is 17 + 20.5 = 37.5 dp, or 113 px at a density of 3.0.
            layoutParams.width = Math.round(3 * SCALE);
            layoutParams.height = Math.round(3 * SCALE);
            layoutParams.rightMargin = Math.round((myRightMargin + (myLayoutHeight - 3) / 2f) * SCALE);
            // Since 3 / 2f is evaluated first, the bottom margin is (height - 1.5) / 2; for 44
            // that is 21.25 dp, or 64 px at a density of 3.0.
            layoutParams.bottomMargin = Math.round(((myLayoutHeight - 3 / 2f) / 2f) * SCALE);
        }
        // Changes only the horizontal padding; the top and bottom padding are kept.
        if (mTipContainer != null) {
            mTipContainer.setPadding(Math.round(mTipRecordLeftSpacing * SCALE), mTipContainer.getPaddingTop()
                    , Math.round(mTipRecordRightSpacing * SCALE), mTipContainer.getPaddingBottom());
        }
        updateTipRecordContainer(myTipDsrSize, myTipRecordSize, myTipRecordBottomSpacing);
        updateOtherTips(myTipDsrSize);
        updateFloatContainer(myLayoutHeight, myRightMargin);
    }

    private void updateTipRecordContainer(int myTipDsrSize, int myTipRecordSize, int myTipRecordBottomSpacing) {
        if (mTipDsr != null) {
            mTipDsr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, myTipDsrSize);
            if (mTipDsr.getLayoutParams() != null && mTipDsr.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) mTipDsr.getLayoutParams()).bottomMargin = Math.round(myTipRecordBottomSpacing * SCALE);
            }
        }
        if (mTipRecord != null) {
            mTipRecord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, myTipRecordSize);
        }
    }

    private void updateOtherTips(int myTipDsrSize) {
        if (mTipThinking != null) {
            mTipThinking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, myTipDsrSize);
        }
        if (mTipSucces != null) {
            mTipSucces.setTextSize(TypedValue.COMPLEX_UNIT_DIP, myTipDsrSize);
        }
        if (mTipFailed != null) {
            mTipFailed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, myTipDsrSize);
        }
    }

    private void updateFloatContainer(int myLayoutHeight, int myRightMargin) {
        if (mFloatContainer != null && mFloatContainer.getLayoutParams() != null && mFloatContainer.getLayoutParams() instanceof LayoutParams) {
            LayoutParams  layoutParams = (LayoutParams) mFloatContainer.getLayoutParams();
            // Makes the float container a square of the layout height, but casts instead of
            // rounding: 53 dp at a density of 2.75 is 145.75, which becomes 145 px, whereas the
            // fake image width set with Math.round gets 146.
            layoutParams.width = (int) (myLayoutHeight * SCALE);
            layoutParams.height = (int) (myLayoutHeight * SCALE);
            layoutParams.rightMargin = (int) (myRightMargin * SCALE);
        }
    }

    /**
     * Touches views, so it must run on the main thread; the listener callbacks post it through
     * runOnUiThread. Each case sets every tip view's visibility, so the visible set depends only
     * on the new status, not the previous one.
     */
    public void updateStatus(DsrManager.DsrStatus status) {
        QAdLog.d(TAG, new StringBuilder("dsr status update:").append(status != null ? status.name() : "null").toString());
        if (status == null) {
            return;
        }
        mcurStatus = status;
        mDsrContainer.setDsrStatus(status);
        switch (status) {
            case RECORDING:
                mTipThinking.setVisibility(GONE);
                mTipSucces.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mThinkingImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipRecordContainer.setVisibility(VISIBLE);
                mTipImg.setVisibility(VISIBLE);
                // Sets the flag without animating; a MOVE has already expanded the tip if it was
                // collapsed.
                mTipShow = true;
                break;
            case PREPARING:
                mTipThinking.setVisibility(GONE);
                mTipSucces.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mThinkingImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipRecordContainer.setVisibility(VISIBLE);
                mTipImg.setVisibility(VISIBLE);
                // Clears any pending hide first, then either expands the tip (showTip schedules
                // its own hide) or schedules one hide 5 s later, so only this status update's hide
                // stays queued.
                mUiHandler.removeMessages(HIDE_TIP);
                if (!mTipShow) {
                    showTip();
                } else {
                    mUiHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
                }
                break;
            case THINKING:
                // INVISIBLE rather than GONE keeps the record tip's space while the thinking,
                // success or failure tips are shown.
                mTipRecordContainer.setVisibility(INVISIBLE);
                mTipSucces.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mTipImg.setVisibility(GONE);
                mThinkingDot.setVisibility(VISIBLE);
                mTipThinking.setVisibility(VISIBLE);
                mThinkingImg.setVisibility(VISIBLE);
                mTipShow = true;
                break;
            case SUCCESS:
                mTipRecordContainer.setVisibility(INVISIBLE);
                mTipThinking.setVisibility(GONE);
                mTipFailed.setVisibility(GONE);
                mTipImg.setVisibility(GONE);
                mThinkingImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipSucces.setVisibility(VISIBLE);
                mSuccessImg.setVisibility(VISIBLE);
                mTipShow = true;
                break;
            case FAILED:
                mTipRecordContainer.setVisibility(INVISIBLE);
                mTipThinking.setVisibility(GONE);
                mTipSucces.setVisibility(GONE);
                mTipImg.setVisibility(GONE);
                mSuccessImg.setVisibility(GONE);
                mThinkingDot.setVisibility(GONE);
                mTipFailed.setVisibility(VISIBLE);
                mThinkingImg.setVisibility(VISIBLE);
                mTipShow = true;
                break;
            default:
                break;
        }
        requestLayout();
    }

    /**
     * Builds mainTitle + “adWord” + subTitle and colours the first occurrence of adWord. For
     * example, "Say", "Hello" and "to open" give "Say“Hello”to open" with the span from index 4 to
     * 9. If mainTitle already contains adWord, that earlier occurrence is the one coloured.
     */
    private SpannableString createTipText(AdSpeechInfo speechInfo) {
        String text = speechInfo.mainTitle + "“" + speechInfo.adWord + "”" + speechInfo.subTitle;
        final int start = text.indexOf(speechInfo.adWord);
        int end = start + speechInfo.adWord.length();
        SpannableString spannableString = new SpannableString(text);
        final ForegroundColorSpan span = new ForegroundColorSpan(0xFFFF7000);
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setupImageView() {
        mThinkingImg.setImageResource(R.drawable.ad_dsr_thinking);
        mTipImg.setImageResource(R.drawable.ad_dsr);  //idle
        mSuccessImg.setImageResource(R.drawable.ad_dsr_success);
    }

    public void destroy() {
        // Releases the manager and unregisters the receiver; unregisterReceiver throws if the
        // receiver is not registered, which is why it sits inside the try.
        DsrManager.getInstance().release();
        try {
            if (getContext() != null) {
                getContext().unregisterReceiver(mAppStatusReceiver);
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
        if (DsrManager.getInstance().needHideDetail()) {
            // Posted to the main thread, where it restores the type 2 visibility hidden in
            // updateData.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDsrViewCallback != null) {
                        mDsrViewCallback.setObjectViewableForDsr(2, true);
                    }
                }
            });
        }
    }

    private void notifyResume() {
        if (mDsrViewCallback != null) {
            mDsrViewCallback.resumeForDsr();   //恢复视频播放
        }
    }

    /**
     * Each call makes a new main-looper Handler and posts to it, so the runnable runs in a later
     * loop turn even when called on the main thread.
     */
    private void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Runs 600 ms after a match, through START_ACTION. A non-page open type resumes playback and
     * skips the ad. The page type resumes, opens the landing page with an empty URL string, and
     * resets the UI to PREPARING. The 10703 report is sent even when no callback is set.
     */
    private void startAction() {
        QAdLog.d(TAG, "dsr start action");
        if (mSpeechInfo == null) {
            return;
        }
        if (mSpeechInfo.openType != OPENTYPE_PAGE) {
            if (mDsrViewCallback != null) {
                mDsrViewCallback.resumeForDsr();   //恢复视频播放
                mDsrViewCallback.skipCurAdForDsr();
            }
        } else {
            if (mDsrViewCallback != null) {
                mDsrViewCallback.resumeForDsr();   //恢复视频播放
                mDsrViewCallback.viewMoreForDsr("");
            }
            updateStatus(DsrManager.DsrStatus.PREPARING);
        }
        QAdAdxWisdomReporter.reportWisdom("10703", mOrderId, mRequestId);
    }

    //录音失败
    private void fireRecordError() {
        // Shows the failure state, resumes playback from the calling thread, and returns to
        // PREPARING 1 s later through RETRY_ONCE.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.FAILED); //失败状态view展示
            }
        });
        notifyResume();
        mUiHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    //识别成功
    private void fireDsrSuccess(int confidence) {
        // The confidence value is only logged; START_ACTION fires 600 ms later, after the success
        // state is posted.
        QAdLog.i(TAG, "fireDsrSuccess " + confidence);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.SUCCESS);
                cancelThiningAnimation();
            }
        });
        mUiHandler.sendEmptyMessageDelayed(START_ACTION, 600);
        QAdAdxWisdomReporter.reportWisdom("10702", mOrderId, mRequestId);
    }

    //识别失败
    private void fireDsrFailed(String errCode, String errMsg) {
        // Same sequence as fireRecordError, plus clearing the thinking dot's animation.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.FAILED);
                cancelThiningAnimation();
            }
        });
        notifyResume();
        mUiHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    private void cancelThiningAnimation() {
        // Posts again even when called from a runnable already on the main thread, so the
        // animation is cleared one loop turn later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mThinkingDot != null) {
                    mThinkingDot.clearAnimation();
                }
            }
        });
    }

    //启动dot的动画
    private void startThinkingAnimation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rotates the dot through 0 to 359 degrees around a pivot at its left edge, half
                // the container height below its top, so the dot circles that point instead of
                // spinning in place. The linear interpolator with a 1 s restart repeat keeps the
                // speed even.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
                        mDsrContainer.getHeight() / 2);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setDuration(1000);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                if (mThinkingDot != null) {
                    mThinkingDot.startAnimation(rotateAnimation);
                }
            }
        });
    }

    public void active() {
        // Does nothing until updateData has supplied an ad view that is still attached.
        if (mAdView == null || mAdView.getParent() == null) {
            // 广告view已不在视图树中，不需要重新激活
            return;
        }
        QAdLog.d(TAG, "dsr active");
        // Resumes playback right away; the visibility change and the reset to PREPARING are posted
        // to the main thread.
        notifyResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (DsrManager.getInstance().isAuthorized() &&
                        getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                }
                updateStatus(DsrManager.DsrStatus.PREPARING);
            }
        });
    }

    public void deactive() {
        QAdLog.d(TAG, "dsr deactive");
        // Removing START_ACTION keeps a match that arrives just before network loss from running
        // startAction.
        mUiHandler.removeMessages(START_ACTION);
        DsrManager.getInstance().cancelAll();
        // 主动通知恢复视频播放
        notifyResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // updateStatus(PREPARING) schedules HIDE_TIP and may expand the tip; the
                // removeMessages that follows cancels that hide, so the tip stays as updateStatus
                // left it.
                updateStatus(DsrManager.DsrStatus.PREPARING);
                cancelThiningAnimation();  //dot的动画取消一下
                mUiHandler.removeMessages(HIDE_TIP);
            }
        });
    }

    @Override
    public void onDsrFailed(String errCode, String errMsg) {
        QAdLog.d(TAG, "onDsrFailed");
        // The error code is passed as an empty string; the manager's code and message are joined
        // as "code:message".
        fireDsrFailed("", errCode + ":" + errMsg);
    }

    @Override
    public void onDsrFinished(ArrayList<DsrServerProxy.DsrResult> results) {
        QAdLog.d(TAG, "onDsrFinished");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelThiningAnimation();
                boolean matched = false;
                float similarity = 0;
                // An empty or null list, or a missing ad word, leaves similarity at 0 and ends in
                // fireDsrFailed unless the confidence is 0 or less.
                if (results != null && results.size() > 0) {
                    for (int i = 0; i < results.size(); ++i) {
                        String text = results.get(i).text;
                        if (mSpeechInfo != null &&
                                !TextUtils.isEmpty(mSpeechInfo.adWord)) {
                            String adWord = mSpeechInfo.adWord;
                            similarity = QAdUtils.getLevenshteinDisForPinyin(adWord, text);
                            // The fuzzy retry drops the ad word's first character only when the
                            // first score is too low and the ad word is at least as long as the
                            // text. For example, with confidence 0.75, a first score of 0.6 and a
                            // retry score of 0.75, the result matches and fireDsrSuccess gets 75.
                            if (DsrManager.getInstance().needFuzzyMatch()
                                    && similarity < mSpeechInfo.confidence
                                    && !TextUtils.isEmpty(adWord)
                                    && adWord.length() >= text.length()) {
                                // 去掉首字后再匹配
                                similarity = QAdUtils.getLevenshteinDisForPinyin(adWord.substring(1), text);
                            }
                        }
                        if (mSpeechInfo != null && similarity >= mSpeechInfo.confidence) {
                            matched = true;
                            break;
                        }
                    }
                }
                if (matched) {
                    fireDsrSuccess((int) (similarity * 100));
                } else {
                    fireDsrFailed("", "no vaid response");
                }
            }
        });
    }

    @Override
    public void onDsrVolumeUpdate(double volume) {
        // Called outside this class; postInvalidate can be called from a non-UI thread, unlike
        // invalidate.
        mCurrentVolume = volume;
        mDsrContainer.setCurrentVolume(mCurrentVolume);  //记录当前录音音量大小
        QAdLog.d(TAG, "record volume update:" + volume);
        mDsrContainer.postInvalidate();   //图标重绘
    }

    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] audioData) {
        QAdLog.d(TAG, "onRecordSuccess");
        // A status of PREPARING means the UI was reset (by deactive, a new press or a retry), so
        // the recorded audio is discarded.
        if (mcurStatus == DsrManager.DsrStatus.PREPARING) {
            // 已经不允许交互，退出交互
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrManager.DsrStatus.THINKING);
            }
        });
        // Hands the audio to the manager for recognition while the THINKING state and the dot
        // animation are posted to the main thread.
        DsrManager.getInstance().doThinking(param, audioData);
        startThinkingAnimation();   //dot的动画
    }

    @Override
    public void onRecordFailed(String errCode, String errMsg) {
        QAdLog.d(TAG, "onRecordFailed");
        fireRecordError();
    }

    @Override
    public void onRecordTimeOut() {
        // Clears the flag so the later UP does not stop the recording again, then stops it as
        // user-triggered.
        mStartRecord = false;
        DsrManager.getInstance().stopRecord(true);
    }

    @Override
    public void onAuthorized(boolean success) {
        // A failed authorization, or a view that is already visible, changes nothing; otherwise
        // the view is shown and the tip collapses 5 s later.
        if (success && getVisibility() != VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                    mUiHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
                }
            });
        }
    }

    /**
     * Field initializers run right after super() and before init, so this handler and the receiver
     * below exist when initView uses them; the handler runs every delayed step of this class on
     * the main thread.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case START_ACTION:
                    startAction();
                    break;
                case HIDE_TIP:
                    hideTip();
                    break;
                case SHOW_TIP:
                    showTip();
                    break;
                case RETRY_ONCE:
                    updateStatus(DsrManager.DsrStatus.PREPARING);
                    break;
            }
        }
    };

    /**
     * Switches with connectivity: with no network it cancels recognition and resets; otherwise it
     * calls active, which returns early unless the ad view is still attached.
     */
    private BroadcastReceiver mAppStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CONNECTIVITY_CHANGE_ACTION.equals(intent.getAction())) {
                if (!AdCoreSystemUtil.isNetworkAvailable()) {
                    deactive();
                } else {
                    active();
                }
            }
        }
    };

    /**
     * Host-side hooks: pausing and resuming playback around recording, skipping the ad or opening
     * the landing page as the action, and a viewability toggle; this class passes only type 2 to
     * setObjectViewableForDsr.
     */
    public interface DsrViewCallback {
        // 暂停视频
        void pauseForDsr();
        // 恢复视频
        void resumeForDsr();
        // 跳过视频
        void skipCurAdForDsr();
        // 落地页
        void viewMoreForDsr(String landingPageUrl);
        // 设置视图展开或者收起
        void setObjectViewableForDsr(int type, boolean viewable);
    }
}
