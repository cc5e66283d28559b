package com.tencent.ads.v2.ui.view;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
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

import com.tencent.adcore.tad.serverproxy.DsrServerProxy;
import com.tencent.adcore.tad.service.dsr.DsrManager;
import com.tencent.adcore.tad.service.dsr.DsrManager.DsrStatus;
import com.tencent.adcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdServiceListener;
import com.tencent.ads.data.DsrInfo;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.videoad.VideoAdView;
import com.tencent.ads.view.AdServiceHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音交互标签(dsr)视图
 * 语音操作步骤：
 * 	1.点击按钮显示："长按说话 松开识别"
 * 	2.长按开始录音
 * 	3.松手后识别，显示"分析中，请稍等......"
 * 	4.成功效果显示：textWords
 * 	5.失败显示："说的不对哦，继续观看"
 * 	6.重新显示"长按说话 松开识别"
 */
public class AdDsrView extends FrameLayout implements IDsrStatusListener {
    public static final String ERROR = "recognize error: ";
    private static final int START_ACTION = 5000;
    private static final int HIDE_TIP = 5001;
    private static final int SHOW_TIP = 5002;
    private static final int RETRY_ONCE = 5003;
    private static final String DSR_STATUS_TIP_RECORD = "长按说话 松开识别";
    private static final String DSR_STATUS_TIP_ANALYZING = "分析中，请稍等......";
    private static final String DSR_STATUS_TIP_FAILED = "说的不对哦，继续观看";
    private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private DsrInfo dsrInfo;
    private VideoAdView adView;
    private LinearLayout dsrContainer;

    private TextView tipDsr;
    private TextView tipRecord;
    private LinearLayout tipRecordContainer;

    private FrameLayout tipContainer;
    private ImageView tipImg;
    private TextView tipSucces;
    private TextView tipThinking;

    private View fakeImg;
    private FrameLayout floatContainer;
    private ImageView thinkingImg;

    private TextView tipFailed;
    private ImageView successImg;
    private ImageView thinkingDot;

    // state
    private boolean startRecord = false;
    private boolean tipShow = true;
    private DsrStatus currentStatus = DsrStatus.PREPARING;
    private AdMonitor adMonitor;
    private long startTime;
    private long thinkingTime;

    // ui
    public Paint fillPaint = new Paint();
    public Paint gradientPaint = new Paint();
    private DsrStatus dsrStatus;
    public double currentVolume;
    private int con_volumeLayers;
    private int[] volumeColors;
    private AdServiceHandler adServiceHandler;
    private int con_longClick;
    private long lastDownTime;

    /**
     * Main-looper handler, so delayed auto-hide, action and retry messages run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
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
                    updateStatus(DsrStatus.PREPARING);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isMoved = false;
    private boolean isPermitted = false;
    private boolean tipInitShow = false;

    public AdDsrView(Context context, DsrInfo dsrInfo, boolean adStart,
                     AdMonitor adMonitor, VideoAdView adView, AdServiceHandler adServiceHandler) {
        super(context);
        this.adView = adView;
        this.adServiceHandler = adServiceHandler;
        this.dsrInfo = dsrInfo;
        this.adMonitor = adMonitor;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(null);
        fillPaint.setColor(DsrManager.getInstance().getBackColor());
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        initView(context);
        updateUI(adStart);
        updateStatus(DsrStatus.PREPARING);
        // Hidden until authorized unless authorization is delayed; onAuthorized(true) shows it
        // later. With delayed authorization the view stays visible, so a press can start
        // authorization.
        if (!DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
            setVisibility(View.INVISIBLE);
        }
        if (DsrManager.getInstance().needHideDetail()) {
            // destroy makes this viewable again under the same condition.
            adView.setObjectViewable(2, false);
        }

        con_longClick = DsrManager.getInstance().getLongClickTime();
        con_volumeLayers = DsrManager.getInstance().getVolumeLayers();
        volumeColors = getVolumeColors(DsrManager.getInstance().getStartColor(), DsrManager.getInstance().getEndColor(), con_volumeLayers);
        SLog.d("dsr volumeColors:" + Arrays.toString(volumeColors));
        DsrManager.getInstance().setDsrStatusListener(this);
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(CONNECTIVITY_CHANGE_ACTION);
            // Connectivity changes drive active and deactive. Registration errors are swallowed,
            // and destroy unregisters under the same guard.
            context.registerReceiver(mAppStatusReceiver, filter);
        } catch (Throwable e) {
        }
    }

    private BroadcastReceiver mAppStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CONNECTIVITY_CHANGE_ACTION.equals(intent.getAction())) {
                if (!AdCoreSystemUtil.isNetworkAvailable()) {
                    // Losing the network cancels recording and recognition and resets to
                    // PREPARING. Regaining it resumes the ad and shows the idle state again.
                    deactive();
                } else {
                    active();
                }
            }
        }
    };

    public void active() {
        // Does nothing while the ad view is not attached.
        if (adView != null && adView.getParent() != null) {
            SLog.d(getClass().getName(), "dsr active");
            adView.resume();
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (DsrManager.getInstance().isAuthorized() && AdDsrView.this.getVisibility() != VISIBLE) {
                        setVisibility(VISIBLE);
                    }
                    updateStatus(DsrStatus.PREPARING);
                }
            });
        }
    }

    public void deactive() {
        SLog.d(getClass().getName(), "dsr deactive");
        // Drops a pending success action before cancelling, so an accepted result that has not yet
        // acted never runs.
        mHandler.removeMessages(START_ACTION);
        DsrManager.getInstance().cancelAll();
        adView.resume();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                updateStatus(DsrStatus.PREPARING);
                cancelThiningAnimation();
                mHandler.removeMessages(HIDE_TIP);
            }
        });

    }

    class DsrContainer extends LinearLayout {

        public DsrContainer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            // A corner radius of half the height gives a pill shape. The gradient overlay below is
            // drawn only while recording.
            canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, fillPaint);
            if (dsrStatus == DsrStatus.RECORDING) {
                // currentVolume is divided by 100 to give the gradient fraction, so a reported
                // volume of 60 reaches 0.6 of the radius.
                float volPoint = (float) (currentVolume / 100d);
                int x = getWidth();
                if (floatContainer != null) {
                    x = x - floatContainer.getWidth() / 2;
                }
                // The centre sits on the middle of floatContainer at the right end, and the radius
                // reaches the left edge, so the rings spread leftward from the icon.
                RadialGradient gradient = new RadialGradient(x, getHeight() / 2, x, volumeColors, getVolumePoints(getWidth(), volPoint, con_volumeLayers), Shader.TileMode.REPEAT);
                gradientPaint.setShader(gradient);
                canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, gradientPaint);
            }
            canvas.restore();
            super.onDraw(canvas);
        }
    }

    private void initView(Context context) {
        dsrContainer = new DsrContainer(context);
        // LinearLayout skips onDraw unless this flag is cleared; without it the rounded background
        // and volume rings would never be painted.
        dsrContainer.setWillNotDraw(false);
        dsrContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(dsrContainer, params);

        tipContainer = new FrameLayout(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        dsrContainer.addView(tipContainer, params1);
        addTipRecordContainer(context, tipContainer);
        addOtherTips(context, tipContainer);

        fakeImg = new View(context);
        LinearLayout.LayoutParams fakeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        dsrContainer.addView(fakeImg, fakeParams);//占位符

        addFloatContainer(context);

        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(Color.WHITE);
        thinkingDot = new ImageView(context);
        thinkingDot.setBackgroundDrawable(shapeDrawable);
        LayoutParams dotParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        dotParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(thinkingDot, dotParams);
    }

    private void addFloatContainer(Context context) {
        floatContainer = new FrameLayout(context);
        LayoutParams floatParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        floatParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(floatContainer, floatParams);

        thinkingImg = new ImageView(context);
        Drawable thinkingDrawable = Utils.drawableFromAssets("images/" + "ad_dsr_thinking.png", AdCoreUtils.sDensity);
        thinkingImg.setImageDrawable(thinkingDrawable);
        LayoutParams thinkingParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        floatContainer.addView(thinkingImg, thinkingParams);

        tipImg = new ImageView(context);
        Drawable mike = Utils.drawableFromAssets("images/" + "ad_dsr.png", AdCoreUtils.sDensity);
        tipImg.setImageDrawable(mike);
        LayoutParams tipImgParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        floatContainer.addView(tipImg, tipImgParams);

        successImg = new ImageView(context);
        Drawable success = Utils.drawableFromAssets("images/" + "ad_dsr_success.png", AdCoreUtils.sDensity);
        successImg.setImageDrawable(success);
        LayoutParams successParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        floatContainer.addView(successImg, successParams);

        tipImg.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouchEvent(event);
            }
        });

    }

    private void addOtherTips(Context context, FrameLayout parent) {
        tipThinking = new TextView(context);
        tipThinking.setText(DSR_STATUS_TIP_ANALYZING);
        tipThinking.setTextColor(Color.WHITE);
        tipThinking.setGravity(Gravity.CENTER);
        LayoutParams thinkingTipParams = new LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        thinkingTipParams.gravity = Gravity.CENTER;
        parent.addView(tipThinking, thinkingTipParams);

        tipSucces = new TextView(context);
        tipSucces.setText(dsrInfo.textWords);
        tipSucces.setTextColor(0xffff7000);
        LayoutParams successTipParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        successTipParams.gravity = Gravity.CENTER;
        parent.addView(tipSucces, successTipParams);

        tipFailed = new TextView(context);
        tipFailed.setText(DSR_STATUS_TIP_FAILED);
        tipFailed.setTextColor(Color.WHITE);
        LayoutParams failedTipParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        failedTipParams.gravity = Gravity.CENTER;
        parent.addView(tipFailed, failedTipParams);
    }

    private SpannableString createTipText() {
        // Highlights the first occurrence of textWords. "Say " + "“skip”" + " to skip ad" puts the
        // span at 5..9, but if textSay already contains textWords, the span lands there instead.
        String text = dsrInfo.textSay + "“" + dsrInfo.textWords + "”" + dsrInfo.textAction;
        int start = text.indexOf(dsrInfo.textWords);
        int end = start + dsrInfo.textWords.length();
        SpannableString sp = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(0xffff7000);
        sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    private void addTipRecordContainer(Context context, FrameLayout parent) {
        tipRecordContainer = new LinearLayout(context);
        tipRecordContainer.setOrientation(LinearLayout.VERTICAL);
        LayoutParams tipRecordContainerParams = new LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        tipRecordContainerParams.gravity = Gravity.CENTER;
        parent.addView(tipRecordContainer, tipRecordContainerParams);

        tipDsr = new TextView(context);
        tipDsr.setText(createTipText());
        tipDsr.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams dsrTipParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        dsrTipParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipRecordContainer.addView(tipDsr, dsrTipParams);

        tipRecord = new TextView(context);
        tipRecord.setText(DSR_STATUS_TIP_RECORD);
        tipRecord.setTextColor(0x99ffffff);
        LinearLayout.LayoutParams textRecordParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textRecordParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipRecordContainer.addView(tipRecord, textRecordParams);
    }

    private boolean handleTouchEvent(MotionEvent event) {
        // Permission is re-checked on every DOWN and on every event while still denied. The
        // request is raised only on DOWN, so one gesture asks once, and that DOWN is consumed with
        // no other handling.
        if (!isPermitted || event.getAction() == MotionEvent.ACTION_DOWN) {
            isPermitted = adServiceHandler.checkPermission(AdCoreUtils.CONTEXT, Manifest.permission.RECORD_AUDIO);
            if (!isPermitted && event.getAction() == MotionEvent.ACTION_DOWN) {
                requestRecordPermission();
                return true;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remembers whether the tip was showing at DOWN, so a drag that never reached
                // recording hides it again on UP.
                tipInitShow = tipShow;
                SLog.d(getClass().getName(), "dsr handle down: startRecord[" + startRecord + "]" +
                        "isPrepared[" + DsrManager.getInstance().isPrepared() + "]tipShow[" + tipShow + "]");
                // Keeps ancestors from intercepting the drag the long-press check depends on;
                // released on UP or CANCEL.
                requestDisallowInterceptTouchEvent(true);
                lastDownTime = System.currentTimeMillis();
                isMoved = false;
                mHandler.removeMessages(HIDE_TIP);
                // A new press during a recording discards it with stopRecord(false). Status goes
                // to PREPARING first, so onRecordSuccess drops any result.
                if (DsrManager.getInstance().isRecording()) {
                    updateStatus(DsrStatus.PREPARING);
                    startRecord = false;
                    DsrManager.getInstance().stopRecord(false);
                }
                if (!DsrManager.getInstance().isPrepared()) {
                    DsrManager.getInstance().prepareRecord();
                }
                // With delayed authorization, the first press is what starts it.
                if (DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
                    DsrManager.getInstance().startAuthorization();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                SLog.d(getClass().getName(), "dsr handle up: startRecord[" + startRecord + "]" +
                        "isPrepared[" + DsrManager.getInstance().isPrepared() + "]tipShow[" + tipShow + "]" +
                        "isMoved[" + isMoved + "]");
                requestDisallowInterceptTouchEvent(false);
                // A plain tap toggles the tip. After a drag the tip is only hidden, and only if no
                // recording started and it was showing at DOWN.
                if (isMoved) {
                    isMoved = false;
                    if (!startRecord && tipInitShow) {
                        hideTip();
                    }
                } else {
                    if (tipShow) {
                        hideTip();
                    } else {
                        showTip();
                    }
                }

                // Ends a started recording with true, as onRecordTimeOut does.
                if (startRecord) {
                    startRecord = false;
                    DsrManager.getInstance().stopRecord(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                if (!tipShow) {
                    showTip();
                }
                // Recording starts only on a MOVE that arrives con_longClick ms or more after
                // DOWN. No timer is posted, so a press that produces no MOVE events never records.
                // lastDownTime > 0 ignores moves before any DOWN, and startRecord limits this to
                // once per gesture.
                if (lastDownTime > 0 && System.currentTimeMillis() - lastDownTime >= con_longClick && !startRecord) {
                    startRecord = true;
                    mHandler.removeMessages(HIDE_TIP);
                    if (adMonitor.curVoice != null) {
                        AdPing.doMindPing(adMonitor.curVoice.oid + "", "10701");
                        adMonitor.curVoice.tryCount++;
                        startTime = System.currentTimeMillis();
                        adMonitor.curVoice.addPerform(adView.getCurAdPosition());
                    }
                    // The ad is paused while recording; failure, record error, the action and
                    // deactive all call resume.
                    adView.pause();
                    DsrManager.getInstance().startRecord(true);
                    updateStatus(DsrStatus.RECORDING);
                }
                break;
        }
        return true;
    }

    private void requestRecordPermission() {
        Context mContext = getContext();
        // Tries this view's context, then the ad view's, then Utils.getActivity(this), because the
        // request takes an Activity.
        if (!(mContext instanceof Activity) && adView != null) {
            mContext = adView.getContext();
        }
        if (!(mContext instanceof Activity)) {
            mContext = Utils.getActivity(this);
        }
        adServiceHandler.requestPermission((Activity) mContext, Manifest.permission.RECORD_AUDIO, new AdServiceListener() {
            @Override
            protected boolean handlePermissionResponse(JSONObject json) {
                try {
                    // The response is only logged; isPermitted is refreshed on the next DOWN.
                    boolean isGranted = json.getBoolean("permissionGranted");
                    String permission = json.getString("permissionKey");
                    SLog.d(getClass().getName(), "requestRecordPermission:isGranted[" + isGranted + "]" + "permission[" + permission + "]");
                } catch (JSONException e) {
                }
                return true;
            }
        });
    }

    private void showTip() {
        SLog.d(getClass().getName(), "sdsr how tip:tipShow[" + tipShow + "]");
        // Auto-hide after 5 s; posted even when the containers are not built.
        mHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
        if (dsrContainer != null && floatContainer != null) {
            tipShow = true;
            dsrContainer.clearAnimation();
            // Scales only horizontally, pivoting on the icon centre (container width minus half of
            // floatContainer), so the tip grows out of the icon. Fill-after holds the final scale,
            // since the animation does not change layout.
            ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1, Animation.ABSOLUTE, dsrContainer.getWidth() - floatContainer.getWidth() / 2, Animation.ABSOLUTE, dsrContainer.getHeight() / 2);
            animation.setFillAfter(true);
            animation.setDuration(300);
            dsrContainer.startAnimation(animation);
        }
    }

    private void hideTip() {
        SLog.d(getClass().getName(), "dsr tip hide:tipShow[" + tipShow + "]");
        if (dsrContainer != null && floatContainer != null) {
            tipShow = false;
            dsrContainer.clearAnimation();
            ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 1, Animation.ABSOLUTE, dsrContainer.getWidth() - floatContainer.getWidth() / 2, Animation.ABSOLUTE, dsrContainer.getHeight() / 2);
            animation.setFillAfter(true);
            animation.setDuration(300);
            dsrContainer.startAnimation(animation);
        }
    }


    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] bytes) {
        SLog.d(getClass().getName(), "onRecordSuccess");
        // PREPARING here means the attempt was reset (by deactive, a new press or a retry) after
        // recording began, so the audio is not sent for recognition.
        if (currentStatus == DsrStatus.PREPARING) {
            return;
        }
        // Taken before doThinking, so recogCost covers recognition only, while timeCost counts
        // from startTime when recording began.
        thinkingTime = System.currentTimeMillis();
        // Posted, so doThinking below starts before THINKING is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.THINKING);
            }
        });
        DsrManager.getInstance().doThinking(param, bytes);
        startThinkingAnimation();
    }

    @Override
    public void onRecordFailed(String code, String message) {
        SLog.d(getClass().getName(), "onRecordFailed");
        // A record error leaves the performance fields and the thinking animation untouched; it
        // only sets FAILED, resumes the ad and schedules the retry.
        fireRecordError();
        AdPing.doExcptionPing(ERROR + code + "_" + message);
    }

    @Override
    public void onAuthorized(boolean needShow) {
        if (needShow && getVisibility() != VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                    mHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
                }
            });
        }
    }

    @Override
    public void onDsrVolumeUpdate(double volume) {
        currentVolume = volume;
        SLog.d(getClass().getName(), "record volume update:" + volume);
        // postInvalidate may be called from any thread, unlike invalidate.
        dsrContainer.postInvalidate();
    }

    @Override
    public void onDsrFinished(final ArrayList<DsrServerProxy.DsrResult> results) {
        SLog.d(getClass().getName(), "onDsrFinished");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelThiningAnimation();
                boolean isValid = false;
                float maxConfidence = 0;
                // The first result reaching dsrInfo.confidence wins and stops the loop;
                // maxConfidence is that result's score, not the highest one. With textWords empty,
                // confidence stays 0 and success depends only on the threshold.
                if (results != null && results.size() > 0) {
                    for (int i = 0; i < results.size(); i++) {
                        String text = results.get(i).text;
                        float confidence = 0;
                        if (!TextUtils.isEmpty(dsrInfo.textWords)) {
                            confidence = Utils.getLevenshteinDisForPinyin(dsrInfo.textWords, text);
                            // The fuzzy retry drops the first character of textWords. It runs only
                            // when the first score missed and the recognised text is no longer
                            // than textWords.
                            if (DsrManager.getInstance().needFuzzyMatch() && confidence < dsrInfo.confidence
                                    && !TextUtils.isEmpty(dsrInfo.textWords) && dsrInfo.textWords.length() >= text.length()) {
                                confidence = Utils.getLevenshteinDisForPinyin(dsrInfo.textWords.substring(1), text);
                            }
                        }
                        if (confidence >= dsrInfo.confidence) {
                            isValid = true;
                            maxConfidence = confidence;
                            break;
                        }
                    }
                }
                if (isValid) {
                    // Sent as a truncated percentage: 0.857 becomes 85.
                    fireDsrSuccess((int) (maxConfidence * 100));
                } else {
                    fireDsrFailed("", "no vaid response");
                }
            }
        });
    }

    @Override
    public void onRecordTimeOut() {
        // Handled like lifting the finger; clearing startRecord keeps the next UP from stopping it
        // again.
        startRecord = false;
        DsrManager.getInstance().stopRecord(true);
    }

    private void fireDsrSuccess(int confidence) {
        if (adMonitor.curVoice != null) {
            adMonitor.curVoice.sucCount++;
            AdMonitor.VoicePerformance performance = adMonitor.curVoice.curPerform;
            if (performance != null) {
                performance.timeCost = System.currentTimeMillis() - startTime;
                performance.recogCost = System.currentTimeMillis() - thinkingTime;
                performance.confidence = confidence;
                performance.ret = 1;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.SUCCESS);
                cancelThiningAnimation();
            }
        });
        // The 600 ms delay keeps the success state on screen before the action runs. deactive
        // removes this message, which cancels a pending action.
        mHandler.sendEmptyMessageDelayed(START_ACTION, 600);
        if (adMonitor.curVoice != null) {
            AdPing.doMindPing("" + adMonitor.curVoice.oid, "10702");
        }
    }

    private void startAction() {
        SLog.d(getClass().getName(), "dsr start action");
        switch (dsrInfo.action) {
            case skip:
                adView.resume();
                adView.skipCurAd(false);
                break;
            case page_landing:
                adView.resume();
                // The landing page opens over the ad, so the view resets for another try. skip
                // leaves the status as SUCCESS.
                adView.viewMore("");
                updateStatus(DsrStatus.PREPARING);
                break;
        }
        if (adMonitor.curVoice != null) {
            AdPing.doMindPing("" + adMonitor.curVoice.oid, "10703");
        }
    }

    @Override
    public void onDsrFailed(String errCode, String errMsg) {
        fireDsrFailed(errCode, errMsg);
    }

    private void fireDsrFailed(String code, String message) {
        if (adMonitor.curVoice != null) {
            AdMonitor.VoicePerformance performance = adMonitor.curVoice.curPerform;
            if (performance != null) {
                performance.timeCost = System.currentTimeMillis() - startTime;
                performance.recogCost = System.currentTimeMillis() - thinkingTime;
                performance.confidence = 0;
                performance.ret = 0;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.FAILED);
                cancelThiningAnimation();
            }
        });
        adView.resume();

        // After 1 s, RETRY_ONCE returns the view to PREPARING, ready for another press.
        mHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    private void fireRecordError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateStatus(DsrStatus.FAILED);
            }
        });
        adView.resume();

        mHandler.sendEmptyMessageDelayed(RETRY_ONCE, 1000);
    }

    /**
     * Always posts, even on the main thread, so the runnable runs after the caller returns rather
     * than inline.
     */
    private void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void destroy() {
        // tokenCost is filled only while it is still 0.
        if (adMonitor.curVoice != null && adMonitor.curVoice.tokenCost == 0) {
            adMonitor.curVoice.tokenCost = DsrManager.getInstance().getAuthorCostTime();
        }
        DsrManager.getInstance().release();

        //还原Animation速度
        ValueAnimator.setFrameDelay(oldFrameRate);
        try {
            if (getContext() != null) {
                getContext().unregisterReceiver(mAppStatusReceiver);
            }
        } catch (Throwable e) {
        }
        if (DsrManager.getInstance().needHideDetail()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adView != null) {
                        adView.setObjectViewable(2, true);
                    }
                }
            });
        }
    }

    /**
     * Touches views, so it must run on the main thread; callbacks reach it through runOnUiThread.
     * Every state except PREPARING sets tipShow true without animating. PREPARING shows the tip if
     * hidden, or otherwise restarts the 5 s auto-hide.
     */
    public void updateStatus(DsrStatus status) {
        SLog.d(getClass().getName(), "dsr status update:" + (status == null ? "null" : status.name()));
        if (status == null) {
            return;
        }
        currentStatus = status;
        switch (status) {
            case THINKING:
                tipRecordContainer.setVisibility(INVISIBLE);
                tipSucces.setVisibility(GONE);
                tipFailed.setVisibility(GONE);
                successImg.setVisibility(GONE);
                tipImg.setVisibility(GONE);
                thinkingDot.setVisibility(VISIBLE);
                tipThinking.setVisibility(VISIBLE);
                thinkingImg.setVisibility(VISIBLE);
                tipShow = true;
                break;
            case SUCCESS:
                tipRecordContainer.setVisibility(INVISIBLE);
                tipThinking.setVisibility(GONE);
                tipFailed.setVisibility(GONE);
                tipImg.setVisibility(GONE);
                thinkingImg.setVisibility(GONE);
                thinkingDot.setVisibility(GONE);
                tipSucces.setVisibility(VISIBLE);
                successImg.setVisibility(VISIBLE);
                tipShow = true;
                break;
            case FAILED:
                tipRecordContainer.setVisibility(INVISIBLE);
                tipThinking.setVisibility(GONE);
                tipSucces.setVisibility(GONE);
                successImg.setVisibility(GONE);
                tipImg.setVisibility(GONE);
                thinkingImg.setVisibility(VISIBLE);
                thinkingDot.setVisibility(GONE);
                tipFailed.setVisibility(VISIBLE);
                tipShow = true;
                break;
            case RECORDING:
                tipThinking.setVisibility(GONE);
                tipSucces.setVisibility(GONE);
                tipFailed.setVisibility(GONE);
                successImg.setVisibility(GONE);
                thinkingImg.setVisibility(GONE);
                thinkingDot.setVisibility(GONE);
                tipRecordContainer.setVisibility(VISIBLE);
                tipImg.setVisibility(VISIBLE);
                tipShow = true;
                break;
            case PREPARING:
                tipThinking.setVisibility(GONE);
                tipSucces.setVisibility(GONE);
                tipFailed.setVisibility(GONE);
                successImg.setVisibility(GONE);
                thinkingImg.setVisibility(GONE);
                thinkingDot.setVisibility(GONE);
                tipRecordContainer.setVisibility(VISIBLE);
                tipImg.setVisibility(VISIBLE);
                // Drops any pending hide so only one 5 s countdown is live.
                mHandler.removeMessages(HIDE_TIP);
                if (!tipShow) {
                    showTip();
                } else {
                    mHandler.sendEmptyMessageDelayed(HIDE_TIP, 5000);
                }
                break;
        }
        // DsrContainer.onDraw reads this to decide whether to draw the volume rings.
        dsrStatus = status;
        requestLayout();
    }

    private void startThinkingAnimation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The pivot lies half the container height below the dot's origin, so the dot
                // circles a point rather than spinning in place. It turns 359 degrees per second
                // and repeats until cancelThiningAnimation.
                Animation rotateAnim = new RotateAnimation(0, 359, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, dsrContainer.getHeight() / 2);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.setDuration(1000);
                rotateAnim.setRepeatMode(Animation.RESTART);
                rotateAnim.setRepeatCount(Animation.INFINITE);
                if (thinkingDot != null) {
                    thinkingDot.startAnimation(rotateAnim);
                }
            }
        });
    }

    private void cancelThiningAnimation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (thinkingDot != null) {
                    thinkingDot.clearAnimation();
                }
            }
        });
    }

    public void updateUI(boolean adStart) {
        int height = 44;
        int dsrTextSize = 12;
        int recordTextSize = 10;
        int marginRight = 18;
        int tipMarginRight = 6;
        int padding = 18;
        int tipPadding = 6;
        // Outside ad start every size is scaled by 1.2 and rounded: height 44 to 53, padding 18 to
        // 22, text 12 to 14 and 10 to 12, tip margin and padding 6 to 7. marginRight stays 18 here
        // and is 17 only at ad start.
        if (!adStart) {
            padding = Math.round(padding * 1.2f);
            recordTextSize = Math.round(recordTextSize * 1.2f);
            dsrTextSize = Math.round(dsrTextSize * 1.2f);
            height = Math.round(height * 1.2f);
            tipMarginRight = Math.round(tipMarginRight * 1.2f);
            tipPadding = Math.round(tipPadding * 1.2f);
        } else {
            marginRight = 17;
        }
        if (dsrContainer != null && dsrContainer.getLayoutParams() != null && dsrContainer.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) dsrContainer.getLayoutParams();
            params.height = Math.round(height * AdCoreUtils.sDensity);
            params.rightMargin = Math.round(marginRight * AdCoreUtils.sDensity);
        }
        if (fakeImg != null && fakeImg.getLayoutParams() != null && fakeImg.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fakeImg.getLayoutParams();
            // The placeholder is as wide as the bar is tall, reserving the square that
            // floatContainer (height x height) covers.
            params.width = Math.round(height * AdCoreUtils.sDensity);
        }

        if (thinkingDot != null && thinkingDot.getLayoutParams() != null && thinkingDot.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) thinkingDot.getLayoutParams();
            params.width = Math.round(3 * AdCoreUtils.sDensity);
            params.height = Math.round(3 * AdCoreUtils.sDensity);
            // Places the 3 dp dot over the icon's horizontal centre: with height 44 and
            // marginRight 17, 17 + 20.5 = 37.5 dp from the right.
            params.rightMargin = Math.round((marginRight + (height - 3) / 2f) * AdCoreUtils.sDensity);
            // 3 / 2f is 1.5, so this is (height - 1.5) / 2, which is 21.25 dp for height 44.
            params.bottomMargin = Math.round((height - 3 / 2f) / 2f * AdCoreUtils.sDensity);
        }
        if (tipContainer != null) {
            tipContainer.setPadding(Math.round(padding * AdCoreUtils.sDensity),
                    tipContainer.getPaddingTop(),
                    Math.round(tipPadding * AdCoreUtils.sDensity),
                    tipContainer.getPaddingBottom());
        }
        updateTipRecordContainer(dsrTextSize, recordTextSize, tipMarginRight);
        updateOtherTips(dsrTextSize);
        updateFloatContainer(height, marginRight);
    }

    private void updateFloatContainer(int height, int marginRight) {
        if (floatContainer != null && floatContainer.getLayoutParams() != null && floatContainer.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) floatContainer.getLayoutParams();
            params.width = (int) (height * AdCoreUtils.sDensity);
            params.height = (int) (height * AdCoreUtils.sDensity);
            params.rightMargin = (int) (marginRight * AdCoreUtils.sDensity);
        }
    }

    private void updateOtherTips(int dsrTextSize) {
        if (tipThinking != null) {
            tipThinking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrTextSize);
        }
        if (tipSucces != null) {
            tipSucces.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrTextSize);
        }
        if (tipFailed != null) {
            tipFailed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrTextSize);
        }
    }

    private void updateTipRecordContainer(int dsrTextSize, int recordTextSize, int padding) {
        if (tipDsr != null) {
            tipDsr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dsrTextSize);
            if (tipDsr.getLayoutParams() != null && tipDsr.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tipDsr.getLayoutParams();
                params.bottomMargin = Math.round(padding * AdCoreUtils.sDensity);
            }
        }
        if (tipRecord != null) {
            tipRecord.setTextSize(TypedValue.COMPLEX_UNIT_DIP, recordTextSize);
        }
    }

    private int[] getVolumeColors(int startColor, int endColor, int volumeLayers) {
        // With 0 or 1 layers the array has four entries, matching the four positions
        // getVolumePoints returns for those counts.
        if (volumeLayers == 0) {
            return new int[]{startColor, endColor, 0, 0};
        }
        if (volumeLayers == 1) {
            return new int[]{startColor, startColor, 0, 0};
        }
        // The layout is each layer colour twice, then two transparent stops. For 3 layers that is
        // {c0, c0, c1, c1, c2, c2, 0, 0}, of length 2 + 2*volumeLayers, which must equal the
        // length getVolumePoints returns for the same layer count.
        int[] result = new int[2 + volumeLayers * 2];
        // Each channel is pulled out with shifts (<<8>>>24 for red, and so on) and stepped evenly
        // over volumeLayers-1 gaps. Integer division truncates toward zero, so |step*i| never
        // exceeds the channel gap. Each channel therefore stays in 0..255, and the additions below
        // never carry into a neighbour. The last layer can fall short of endColor: alpha 0x80 to
        // 0xFF over 3 layers steps by 63 and ends at 0xFE.
        int alphaDis = ((endColor >>> 24) - (startColor >>> 24)) / (volumeLayers - 1);
        int redDis = ((endColor << 8 >>> 24) - (startColor << 8 >>> 24)) / (volumeLayers - 1);
        int greenDis = ((endColor << 16 >>> 24) - (startColor << 16 >>> 24)) / (volumeLayers - 1);
        int blueDis = ((endColor << 24 >>> 24) - (startColor << 24 >>> 24)) / (volumeLayers - 1);
        for (int i = 0; i < volumeLayers; i++) {
            int color = startColor;
            // Multiplication binds tighter than the shift, so this is (alphaDis * i) << 24. A
            // negative step subtracts from that channel only.
            color += alphaDis * i << 24;
            color += redDis * i << 16;
            color += greenDis * i << 8;
            color += blueDis * i;
            result[i * 2 + 1] = color;
            result[i * 2] = result[i * 2 + 1];
        }
        result[volumeLayers * 2] = 0;
        result[volumeLayers * 2 + 1] = 0;
        return result;
    }

    private float[] getVolumePoints(int width, float volume, int volumeLayers) {
        // Volume 0.6 gives {0, 0.6, 0.6, 1}, so the colour band ends at the volume and everything
        // beyond takes the trailing transparent colours.
        if (volumeLayers == 0) {
            return new float[]{0, volume, volume, 1};
        }
        if (volumeLayers == 1) {
            return new float[]{0, volume, volume, 1};
        }
        // Same length as getVolumeColors: stop 0 at the centre, two stops per layer boundary one
        // pixel apart (offset = 1/width), and the last stop at 1. For width 200, volume 0.6 and 3
        // layers: scaleStep 0.2 and offset 0.005 give {0, 0.205, 0.2, 0.405, 0.4, 0.605, 0.6, 1}.
        float[] result = new float[2 + volumeLayers * 2];
        float scaleStep = volume / (1f * volumeLayers);
        float offset = 1f / (1f * width);
        for (int i = 1; i < volumeLayers + 1; i++) {
            result[2 * i - 1] = scaleStep * i + offset;
            result[2 * i] = scaleStep * i;
        }
        result[0] = 0;
        result[volumeLayers * 2 + 1] = 1;
        return result;
    }

    public long oldFrameRate;

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only INVISIBLE deactivates, and only once authorized. Any other value, GONE included,
        // calls active().
        if (visibility == View.INVISIBLE) {
            if (DsrManager.getInstance().isAuthorized()) {
                deactive();
            }
        } else {
            active();
        }
    }
}
