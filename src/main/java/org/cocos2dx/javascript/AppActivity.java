/*
 * Game host screen. The static show overloads build an intent from the application context, and
 * onCreate reads its extras into public fields, registers a kill receiver, starts a looper thread
 * for runOnGLThread and adds a GL surface whose renderer draws nothing until startCocos. The
 * static sRunning and the mResumed flag let checkCocosProcess tell whether a game screen sits in
 * the background, and killCocos reaches that screen through a broadcast. The methods the script
 * calls answer through a callback name and a result object built by JsBridge.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.FrameLayout;

import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.permission.PermissionManager;

import org.cocos2dx.javascript.receiver.CocosForegroundBroadcastReceiver;
import org.cocos2dx.javascript.receiver.CocosKillBroadcastReceiver;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

/**
 * Hosts the Cocos JS games. The game is named by its item id (or by version, source and type for a
 * game given by url); JsBridge reaches the running screen through ActivityListManager's top activity.
 * Script calls are run on the GL thread, and results go back to the script side through
 * JsBridge.evalString.
 */
public class AppActivity extends BaseActivity implements CocosKillBroadcastReceiver.CocosKillCallback {

    public static final String KEY_XITEMID = "xitemid";
    public static final String KEY_ACTIVITYID = "activityid";
    public static final String KEY_BABYAGE = "babyage";
    public static final String KEY_VERSION = "version";
    public static final String KEY_FROM = "from";
    public static final String KEY_TYPE = "type";

    /**
     * Holds the most recently created instance; onDestroy clears it only if no newer instance has
     * replaced it.
     */
    private static AppActivity sRunning;

    public String xitemid;
    public String activityid;
    public String babyage;
    public String version;
    public String from;
    public int type;

    private boolean mResumed;
    private HandlerThread mGLThread;
    private Handler mGLHandler;
    private Cocos2dxGLSurfaceView mSurfaceView;
    private CocosKillBroadcastReceiver mKillReceiver;

    public static void show(String xitemid) {
        Intent intent = new Intent(QQLiveKidApplication.getAppContext(), AppActivity.class);
        intent.putExtra(KEY_XITEMID, xitemid);
        start(intent);
    }

    /** A game named by a jump (LaunchGameUtils): its item id, the activity and the baby's age. */
    public static void show(String xitemid, String activityid, int babyage) {
        Intent intent = new Intent(QQLiveKidApplication.getAppContext(), AppActivity.class);
        intent.putExtra(KEY_XITEMID, xitemid);
        intent.putExtra(KEY_ACTIVITYID, activityid);
        // The age travels as a string extra because readIntent reads KEY_BABYAGE with
        // getStringExtra, which would return null for an int extra.
        intent.putExtra(KEY_BABYAGE, String.valueOf(babyage));
        start(intent);
    }

    private static void start(Intent intent) {
        // The application context is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        QQLiveKidApplication.getAppContext().startActivity(intent);
    }

    /**
     * Asks the game screen to close, wherever it runs.
     */
    public static void killCocos() {
        Context context = QQLiveKidApplication.getAppContext();
        // The broadcast reaches the receiver that onCreate registers for this action with this
        // screen as its callback.
        context.sendBroadcast(new Intent(CocosKillBroadcastReceiver.COCOS_KILL_ACTION));
    }

    /**
     * A game screen left behind in the background is closed once the app's own screens come back.
     */
    public static void checkCocosProcess() {
        // sRunning is read once into a local so the null check and the mResumed read use the same
        // instance even if sRunning changes in between.
        AppActivity running = sRunning;
        if (running != null && !running.mResumed) {
            killCocos();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
        sRunning = this;
        // Work the script posts through runOnGLThread runs on this thread, which onDestroy stops.
        mGLThread = new HandlerThread("cocos-gl");
        mGLThread.start();
        mGLHandler = new Handler(mGLThread.getLooper());
        mKillReceiver = new CocosKillBroadcastReceiver(this);
        registerReceiver(mKillReceiver, new IntentFilter(CocosKillBroadcastReceiver.COCOS_KILL_ACTION));
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        mSurfaceView = new Cocos2dxGLSurfaceView(this);
        Cocos2dxRenderer renderer = new Cocos2dxRenderer();
        // Rendering starts switched off, and startCocos turns it on when the game side asks.
        renderer.setCanRender(false);
        mSurfaceView.setCocos2dxRenderer(renderer);
        root.addView(mSurfaceView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        xitemid = intent.getStringExtra(KEY_XITEMID);
        activityid = intent.getStringExtra(KEY_ACTIVITYID);
        babyage = intent.getStringExtra(KEY_BABYAGE);
        version = intent.getStringExtra(KEY_VERSION);
        from = intent.getStringExtra(KEY_FROM);
        // Each launch overwrites all six fields: extras missing from the new intent become null
        // and type falls back to 0, so show(xitemid) clears an earlier activityid and babyage.
        // Neither show overload puts version, from or type.
        type = intent.getIntExtra(KEY_TYPE, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        if (mSurfaceView != null) {
            mSurfaceView.onResume();
        }
    }

    /** This screen is the game host that the app's other screens check for: it leaves itself running. */
    @Override
    protected void handleCocos() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While this is false, checkCocosProcess treats the screen as left in the background.
        mResumed = false;
        if (mSurfaceView != null) {
            mSurfaceView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced sRunning; clearing it only when it is still
        // this keeps that newer screen visible to checkCocosProcess.
        if (sRunning == this) {
            sRunning = null;
        }
        if (mKillReceiver != null) {
            unregisterReceiver(mKillReceiver);
            mKillReceiver.release();
            mKillReceiver = null;
        }
        if (mSurfaceView != null && mSurfaceView.getRender() != null) {
            mSurfaceView.getRender().release();
        }
        if (mGLThread != null) {
            // quitSafely lets messages that are already due run and then stops the looper, so
            // runnables posted later never run.
            mGLThread.quitSafely();
        }
        sendBroadcast(new Intent(CocosForegroundBroadcastReceiver.COCOS_FOREGROUND_ACTION));
    }

    public void runOnGLThread(Runnable runnable) {
        // Before onCreate the handler does not exist, and the runnable is dropped without running.
        if (mGLHandler != null) {
            mGLHandler.post(runnable);
        }
    }

    /** The game side asks for its frames: the surface starts rendering. */
    public void startCocos(String params) {
        if (mSurfaceView != null && mSurfaceView.getRender() != null) {
            mSurfaceView.getRender().setCanRender(true);
        }
    }

    public void launchGame(final String callback) {
        // Answers ret 0 at once on the calling thread; nothing is started here.
        JsBridge.evalString(JsBridge.createResultString(callback,
                JsBridge.createBasicResultJsonObject(0).toString()));
    }

    public void exitGame(String params, final String callback) {
        // Both steps run on the UI thread, with the answer sent before finish().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsBridge.evalString(JsBridge.createResultString(callback,
                        JsBridge.createBasicResultJsonObject(0).toString()));
                finish();
            }
        });
    }

    /**
     * Answers the script with ret 0 when the permission is granted and -1 when it is not.
     */
    public void jsRequestPermissions(final String callback, String permission) {
        PermissionManager.getInstance().requestPermissionForCocos(this, permission, getRequestedOrientation(),
                new PermissionManager.OnRequestPermissionResultListener() {
                    @Override
                    public void onRequestPermissionEverDeny(String permission) {
                        answer(-1);
                    }

                    @Override
                    public void onRequestPermissionResult(String permission, boolean isGranted,
                                                          boolean isPermissionNoAsk) {
                        answer(isGranted ? 0 : -1);
                    }

                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        answer(-1);
                    }

                    private void answer(int ret) {
                        JsBridge.evalString(JsBridge.createResultString(callback,
                                JsBridge.createBasicResultJsonObject(ret).toString()));
                    }
                });
    }

    @Override
    public void onCocosKill() {
        // Called for the kill broadcast; finishing leads to onDestroy, which unregisters the
        // receiver and stops the looper thread.
        finish();
    }
}
