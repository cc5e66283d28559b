/*
 * Runs the draw-gesture interaction over an ad. A process-wide singleton adds a full-size
 * GestureOverlayView to a parent view and keeps it disabled, and a Handler enables it after the
 * configured start delay and disables it at the end time. When a stroke ends, it is matched
 * against the stored AdGestureInfo through QAdGestureUtils, and the phone vibrates on a hit. The
 * result, together with the stroke's first and last points, goes to every registered gesture
 * listener. Separately, the manager launches the bonus-page activity and relays that page's
 * events, each arriving as an event code plus an untyped payload, to bonus-page listeners. Call
 * createDrawGestureView before startEnableDrawAfterAdShow, because the timing reads the stored
 * gesture info; release detaches the overlay and drops pending messages.
 */
package com.tencent.qqlive.qadcommon.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStroke;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.qqlive.ona.protocol.jce.AdGestureInfo;
import com.tencent.qqlive.qadcommon.gesture.bonus.QAdBonusPageActivity;
import com.tencent.qqlive.qadcommon.gesture.bonus.QAdBonusPageParams;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class QAdDrawGestureManager implements  GestureOverlayView.OnGesturePerformedListener,
        GestureOverlayView.OnGestureListener {
    /**
     * Message codes for mHandler. Any other code disables drawing, because handleMessage starts
     * from false.
     */
    private static final int MSG_ENABLE_DRAW = 1;
    private static final int MSG_DISABLE_DRAW = 2;

    private static final String TAG = "QAdDrawGestureManager";
    private static final String DEFAULT_PAINT_COLOR = "#FF6022";
    private static final int DEFAULT_PATH_WIDTH_DP = 8;
    /**
     * Created lazily by getInstance and never cleared, so the overlay, gesture info and listeners
     * are shared by every caller in the process.
     */
    private static QAdDrawGestureManager mInstance;

    private static final int DEFAULT_VIBRATE_DURATION = 200;

    /**
     * Set in createDrawGestureView and nulled by release; while it is non-null,
     * createDrawGestureView returns at once.
     */
    private GestureOverlayView mDrawGestureView;
    /**
     * Gesture settings for the current ad, also read by startEnableDrawAfterAdShow and
     * checkGestureResult; release does not clear it.
     */
    private AdGestureInfo mGestureInfo;
    /**
     * Copy-on-write, so a listener may add or remove listeners during a dispatch loop without a
     * ConcurrentModificationException.
     */
    private List<QAdDrawGestureListener> mGestureListeners = new CopyOnWriteArrayList<>();
    /**
     * Bonus-page listeners; only the Event_DESTROY event clears them, and release does not.
     */
    private List<QAdDrawGestureBonusPageListener> mBonusPageListeners = new ArrayList<>();
    private Vibrator mVibrator;

    private QAdDrawGestureManager() {
    }

    public static synchronized QAdDrawGestureManager getInstance() {
        if(mInstance == null) {
            mInstance = new QAdDrawGestureManager();
        }
        return mInstance;
    }

    /**
     * Uses the ad's color string when it is non-empty, else DEFAULT_PAINT_COLOR. A string
     * Color.parseColor rejects falls back to white instead of throwing.
     */
    private int getGestureColor(final AdGestureInfo gestureInfo) {
        String colorStr = gestureInfo != null && !TextUtils.isEmpty(gestureInfo.color) ?
                gestureInfo.color : DEFAULT_PAINT_COLOR;
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            QAdLog.w(TAG, "getGestureColor fail: " + gestureInfo.color);
            return Color.WHITE;
        }
    }

    public void createDrawGestureView(Context context, ViewGroup parentView, final AdGestureInfo gestureInfo) {
        // Keeps a single overlay at a time; a null gestureInfo leaves all state untouched.
        if(mDrawGestureView != null || gestureInfo == null) {
            return;
        }

        QAdLog.d(TAG, "createDrawGestureView - gestureInfo（startTime:" + gestureInfo.startTime + ", endTime:" + gestureInfo.endTime
                + ", color:" + gestureInfo.color + ", distance:" + gestureInfo.distance + ", points:" + gestureInfo.points + ")");
        mGestureInfo = gestureInfo;

        // Looked up before the try block, so the vibrator is kept even if overlay setup fails.
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            mDrawGestureView = new GestureOverlayView(context);
            // Single-stroke mode makes each finger lift end the gesture, so every stroke is
            // matched on its own in onGestureEnded.
            mDrawGestureView.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_SINGLE);
            mDrawGestureView.setGestureColor(getGestureColor(gestureInfo));
            // The same color is used for uncertain strokes, so the path looks identical before and
            // after the overlay accepts it as a gesture.
            mDrawGestureView.setUncertainGestureColor(getGestureColor(gestureInfo));
            mDrawGestureView.setGestureStrokeWidth(AdCoreUtils.dip2px(DEFAULT_PATH_WIDTH_DP));
            // A zero fade offset with fading turned off keeps the drawn path on screen instead of
            // clearing it after the stroke.
            mDrawGestureView.setFadeOffset(0);
            mDrawGestureView.setFadeEnabled(false);
            // Starts disabled so touches are ignored until mHandler receives MSG_ENABLE_DRAW.
            mDrawGestureView.setEnabled(false);

            // This manager registers as both kinds of listener, and release removes both again.
            mDrawGestureView.addOnGestureListener(this);
            mDrawGestureView.addOnGesturePerformedListener(this);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Full-size layout parameters let the overlay cover the whole parent, so a stroke can
            // start anywhere. Any exception during setup is only logged.
            parentView.addView(mDrawGestureView, params);
        } catch (Exception e) {
            QAdLog.e(TAG, "createVideoAdView --> failed! exception = " + e.getMessage());
        }
    }

    /**
     * 触发开启自定义落地页
     * @param context
     * @param params
     * @return
     */
    public boolean openBonusPage(Context context, QAdBonusPageParams params) {
        QAdLog.d(TAG, "openBonusPage - " + params);

        // The params travel under the "param_page_info" extra. The method returns true once
        // startActivity returns, and any Throwable it raises is logged and yields false.
        Intent intent = new Intent(context, QAdBonusPageActivity.class);
        intent.putExtra("param_page_info", params);
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            QAdLog.w(TAG, "start bonus activity failed!!");
        }

        return false;
    }

    /**
     * 开启delay（广告展示后n秒）的滑动事件检测
     */
    public void startEnableDrawAfterAdShow(boolean immediateShow) {
        QAdLog.d(TAG, "startEnableDrawAfterAdShow");
        // Without gesture info from createDrawGestureView, nothing is scheduled.
        if(mGestureInfo == null) {
            return;
        }

        // Immediate mode enables drawing now and schedules no disable step, so the overlay stays
        // enabled until another message arrives or release runs.
        if(immediateShow) {
            mHandler.sendEmptyMessage(MSG_ENABLE_DRAW);
            return;
        }

        // Delays are counted in seconds from this call. For example, startTime 3 and endTime 10
        // enable after 3000 ms and disable after 10000 ms; a negative startTime enables at once.
        int delayTime = mGestureInfo.startTime > 0 ? mGestureInfo.startTime : 0;
        mHandler.sendEmptyMessageDelayed(MSG_ENABLE_DRAW, delayTime*1000L);
        QAdLog.d(TAG, "startEnableDrawAfterAdShow: enable draw in " + delayTime + "s later");

        // The disable step is scheduled only for a positive endTime greater than startTime. With
        // endTime 0, or endTime 2 against startTime 3, drawing stays enabled.
        if(mGestureInfo.endTime > 0 && mGestureInfo.endTime > mGestureInfo.startTime) {
            mHandler.sendEmptyMessageDelayed(MSG_DISABLE_DRAW, mGestureInfo.endTime*1000L);
            QAdLog.d(TAG, "startEnableDrawAfterAdShow: disable draw in " + mGestureInfo.endTime + "s later");
        }
    }

    /**
     * Null is ignored; a listener added twice is notified twice.
     */
    public void addListener(QAdDrawGestureListener listener) {
        if(listener != null) {
            mGestureListeners.add(listener);
        }
    }

    public void removeListener(QAdDrawGestureListener listener) {
        if(listener != null) {
            mGestureListeners.remove(listener);
        }
    }

    public void addBonusPageListener(QAdDrawGestureBonusPageListener listener) {
        if(listener != null) {
            mBonusPageListeners.add(listener);
        }
    }

    public void removeBonusPageListener(QAdDrawGestureBonusPageListener listener) {
        if(listener != null) {
            mBonusPageListeners.remove(listener);
        }
    }

    /**
     * Clears the gesture listeners, detaches this manager from the overlay and drops pending
     * enable/disable messages. The overlay view stays in its parent, and mGestureInfo, mVibrator
     * and the bonus-page listeners are kept.
     */
    public void release() {
        if(mGestureListeners != null) {
            mGestureListeners.clear();
        }

        if(mDrawGestureView != null) {
            mDrawGestureView.removeOnGestureListener(this);
            mDrawGestureView.removeOnGesturePerformedListener(this);
            mDrawGestureView = null;
        }

        // Passing null removes every queued message and callback on this handler, so a delayed
        // enable cannot fire after release.
        mHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            boolean enable = false;
            switch (msg.what) {
                case MSG_ENABLE_DRAW:
                    enable = true;
                    break;
                case MSG_DISABLE_DRAW:
                    enable = false;
                    break;
            }
            // Messages that arrive while no overlay exists change nothing.
            if(mDrawGestureView != null) {
                mDrawGestureView.setEnabled(enable);
                QAdLog.d(TAG, "mHandler mDrawGestureView.setEnabled:" + enable);
            }
        }
    };

    /**
     * 绘制开始事件
     */
    private void dispatchDrawGestureStartEvent() {
        // Null entries in the list are skipped.
        if(mGestureListeners != null) {
            for(QAdDrawGestureListener l : mGestureListeners) {
                if(l != null) {
                    l.onGestureStart();
                }
            }
        }
    }

    /**
     * 绘制手势匹配事件
     * @param isHit
     * @param clickArea
     */
    private void dispatchDrawGestureResultEvent(boolean isHit, Map clickArea) {
        if(mGestureListeners != null) {
            for (QAdDrawGestureListener l : mGestureListeners) {
                if (l != null) {
                    l.onGestureResult(isHit, clickArea);
                }
            }
        }
    }

    /*-------------------------------------------------------- 手势绘制相关回调 ---------------------------------------------------------*/

    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {
    }

    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        // A new stroke has begun; listeners get onGestureStart before that stroke's result.
        QAdLog.d(TAG, "onGestureStarted");
        dispatchDrawGestureStartEvent();
    }

    @Override
    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        QAdLog.d(TAG, "onGestureEnded");
        // Matching happens here, at stroke end, on the gesture the overlay has collected.
        if(overlay != null) {
            checkGestureResult(overlay.getGesture());
        }
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
        QAdLog.d(TAG, "onGestureCancelled");
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
    }

    private void checkGestureResult(Gesture gesture) {
        /**
         检查手势是否匹配
         命中则震动提示
         无论是否命中都分发结果事件
         */
        boolean isHit = QAdGestureUtils.checkGestureHit(gesture, mGestureInfo);
        // The vibration lasts DEFAULT_VIBRATE_DURATION milliseconds, and only when a vibrator was
        // obtained.
        if(isHit && mVibrator  != null) {
            mVibrator .vibrate(DEFAULT_VIBRATE_DURATION);
        }
        // The click map can be null when the gesture has no usable stroke; listeners still receive
        // the hit flag.
        dispatchDrawGestureResultEvent(isHit, makeClickInfo(gesture));
        QAdLog.d(TAG, "checkGestureResult: " + (isHit ? "匹配成功" : "匹配失败"));
    }

    /**
     * 点击信息，按手指按下的点开始，计算到手指离开屏幕的点结束
     * @param gesture
     * @return
     */
    private Map<String, String> makeClickInfo(final Gesture gesture) {
        // Returns null for a missing gesture, for no strokes, or when the first stroke has fewer
        // than two values.
        if (gesture == null) {
            return null;
        }
        final ArrayList<GestureStroke> strokes = gesture.getStrokes();
        if (strokes == null || strokes.size() == 0) {
            QAdLog.w(TAG, "onGesturePerformed: empty strokes");
            return null;
        }

        // Only the first stroke is read. Its points hold x,y pairs in drawing order, so the first
        // pair is where the finger went down and the last pair is where it lifted. For example,
        // {10,20,15,25,30,40} gives down (10,20) and up (30,40).
        final GestureStroke stroke = strokes.get(0);
        if (stroke == null || stroke.points == null || stroke.points.length < 2) {
            return null;
        }
        float downX = stroke.points[0];
        float downY = stroke.points[1];
        float upX = stroke.points[stroke.points.length - 2];
        float upY = stroke.points[stroke.points.length - 1];

        // Values are stored as text from String.valueOf, so 10f becomes "10.0".
        Map<String, String> clickArea = new HashMap<>();
        clickArea.put(ClickInfo.DOWN_X, String.valueOf(downX));
        clickArea.put(ClickInfo.DOWN_Y, String.valueOf(downY));
        clickArea.put(ClickInfo.UP_X, String.valueOf(upX));
        clickArea.put(ClickInfo.UP_Y, String.valueOf(upY));

        return clickArea;
    }

    /**
     * 用户操作信息
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickInfo {
        /**
         * Keys of the map built by makeClickInfo and passed to onGestureResult.
         */
        String DOWN_X = "DOWN_X";
        String DOWN_Y = "DOWN_Y";
        String UP_X = "UP_X";
        String UP_Y = "UP_Y";
    }

    /*-------------------------------------------------------- 奖励页相关回调 ---------------------------------------------------------*/

    @Retention(RetentionPolicy.SOURCE)
    public @interface BonusPageEvent {
        /**
         * The codes are not declared in numeric order; dispatchBonusPageEvent maps each one to a
         * listener callback.
         */
        int Event_Playing_Action_Click = 1; //播放页结尾点击事件
        int Event_End_Action_Click = 2; //结尾页结尾点击事件
        int Event_Replay_Click = 3; //重播事件
        int Event_Auto_Open_LandingPage = 4; //拉起落地页事件
        int Event_Mute_Click = 5; //播放页静音、恢复声音事件
        int Event_Skip_Click = 6; //播放页跳过按钮事件
        int Event_Play_Finish = 9; //播放完成事件
        int Event_Play_NotFinish = 10; //播放未完成事件
        int Event_DESTROY = 7; //销毁事件
        int Event_Playing_Fullscreen_Action_Click = 11; //播放页全屏页结尾点击事件
        int Event_Play_Start = 8; //播放开始事件
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayNotFinishCause {
        int Cause_Action_Click = 3;
        int Cause_User_Skip = 2;
        int Cause_Play_Failed = 1;
    }
    /**
     * Routes each bonus-page event to the matching listener callback. A payload of the wrong type,
     * or an unknown code, is dropped without notice.
     */
    public void dispatchBonusPageEvent(Context context, @BonusPageEvent int event, Object param) {
        switch (event) {
            case BonusPageEvent.Event_Playing_Action_Click:
                // The payload is cast to a String map without checking its entries.
                if(param instanceof Map) {
                    dispatchPlayingActionButtonClick(context, false, (Map<String, String>)param);
                }
                break;
            // Uses the same callback as the playing-page click, but passes true instead of false.
            case BonusPageEvent.Event_Playing_Fullscreen_Action_Click:
                if(param instanceof Map) {
                    dispatchPlayingActionButtonClick(context, true, (Map<String, String>)param);
                }
                break;
            case BonusPageEvent.Event_End_Action_Click:
                if(param instanceof Map) {
                    dispatchEndActionButtonClick(context, false, (Map<String, String>)param);
                }
                break;
            case BonusPageEvent.Event_Replay_Click:
                dispatchReplayButtonClick();
                break;
            // Automatic opening of the landing page is reported as an end-page click with true and
            // no extras.
            case BonusPageEvent.Event_Auto_Open_LandingPage:
                dispatchEndActionButtonClick(context, true, null);
                break;
            case BonusPageEvent.Event_Mute_Click:
                // A Boolean payload is unboxed into the mute flag.
                if(param instanceof Boolean) {
                    dispatchMuteButtonClick((boolean)param);
                }
                break;
            case BonusPageEvent.Event_Skip_Click:
                dispatchSkipButtonClick();
                break;
            // Notifies no one. After this event, listeners must be added again to hear later
            // bonus-page events.
            case BonusPageEvent.Event_DESTROY:
                if(mBonusPageListeners != null) {
                    mBonusPageListeners.clear();
                }
                break;
            case BonusPageEvent.Event_Play_Start:
                if(param instanceof Boolean) {
                    dispatchPlayStart((boolean)param);
                }
                break;
            case BonusPageEvent.Event_Play_Finish:
                if(param instanceof Boolean) {
                    dispatchPlayFinish((boolean)param);
                }
                break;
            case BonusPageEvent.Event_Play_NotFinish:
                if(param instanceof Integer) {
                    dispatchPlayNotFinish((int)param);
                }
                break;
        }
    }

    /**
     * The boolean reaches listeners as clickFromEnd; dispatchBonusPageEvent passes true only for
     * the fullscreen click event.
     */
    private void dispatchPlayingActionButtonClick(Context context, boolean isMuting, Map<String, String> extras) {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPagePlayingActionButtonClick(context, isMuting, extras);
            }
        }
    }

    /**
     * The boolean reaches listeners as clickFromEnd; dispatchBonusPageEvent passes true only for
     * Event_Auto_Open_LandingPage.
     */
    private void dispatchEndActionButtonClick(Context context, boolean isAutoAction, Map<String, String> extras) {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPageEndActionButtonClick(context, isAutoAction, extras);
            }
        }
    }

    private void dispatchMuteButtonClick(boolean isTrue) {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPageMuteButtonClick(isTrue);
            }
        }
    }

    private void dispatchReplayButtonClick() {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPageReplayButtonClick();
            }
        }
    }

    private void dispatchSkipButtonClick() {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPageSkipButtonClick();
            }
        }
    }

    /**
     * The boolean from the event payload is passed through unchanged as isEnd.
     */
    private void dispatchPlayFinish(boolean isAutoAction) {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPageVideoPlayFinish(isAutoAction);
            }
        }
    }

    /**
     * The cause is passed through unchanged and is expected to be one of the PlayNotFinishCause
     * codes.
     */
    private void dispatchPlayNotFinish(@PlayNotFinishCause int cause) {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPageVideoPlayNotFinish(cause);
            }
        }
    }

    /**
     * The boolean from the event payload is passed through unchanged as isEnd.
     */
    private void dispatchPlayStart(boolean isAutoAction) {
        if(mBonusPageListeners == null) {
            return;
        }
        for(QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if(l != null) {
                l.onBonusPageVideoPlayStart(isAutoAction);
            }
        }
    }
}
