/*
 * Hosts an anchor rich-media ad as a full-size child of a given parent view. setData keeps the
 * rich-media anchor info, and attachTo then adds this view to the parent, makes sure an Activity
 * context is held, releases any earlier manager and builds a new QAdRichMediaViewManager from that
 * info. Events from the manager reach the outer listener through mOnRichMediaAdEventListener,
 * which falls back to null or 0 when no listener is set. close posts release and detachment to a
 * handler, and touch input goes to the manager for as long as one exists.
 */
package com.tencent.qqlive.mediaad.view.anchor.richmedia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.preroll.QAdRichMediaViewManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdAnchorRichMediaView extends QAdAnchorBaseView {
    private static final String TAG = "QAdAnchorRichMediaView";

    /**
     * Set only when setData receives a QAdAnchorRichMediaInfo; otherwise it keeps its earlier
     * value, null at first, and attachTo reads it as is.
     */
    private QAdAnchorRichMediaInfo mAdAnchorInfo;

    /**
     * Created anew on every attachTo and set back to null by removeRichMediaView; whether it is
     * null decides how touches are routed.
     */
    private QAdRichMediaViewManager mRichMediaViewManager;
    private OnAnchorRichMediaAdEventListener mEventListener;

    /**
     * Set by the owner to receive events from the rich-media view and to supply the anchor JSON
     * and play position it asks for.
     */
    public interface OnAnchorRichMediaAdEventListener {
        void onCreateMraidViewFailed();

        void onCustomCommand(String command, Object param);

        void onRichMediaClick(String clickUrl, int clickPos);

        String getAnchorInfoJson();

        int getPlayedPosition();
    }

    /**
     * Adapter given to the manager in attachTo. It forwards failure, custom commands, clicks,
     * anchor JSON and played position to mEventListener, and ignores visibility, loading and seek
     * calls.
     */
    QAdRichMediaViewManager.OnRichMediaAdEventListener mOnRichMediaAdEventListener = new QAdRichMediaViewManager.OnRichMediaAdEventListener() {

        @Override
        public void onCreateMraidViewSuccess() {
            QAdLog.d(TAG, "createRichMediaViewSuccess");
        }

        @Override
        public void onInsideViewVisibilityChange(int viewType, int visibility) {

        }

        @Override
        public void onCreateMraidViewFailed() {
            if (mEventListener != null) {
                mEventListener.onCreateMraidViewFailed();
            }
        }

        @Override
        public void onCustomCommand(String command, Object param) {
            if (mEventListener != null) {
                mEventListener.onCustomCommand(command, param);
            }
        }

        @Override
        public void onMraidViewClick(String clickUrl, int clickPos) {
            if (mEventListener != null) {
                mEventListener.onRichMediaClick(clickUrl, clickPos);
            }
        }

        @Override
        public String getAnchorInfoJson() {
            if (mEventListener != null) {
                return mEventListener.getAnchorInfoJson();
            }
            // With no outer listener the rich media gets null for the anchor JSON.
            return null;
        }

        @Override
        public int getPlayedPosition() {
            if (mEventListener != null) {
                return mEventListener.getPlayedPosition();
            }
            return 0;
        }

        @Override
        public float getVideoPlayedProgress() {
            // Progress is always reported as 0 here, whatever the playback state.
            return 0f;
        }

        @Override
        public void setLoadingViewVisible(boolean bVisibility) {

        }

        @Override
        public void seekVideo(int position) {

        }

    };

    public QAdAnchorRichMediaView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void setData(QAdAnchorInfo adAnchorInfo) {
        // Data of any other type is ignored, leaving the previous info in place.
        if (adAnchorInfo != null && adAnchorInfo instanceof QAdAnchorRichMediaInfo) {
            mAdAnchorInfo = (QAdAnchorRichMediaInfo) adAnchorInfo;
        }
    }

    @Override
    public void attachTo(ViewGroup parentView) {
        super.attachTo(parentView);
        // Re-parents only when not already a child of parentView. Detaching from any old parent
        // first is needed because Android throws if a view with a parent is added again.
        if (parentView != null && getParent() != parentView) {
            removeAdView();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.setBackgroundColor(Color.TRANSPARENT);
            parentView.addView(this, layoutParams);

            setFocusable(true);
            requestFocus();
        }

        // Focus is requested again even when already attached, so a repeated attachTo also
        // restores focus.
        setFocusable(true);
        requestFocus();

        // The manager needs an Activity; if mContext is not one, it is replaced with what
        // QAdUtils.getActivity(this) returns before the manager is built.
        if (!(mContext instanceof Activity)) {
            QAdLog.d(TAG, "createMraidView --> now context is not activity! try to convert it to activity");
            mContext = QAdUtils.getActivity(this);
        }

        // Releases the previous rich media so a second attachTo does not leave two live instances.
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
        }
        mRichMediaViewManager = new QAdRichMediaViewManager();
        // Item, request id, definition and duration are all taken from mAdAnchorInfo, so setData
        // must come before attachTo for the ad to have data.
        mRichMediaViewManager.createRichMediaAd(mContext, QAdAnchorDataHelper.getAdRichMediaItem(mAdAnchorInfo), QAdAnchorDataHelper.getRequestId(mAdAnchorInfo), QAdAnchorDataHelper.getVideoDefinition(mAdAnchorInfo), QAdAnchorDataHelper.getVideoDuration(mAdAnchorInfo), false, this, null, mOnRichMediaAdEventListener);
    }

    @Override
    public void close() {
        // Release and detachment run later on the handler, manager first, so the view stays
        // attached until that runnable runs.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                removeRichMediaView();
                removeAdView();
            }
        });
    }

    private void removeAdView() {
        if (getParent() != null) {
            ((ViewGroup)getParent()).removeView(this);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns the manager's answer; without a manager the event is not consumed.
        if (mRichMediaViewManager != null) {
            return mRichMediaViewManager.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a manager exists this returns false without calling super, so neither child views
        // nor onTouchEvent here see the event; normal dispatch resumes only once the manager is
        // released or before attachTo.
        if (mRichMediaViewManager == null) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    /**
     * Clearing the field after release makes a second close a no-op and returns touch dispatch to
     * the default path.
     */
    private void removeRichMediaView() {
        if (mRichMediaViewManager != null) {
            mRichMediaViewManager.releaseRichMedia();
            mRichMediaViewManager = null;
        }
    }

    public QAdRichMediaViewManager getRichMediaViewManager() {
        return mRichMediaViewManager;
    }

    /**
     * May be null; the adapter checks for it on every event.
     */
    public void setOnAnchorRichMediaAdEventListener(OnAnchorRichMediaAdEventListener listener) {
        mEventListener = listener;
    }
}
