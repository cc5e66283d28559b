/*
 * A full-screen FrameLayout that hosts a rendered canvas page beneath a fixed title bar. The bar's
 * close and more buttons forward their clicks to the LNServiceHandler. The constructor builds the
 * title bar, gets an EventController for the context, registers itself as a handler, and creates a
 * renderer that shares the controller. buildUIByJson inserts the page at index 0 so the title bar
 * stays drawn on top. While attached, broadcast receivers turn screen, connectivity and, after one
 * second, volume changes into numbered events. Detaching releases the controller and unregisters
 * the receivers.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventController;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventHandler;
import com.tencent.qqlive.qadcore.canvasad.legonative.event.EventMessage;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;

import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class LNRootView extends FrameLayout implements EventHandler {
    private static final String TAG = LNRootView.class.getSimpleName();

    private LNServiceHandler lnServiceHandler;
    private AudioManager audioManager;
    /**
     * Runs only the delayed volume registration, and unregisterReceiver clears it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LNRenderer renderer;
    private EventController eventController;

    private ImageView moreBtn;

    /**
     * The title bar is added first, so a page later inserted at index 0 is drawn beneath it.
     */
    LNRootView(Context context) {
        super(context);

        setupTitleView();

        eventController = EventController.create(context);
        eventController.addHandler(this);

        renderer = new LNRenderer(getContext(), eventController);
    }

    /**
     * Immersive sticky fullscreen; notifyResume reapplies it each time the page returns to the
     * foreground.
     */
    private void hideNavibar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void registerReceiver() {
        // Each registration has its own try, so a failure in one does not stop the others.
        try {
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
            screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
            screenStatusIF.addAction(Intent.ACTION_USER_PRESENT);
            getContext().registerReceiver(screenBroadcastReceiver, screenStatusIF);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        try {
            IntentFilter connectionFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            getContext().registerReceiver(connectionReceiver, connectionFilter);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // The volume receiver is registered one second later on the main thread. An unregister
        // before then drops that pending registration, and its unregister of the volume receiver
        // throws and is caught.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // register the volume receiver after a 1000ms delay
                    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                    IntentFilter volumeFilter = new IntentFilter();
                    volumeFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
                    getContext().registerReceiver(volumeReceiver, volumeFilter);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }, 1000);

    }

    private void setupTitleView() {
        FrameLayout titleContainer = new FrameLayout(getContext());
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleContainer.setLayoutParams(titleLayoutParams);

        // The bar is padded 13dp left and right and 17dp top and bottom; both icons are 20dp
        // squares, with close at the default top-start position.
        int horizontalPadding = Utils.dpToPx(13);
        int verticalPadding = Utils.dpToPx(17);
        titleContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        int iconSize = Utils.dpToPx(20);

        ImageView closeBtn = new ImageView(getContext());
        closeBtn.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
        closeBtn.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_close.png"));
        titleContainer.addView(closeBtn);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is bracketed by the EventCollector before and after calls; with no
                // service handler set, only those calls run.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (lnServiceHandler != null) {
                    lnServiceHandler.handlerTitleCloseClicked();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        moreBtn = new ImageView(getContext());
        moreBtn.setImageBitmap(Utils.bitmapFromAssets(getContext(), "images/ln_cv_more.png"));
        moreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (lnServiceHandler != null) {
                    lnServiceHandler.handlerTitleMoreClicked();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        FrameLayout.LayoutParams moreParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        // END gravity puts the more button on the trailing side, opposite the close button.
        moreParams.gravity = Gravity.END;

        moreBtn.setLayoutParams(moreParams);
        titleContainer.addView(moreBtn);

        addView(titleContainer);
    }

    public void addHandler(EventHandler handler) {
        if (eventController != null) {
            eventController.addHandler(handler);
        }
    }

    public void buildUIByJson(JSONObject requestData) {
        // render reads the head first, so isVertical reflects this page only after this call.
        View pageView = renderer.render(requestData);
        if (pageView != null) {
            // -1 by -1 is MATCH_PARENT for both dimensions. A failed render only logs, and the
            // title bar stays.
            pageView.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
            addView(pageView, 0);
        } else {
            Log.w(TAG, "render view failed");
        }
    }

    public boolean isVertical() {
        // The renderer is set in the constructor, so this returns its flag, which is false until a
        // page has been rendered.
        return renderer == null || renderer.isVertical();
    }

    /**
     * 导读页退到后台
     */
    public void notifyPause() {
        // Event 20001 is also posted when a jump URL is handled, so leaving for a native page is
        // reported like a pause.
        eventController.postEvent(EventMessage.makeEvent(20001));
    }

    /**
     * 导读页回到前台
     */
    public void notifyResume() {
        // Posts the resume event first, then re-hides the system bars only when the context is an
        // Activity.
        eventController.postEvent(EventMessage.makeEvent(20002));

        if (getContext() instanceof Activity) {
            hideNavibar((Activity) getContext());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller is released before the receivers are removed, and both happen before the
        // superclass detach.
        EventController.release(getContext());
        unregisterReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onEvent(EventMessage eventMessage) {
        // Handles only 20010, whose message must be a String URL. Event 20001 is posted only when
        // handleJumpUrl returns true. The result is false for every event.
        switch (eventMessage.getId()) {

            // 跳转到Native页面
            case 20010:
                if (lnServiceHandler != null && eventMessage.getMessage() instanceof String && lnServiceHandler.handleJumpUrl((String) eventMessage.getMessage())) {
                    eventController.postEvent(EventMessage.makeEvent(20001));
                }
                break;
        }
        return false;
    }

    public void removeHandler(EventHandler handler) {
        if (eventController != null) {
            eventController.removeHandler(handler);
        }
    }

    private BroadcastReceiver screenBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen on, off and unlock map to events 10001, 10002 and 10003; other actions are
            // ignored.
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.d(TAG, "screen on");

                eventController.postEvent(EventMessage.makeEvent(10001));
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.d(TAG, "screen off");

                eventController.postEvent(EventMessage.makeEvent(10002));
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                Log.d(TAG, "user present");

                eventController.postEvent(EventMessage.makeEvent(10003));
            }
        }
    };

    private BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                // audioManager is set by the delayed registration, so volume changes before then
                // are not reported. When set, the current music-stream volume is sent with event
                // 10004.
                if (audioManager != null) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    eventController.postEvent(EventMessage.makeEvent(10004, Integer.valueOf(currentVolume)));
                }
            }
        }
    };

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This literal is the action string of ConnectivityManager.CONNECTIVITY_ACTION. The
            // status string from Utils.getNetStatus is sent with event 10005.
            if (action != null && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                String netStatus = Utils.getNetStatus(getContext());
                eventController.postEvent(EventMessage.makeEvent(10005, netStatus));
            }
        }
    };

    public void setMoreBtnVisible(boolean show) {
        if (moreBtn != null) {
            // INVISIBLE rather than GONE, so hiding the button keeps its space in the title bar.
            moreBtn.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setServiceHandler(LNServiceHandler serviceHandler) {
        this.lnServiceHandler = serviceHandler;
    }

    /**
     * Public and also called on detach, so it may run more than once. Unregistering a receiver
     * that is not registered throws IllegalArgumentException, which each try block catches.
     */
    public void unregisterReceiver() {
        mainHandler.removeCallbacksAndMessages(null);
        try {
            getContext().unregisterReceiver(screenBroadcastReceiver);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        try {
            getContext().unregisterReceiver(volumeReceiver);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        try {
            getContext().unregisterReceiver(connectionReceiver);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
