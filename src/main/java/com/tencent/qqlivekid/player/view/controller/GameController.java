/*
 * Runs the interactive game layer of a video item on a Cocos GL surface laid over the player, and
 * drives it from player UI events. Event 11202 builds the surface, and 11204 hands in an item.
 * tryStartGame checks the network and the mobile-data budget, then startFingerCheck verifies the
 * item, starts its download and registers a listener. When the download completes,
 * setFingerPlayerData unzips resources in the background, and callCocosToPlayVideo loads scripts
 * and sends a JSON play request to Cocos. mLastVideoItemData is the shared current item: every
 * asynchronous step compares its wrapper against it and drops or detaches stale work. Cocos calls
 * are queued onto the GL thread and view or event work is posted to the UI thread.
 */
package com.tencent.qqlivekid.player.view.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import ui.layout.util.ViewMarginUtils;

import com.tencent.qqlive.mediaplayer.sdkupdate.UpdateUtils;
import com.tencent.qqlive.mediaplayer.utils.StorageUtils;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.ChannelConfig;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.finger.BackgroundMusicManager;
import com.tencent.qqlivekid.finger.FingerCheckCallback;
import com.tencent.qqlivekid.finger.FingerManager;
import com.tencent.qqlivekid.finger.work.WorksManager;
import com.tencent.qqlivekid.jsgame.activity.JsGameActivity;
import com.tencent.qqlivekid.model.finger.FingerItemXVidInfo.XvidInfoEntity.GameConfigEntity.ResListEntity;
import com.tencent.qqlivekid.net.NetworkUtils;
import com.tencent.qqlivekid.offline.aidl.DownloadServiceClient;
import com.tencent.qqlivekid.offline.download.DownloadCallbackStub;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.EventProxy;
import com.tencent.qqlivekid.player.view.PlayerWrapperView;
import com.tencent.qqlivekid.services.BackgroundMusicService;
import com.tencent.qqlivekid.theme.view.Theme3GDialog;
import com.tencent.qqlivekid.utils.manager.AppFormatModel;
import com.tencent.qqlivekid.videodetail.FingerVideoDetailActivity;

import java.io.File;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxEGLConfigChooser;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView3;
import org.cocos2dx.lib.Cocos2dxHelper.Cocos2dxHelperListener;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lua.Cocos2dxEventHub;
import org.cocos2dx.lua.CustomCocosServiceInterface;
import org.cocos2dx.lua.KEDetailVideoPlayInterface;
import org.cocos2dx.lua.PlayerCocosCallback;
import org.json.JSONObject;

/**
 * Implements the Cocos helper listener so the Cocos side can route its dialog and GL-thread
 * requests back to this controller.
 */
public class GameController extends GameBaseController implements Cocos2dxHelperListener {
    /**
     * Created only by initSurfaceView when the context is a FingerVideoDetailActivity; every use
     * checks for null, and GL tasks are dropped while it is absent.
     */
    public Cocos2dxGLSurfaceView3 mGLSurfaceView = null;
    /**
     * Container that the GL surface is added to and detached from; resolved by initView.
     */
    ViewGroup gameRootView;
    /**
     * Cleared only when attaching the surface to the event hub throws; after that, every item goes
     * straight to the error tips in tryStartGame.
     */
    private boolean supportCocos = true;
    /**
     * Set by the mobile-data dialog; once confirmed, later items on a mobile network can skip the
     * dialog if the remaining budget covers them.
     */
    boolean is3GConfirmed = false;
    /**
     * Taken from event 1001 and forwarded to Cocos as skip_menu in the play request.
     */
    boolean mSkipMenu = false;
    private boolean fingerError = false;


    public GameController(Context context, PlayerInfo playerInfo, EventProxy eventProxy, int mediaPlayerMgrType) {
        super(context, playerInfo, eventProxy, mediaPlayerMgrType);
    }


    @Override
    public void initView(int id, View root) {
        gameRootView = (ViewGroup) root.findViewById(id);
    }

    /**
     * Only called for items flagged as games, right after the background music service is started.
     */
    private void startGameLoading() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(11205, true));
        }
    }

    private void playNextFromGame() {
        if (mEventProxy != null) {
            mEventProxy.publishEvent(Event.makeEvent(10014));
        }
    }

    @Override
    public void onUIEvent(Event event) {
        super.onUIEvent(event);
        switch (event.getId()) {
            case 6:
                KEDetailVideoPlayInterface.getInstance().resetInteractionStatus();
                break;
            // A null message keeps the previous skip-menu value; a non-null message must be a
            // Boolean or the cast throws.
            case 1001: {
                Object message = event.getMessage();
                if (message != null) {
                    mSkipMenu = (Boolean) message;
                }
                break;
            }
            // Shows the surface and then recomputes its letterbox size, because the size is only
            // applied while the surface is showing.
            case 11200:
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.add(gameRootView, true);
                    updateSurfaceViewLocation();
                }
                break;
            // Hides the surface and clears the interaction status so a later item starts from a
            // fresh state.
            case 11201:
            case 20000:
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.add(gameRootView, false);
                }
                KEDetailVideoPlayInterface.getInstance().resetInteractionStatus();
                break;
            // Resets the mobile-data baseline to zero, then builds the surface and renderer; if
            // the event hub rejects the surface, Cocos support is switched off for this
            // controller.
            case 11202:
                mLastVideoItemDownloadedSize = 0;
                initSurfaceView();

                if (mGLSurfaceView != null) {
                    mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
                    try {
                        Cocos2dxEventHub.getInstance().setGlSurfaceView(mGLSurfaceView);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        supportCocos = false;
                    }

                }
                break;
            // Cocos calls run on the GL thread, so stopping playback is queued there rather than
            // called directly.
            case 11203:
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        KEDetailVideoPlayInterface.getInstance().stopPlay();
                    }
                });
                break;
            // The item is stored as current before starting, because every later callback compares
            // its wrapper with this field.
            case 11204:
                mLastVideoItemData = (FingerCacheItemWrapper) event.getMessage();
                tryStartGame(mLastVideoItemData);
                break;
            case 11206:
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        KEDetailVideoPlayInterface.getInstance().replay();
                    }
                });
                break;
            case 11213:
                if (mGLSurfaceView != null) {
                    mGLSurfaceView.add(gameRootView, false);
                }
                break;
            // Teardown: stops and releases rendering, drops the download listener and observer,
            // charges the mobile-data budget, then tells Cocos to leave and exit on the GL thread.
            case 20001:
                if (mGLSurfaceView != null && mGLSurfaceView.getRender() != null) {
                    mGLSurfaceView.getRender().setCanRender(false);
                    mGLSurfaceView.getRender().release();
                    mGLSurfaceView.release();
                }
                DownloadServiceClient.unregisterListener(mDownloadChangeListener);
                mDownloadChangeListener = null;
                DownloadServiceClient.setObserver(null);

                if (mLastVideoItemData != null) {
                    // Charges only the data downloaded since the baseline: a baseline of 2000 and
                    // a current size of 5000 charge 3000.
                    Theme3GDialog.updateRemaining3GDuration(mLastVideoItemData.getDownloadedSize() - mLastVideoItemDownloadedSize);
                }

                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxEventHub.getInstance().sendEvent("", 20601, "");

                        KEDetailVideoPlayInterface.getInstance().backFromDetail();
                        KEDetailVideoPlayInterface.getInstance().exit();
                    }
                });
                break;
            // Forwards activity resume and pause to the GL surface so its render thread follows
            // the host lifecycle.
            case 20005:
                if ((mGLSurfaceView != null)) {
                    mGLSurfaceView.onResume();
                }
                break;
            case 20006:
                if ((mGLSurfaceView != null)) {
                    mGLSurfaceView.onPause();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Letterboxes the game canvas to 4:3 inside the screen. With 1920x1080, the ratio of 1.78
     * exceeds 1.33, so height = 1080, width = 1080 * 1.33 = 1440 and left margin = (1920 - 1440) /
     * 2 = 240. With 1024x1024, width = 1024, height = 1024 / 1.33 = 768 and top margin = (1024 -
     * 768) / 2 = 128.
     */
    private void updateSurfaceViewLocation() {
        if (mGLSurfaceView == null) {
            return;
        }

        // A hidden surface is not resized; event 11200 recomputes the size after showing it.
        if (!mGLSurfaceView.isShowing()) {
            return;
        }

        final float viewWidth = PlayerWrapperView.getScreenWidthIntPx();
        final float viewHeight = PlayerWrapperView.getScreenHeightIntPx();

        float playerViewRatio = ((float) viewWidth) / ((float) viewHeight);
        // the game canvas keeps a 4:3 aspect ratio inside the player view
        final float targetUIWidth = 1280;
        final float targetUIHeight = 960;
        final float uiRatio = targetUIWidth / targetUIHeight;

        if (playerViewRatio > uiRatio) {
            final float gameWidth = (float) ((viewWidth / playerViewRatio) * uiRatio);
            // viewWidth / playerViewRatio equals viewHeight, so the game fills the full height and
            // is centred horizontally.
            final float gameHeight = viewWidth / playerViewRatio;
            float leftMargin = (viewWidth - gameWidth) / 2;

            // Margins can only be set once the surface has layout params, that is after it has
            // been added to a parent.
            if (mGLSurfaceView.getLayoutParams() != null) {
                ViewMarginUtils.setLeftMargin(mGLSurfaceView, (int) leftMargin);
            }
            if (mGLSurfaceView.isShowing()) {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        KEDetailVideoPlayInterface.getInstance().setGLViewSize((int) gameWidth, (int) gameHeight, 0.0f);
                    }
                });
            }
        } else {
            final float gameWidth = viewWidth;
            final float gameHeight = (float) (viewWidth / uiRatio);
            // viewWidth / playerViewRatio is again the screen height, so the margin centres the
            // 4:3 canvas vertically.
            float topMargin = (viewWidth / playerViewRatio - gameHeight) / 2;

            if (mGLSurfaceView.getLayoutParams() != null) {
                ViewMarginUtils.setTopMargin(mGLSurfaceView, (int) topMargin);
            }
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    KEDetailVideoPlayInterface.getInstance().setGLViewSize((int) gameWidth, (int) gameHeight, 0.0f);
                }
            });
        }
    }


    /**
     * A null item is ignored. The loading flag and background music are set up first, then the
     * network decides the path: no network returns at once, Wi-Fi or Ethernet checks immediately,
     * and a mobile network must pass the data-budget test.
     */
    private void tryStartGame(final FingerCacheItemWrapper obj) {
        if (obj != null) {
            BackgroundMusicManager.getInstance().setLoading(true);

            KEDetailVideoPlayInterface.getInstance().setGame(obj.isGame());

            if (KEDetailVideoPlayInterface.getInstance().isGame()) {
                Intent mIntent = new Intent(mContext, BackgroundMusicService.class);
                mContext.startService(mIntent);
                startGameLoading();
            } else {
                Intent mIntent = new Intent(mContext, BackgroundMusicService.class);
                mContext.stopService(mIntent);
            }
            if (supportCocos) {
                switch (NetworkUtils.getApn()) {
                    case NO_NETWORK:
                        return;
                    case WIFI:
                    case ETHERNET:
                        startFingerCheck(obj);
                        break;
                    default:
                        // Records the baseline that teardown uses to charge mobile data downloaded
                        // from here on.
                        mLastVideoItemDownloadedSize = obj.getDownloadedSize();

                        int needDownloadSize = obj.getTotalSize() - mLastVideoItemDownloadedSize;
                        if (needDownloadSize == 0) {
                            startFingerCheck(obj);
                        } else {
                            int total3GDownloadCostTime = 0;
                            // Estimated cost is bytes still needed divided by the permitted rate;
                            // if the rate lookup or the division throws, for example on a zero
                            // rate, the cost stays 0.
                            try {
                                total3GDownloadCostTime = needDownloadSize / AppFormatModel.getInstance().get3GPermissionRate();
                            } catch (Exception e) {
                            }
                            int remaining3GDownloadCostTime = Theme3GDialog.remaining3GDuration;
                            // Skips the dialog only after an earlier confirmation and when the
                            // remaining budget lies below the permitted duration and above the
                            // cost. Example: need 6000 at rate 200 gives cost 30; remaining 50,
                            // permitted 100 and confirmed starts the check.
                            if (remaining3GDownloadCostTime < AppFormatModel.getInstance().get3GPermissionDuration() && remaining3GDownloadCostTime > total3GDownloadCostTime && is3GConfirmed) {
                                startFingerCheck(obj);
                            } else {
                                // Otherwise asks the user when the permitted duration exceeds the
                                // cost (100 > 30 shows the dialog); a larger cost goes straight to
                                // the error tips.
                                if (AppFormatModel.getInstance().get3GPermissionDuration() > total3GDownloadCostTime) {
                                    show3GPermissionDialog(obj);
                                } else {
                                    fingerErrorTips();
                                }
                            }
                        }
                        break;
                }

            } else {
                fingerErrorTips();
            }
        }
    }

    /**
     * The context must be a BaseActivity, because it is cast for the dialog; the user's answer is
     * stored in is3GConfirmed for later items.
     */
    private void show3GPermissionDialog(final FingerCacheItemWrapper obj) {
        Theme3GDialog.showDialog((BaseActivity) mContext,
                new Theme3GDialog.On3gPermissionListener() {
                    @Override
                    public void onConfirm() {
                        is3GConfirmed = true;
                        startFingerCheck(obj);
                    }

                    @Override
                    public void onCancel() {
                        is3GConfirmed = false;
                        fingerErrorTips();
                    }
                }, null);
    }

    /**
     * In JS mode the item is handed to JsGameActivity and nothing else here runs. Otherwise the
     * check result is used only if its wrapper is still the current item. On success the download
     * starts and a listener is registered with the status captured at that moment.
     */
    final void startFingerCheck(final FingerCacheItemWrapper wrapper) {
        if (FingerVideoDetailActivity.USE_JS) {
            JsGameActivity.startGame(wrapper);
        } else {
            FingerManager.getInstance().checkFinger(wrapper, new FingerCheckCallback() {
                @Override
                public void onCheckSuccess(boolean success, final FingerCacheItemWrapper wrapper) {
                    if (wrapper == mLastVideoItemData) {
                        if (success) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mEventProxy.publishEvent(Event.makeEvent(11211,
                                            wrapper));
                                }
                            });
                            // The download starts from the check callback's thread, while the
                            // event publish is posted to the UI thread.
                            DownloadServiceClient.startDownload(wrapper.getDownloadInfo());
                            initDownloadListener(wrapper, wrapper.getDownloadStatus());
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread, because the current item may
                                    // change between posting and running.
                                    if (wrapper == mLastVideoItemData) {
                                        fingerErrorTips();
                                    }
                                }
                            });
                        }
                    }

                }
            });
        }
    }

    /**
     * Publishes 11213 with the current item, which onUIEvent handles by detaching the GL surface.
     */
    public void fingerErrorTips() {
        fingerError = true;
        mEventProxy.publishEvent(Event.makeEvent(11213, mLastVideoItemData));
    }

    /**
     * Exceptions are logged and swallowed so that onPlayFinished still reaches the skip step.
     */
    final void stopBgMusic() {
        try {
            Intent mIntent = new Intent(mContext, BackgroundMusicService.class);
            mContext.stopService(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the GL thread. While no script path is stored, it does the full Cocos setup: start
     * script (custom if present), game script, search path, listener, rendering and status
     * callback. Later calls only reload the game script. Either way it ends by storing this item's
     * script and search-path values.
     */
    final void ifNeedToChangeGameScript(FingerCacheItemWrapper wrapper) {
        CustomCocosServiceInterface.getInstance().updateGameScript();
        if (gameScriptFilePath != null) {
            // Reload for later items, using this item's own script path and parameters.
            CustomCocosServiceInterface.getInstance().loadGameScriptWithNativePath(
                    wrapper.getGameScriptPath(), wrapper.getScriptParam());
        }
        if (gameScriptFilePath == null) {
            if (wrapper.hasCustomStartScript()) {
                CustomCocosServiceInterface.getInstance().loadStartScriptWithNativePath(wrapper.getCustomStartScriptPath());
            } else {
                CustomCocosServiceInterface.getInstance().loadStartScriptWithNativePath(wrapper.getStartScriptPath());
            }
            KEDetailVideoPlayInterface.getInstance().clearStatus();
            CustomCocosServiceInterface.getInstance().loadGameScriptWithNativePath(
                    wrapper.getGameScriptPath(), wrapper.getScriptParam());
            CustomCocosServiceInterface.getInstance().addResourceSearchPath(wrapper.getResSearchPath());
            // Stored here so the later comparison does not add the same search path a second time.
            resSearchPath = wrapper.getResSearchPath();
            KEDetailVideoPlayInterface.getInstance().initPlayerCocosListener(KEDetailVideoPlayInterface.getInstance());

            if ((mGLSurfaceView != null)) {
                if (mGLSurfaceView.getRender() != null) {
                    // Turns rendering back on, because teardown (event 20001) disables it.
                    mGLSurfaceView.getRender().setCanRender(true);
                }
            }
            KEDetailVideoPlayInterface.getInstance().setCocosStatusCallback(new PlayerCocosCallback() {
                @Override
                public void onSwitchPlayerScene() {
                }

                // Cocos callbacks are not on the UI thread, so publishing is posted there; an open
                // menu is closed first with 10050, then 11216 is published.
                @Override
                public void onForceToLargeWindow() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayerInfo.isMenuShowing()) {
                                mEventProxy.publishEvent(Event.makeEvent(10050));
                            }

                            mEventProxy.publishEvent(Event.makeEvent(11216));
                        }
                    });
                }

                @Override
                public void updatePlayProgress(float duration, float total, float current) {
                }

                // Stops background music; for game items shown in the detail activity, it also
                // asks the activity to skip the game.
                @Override
                public void onPlayFinished() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            stopBgMusic();
                            if (mLastVideoItemData.isGame() && mContext !=null){
                                if (mContext instanceof FingerVideoDetailActivity){
                                    ((FingerVideoDetailActivity)mContext).skipGame();
                                }
                            }
                        }
                    });

                }

                @Override
                public void onChangeInteractionStatus(boolean inGame) {
                }
            });
        }
        // Adds the search path only when it differs from the last one added.
        if (!TextUtils.equals(resSearchPath, wrapper.getResSearchPath())) {
            CustomCocosServiceInterface.getInstance().addResourceSearchPath(wrapper.getResSearchPath());
        }

        // These values persist across items, which is what sends the next call down the
        // reload-only path.
        gameScriptFilePath = wrapper.getGameScriptPath();
        gameScriptName = wrapper.getGameScriptName();
        gameScriptVersion = wrapper.getGameScriptVersion();
        resSearchPath = wrapper.getResSearchPath();
    }

    /**
     * Same as event 11200, but also requires the root container to exist.
     */
    private void showSurfaceView() {
        if (mGLSurfaceView != null && gameRootView != null) {
            mGLSurfaceView.add(gameRootView, true);

            updateSurfaceViewLocation();
        }
    }

    /**
     * Acts only for the current item. Status 3 at check time records a cost of 0; otherwise it
     * records the elapsed time, for example a start of 10000 ms and a now of 12500 ms records
     * 2500. Resources are unzipped in the background, then play starts on the UI thread. Returns
     * false on every path.
     */
    final boolean setFingerPlayerData(final FingerCacheItemWrapper wrapper, final int downloadStatus) {
        if (wrapper == mLastVideoItemData) {
            if (downloadStatus == 3) {
                wrapper.setCheckResult(true, 0);
            } else {
                long cost = System.currentTimeMillis() - wrapper.getStartTime();
                wrapper.setCheckResult(true, cost);
            }
            KEDetailVideoPlayInterface.getInstance().resetInteractionStatus();
            if (wrapper != null) {

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        // The current item can change while the task waits, so a stale item only
                        // detaches the surface.
                        if (wrapper != mLastVideoItemData) {
                            onChangeWrapper(wrapper);
                        } else {
                            unzipRes(wrapper);
                            WorksManager.getInstance().onInit();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        if (wrapper != mLastVideoItemData) {
                            onChangeWrapper(wrapper);
                        } else {
                            // A failed unzip shows the error tips instead of asking Cocos to play.
                            if (!wrapper.isUnzipSuccess()) {
                                fingerErrorTips();
                                return;
                            } else {
                                callCocosToPlayVideo(wrapper);
                            }
                        }

                    }
                }.execute();
            }
        }
        return false;
    }

    /**
     * Callers run on background, GL and UI threads, so the detach is always posted; an item that
     * is showing a game keeps the surface.
     */
    final void onChangeWrapper(final FingerCacheItemWrapper wrapper) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (wrapper != null && !wrapper.isShowingGame()) {
                    if (mGLSurfaceView != null) {
                        mGLSurfaceView.add(gameRootView, false);
                    }
                }
            }
        });
    }

    /**
     * Does nothing once play has started. On the GL thread it loads scripts, builds the request
     * and sends event 20401 keyed by the item id, then publishes 11209 on the UI thread if the
     * item is still current.
     */
    final void callCocosToPlayVideo(final FingerCacheItemWrapper wrapper) {
        if (!wrapper.isPlayStarted()) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (wrapper != mLastVideoItemData) {
                        onChangeWrapper(wrapper);
                    } else {
                        ifNeedToChangeGameScript(wrapper);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("cid", wrapper.getCid());
                            jsonObject.put("xvid", wrapper.getXvid());
                            jsonObject.put("title", wrapper.getTitle());
                            jsonObject.put("url", wrapper.getUrl());
                            jsonObject.put("xitemid", wrapper.getXitemId());
                            jsonObject.put("native_play_path", wrapper.getNativePlayPath());
                            jsonObject.put("native_interation_path", wrapper.getNativeInteractionPath());
                            jsonObject.put("channel_id", ChannelConfig.getInstance().getChannelID());
                            jsonObject.put("skip_menu", mSkipMenu);
                            // playing_properties is parsed as JSON text; if parsing fails, the
                            // catch logs it and the keys already set are still sent.
                            if (wrapper.getGameConfig() != null && wrapper.getGameConfig().playing_properties != null) {
                                jsonObject.put("playing_properties", new JSONObject(wrapper.getGameConfig().playing_properties));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String vid = wrapper.getXitemId();
                        Cocos2dxEventHub.getInstance().sendEvent(vid, 20401, jsonObject.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (wrapper != mLastVideoItemData) {
                                    onChangeWrapper(wrapper);
                                } else {
                                    mEventProxy.publishEvent(Event.makeEvent(11209));
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Success is set first, so a null resource list unzips nothing and still counts as success.
     * Loader scripts from the app config are unzipped first and their failures ignored. Each
     * archive dir/file is extracted into dir/folder in the same directory.
     */
    final void unzipRes(FingerCacheItemWrapper wrapper) {
        List<ResListEntity> resList = wrapper.getResList();
        wrapper.setUnzipSuccess(true);
        if (resList != null) {
            for (ResListEntity entity : AppFormatModel.getInstance().getGameConfig().getLoader_script_list()) {
                try {
                    UpdateUtils.unzip(entity.getFingerResDownloadAbsoluteDir() + File.separator + entity.getFingerResDownloadFileName(), entity.getFingerResDownloadAbsoluteDir() + File.separator + entity.getFingerResDownloadFileUnzipFolderName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The first failing item resource marks failure and stops the loop, so nothing after
            // it is unzipped.
            for (ResListEntity entity : resList) {
                try {
                    UpdateUtils.unzip(entity.getFingerResDownloadAbsoluteDir() + File.separator + entity.getFingerResDownloadFileName(), entity.getFingerResDownloadAbsoluteDir() + File.separator + entity.getFingerResDownloadFileUnzipFolderName());
                    wrapper.setUnzipSuccess(true);
                } catch (Exception e) {
                    wrapper.setUnzipSuccess(false);
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * Baseline for mobile-data accounting; zeroed by event 11202 and set on the mobile path in
     * tryStartGame.
     */
    public int mLastVideoItemDownloadedSize;

    /**
     * At most one listener is kept; it is replaced per item and cleared on completion, failure or
     * teardown.
     */
    DownloadCallbackStub mDownloadChangeListener;
    /**
     * The previous listener is unregistered first, so only the latest item receives callbacks.
     * Only whole-category callbacks (null item id) whose category matches the item's global id are
     * acted on.
     */
    final void initDownloadListener(final FingerCacheItemWrapper wrapper, final int downloadStatus) {
        DownloadServiceClient.unregisterListener(mDownloadChangeListener);
        mDownloadChangeListener = new DownloadCallbackStub() {
            @Override
            public void onTaskStatusChange(final String categoryId, String itemId, String message, int taskStatus, int downloadSpeed) {
                if (itemId == null) {
                    if (TextUtils.equals(categoryId, wrapper.getGlobalId())) {
                        // Restores the status captured at check time, not the incoming taskStatus.
                        wrapper.setDownloadStatus(downloadStatus);
                    }
                    // Status 3 is handled as completion: the listener and loading flag are cleared
                    // at once on the callback thread, and playback setup is posted to the UI
                    // thread.
                    if (taskStatus == 3) {
                        if (wrapper != null && TextUtils.equals(categoryId, wrapper.getGlobalId())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (wrapper == mLastVideoItemData) {
                                        if (TextUtils.equals(categoryId, wrapper.getGlobalId())) {
                                            mEventProxy.publishEvent(Event.makeEvent(11210, wrapper));
                                            wrapper.setDownloadStatus(3);

                                            setFingerPlayerData(wrapper, downloadStatus);
                                        }
                                    }
                                }
                            });
                            DownloadServiceClient.unregisterListener(mDownloadChangeListener);
                            mDownloadChangeListener = null;
                            BackgroundMusicManager.getInstance().setLoading(false);
                            BackgroundMusicManager.getInstance().onLoadFinished();
                        }
                    } else if (taskStatus == 4) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (wrapper == mLastVideoItemData) {
                                    if (TextUtils.equals(categoryId, wrapper.getGlobalId())) {
                                        fingerErrorTips();
                                    }
                                }
                            }
                        });
                        if (TextUtils.equals(categoryId, wrapper.getGlobalId())) {
                            DownloadServiceClient.unregisterListener(mDownloadChangeListener);
                            mDownloadChangeListener = null;
                            BackgroundMusicManager.getInstance().setLoading(false);
                            BackgroundMusicManager.getInstance().onLoadFinished();
                            if (wrapper.getGameConfig() != null
                                    && wrapper.getGameConfig().getResList() != null) {
                                boolean md5Success = true;
                                for (ResListEntity entity : wrapper.getGameConfig().getResList()) {
                                    // AND-fold across all resources: one failed entity gives 7001,
                                    // and an empty list stays true.
                                    md5Success = md5Success && entity.md5CheckSuccess;
                                }
                                if (!md5Success) {
                                    wrapper.setCheckResult(false, 7001);
                                } else if (getStorageSpaceAvailable() < 100) {
                                    wrapper.setCheckResult(false, 7002);
                                } else {
                                    wrapper.setCheckResult(false, 7003);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onDownloadProgress(final String categoryId, String itemId, final long downloadedSize, int part, int speed, long fileSize, long compressSize) {
                if (itemId == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((wrapper == null) || (wrapper != mLastVideoItemData)) {
                                return;
                            }
                            if (TextUtils.equals(categoryId, wrapper.getGlobalId())) {
                                mEventProxy.publishEvent(Event.makeEvent(10058, downloadedSize));
                            }
                        }
                    });
                }
            }
        };
        DownloadServiceClient.registerListener(mDownloadChangeListener);
    }

    private String gameScriptName = null;
    private String gameScriptVersion = null;
    /**
     * Null means no game script has been loaded yet, which selects the full setup in
     * ifNeedToChangeGameScript.
     */
    private String gameScriptFilePath = null;

    /**
     * Last search path added to Cocos, compared so the same path is not added twice.
     */
    private String resSearchPath = null;

    /**
     * Returns free megabytes in the app storage directory, or -1 when the directory is unknown or
     * any call throws. Example: 4096-byte blocks with 512000 available give 2097152000 bytes,
     * which is 2000 MB.
     */
    public static long getStorageSpaceAvailable() {
        String dataPathStr = null;
        try {
            double space = -1;
            long sdCardBlockSize = -1;
            long sdCardAvailBlocks = -1;
            StatFs stat = null;
            if (StorageUtils.getStorageDir(QQLiveKidApplication.getAppContext()) != null) {
                dataPathStr = StorageUtils.getStorageDir(QQLiveKidApplication.getAppContext()).getAbsolutePath();
            }
            // The long-returning StatFs getters exist from API 18; older systems use the int
            // getters, which are widened to long here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (!TextUtils.isEmpty(dataPathStr)) {
                    stat = new StatFs(dataPathStr);
                    sdCardBlockSize = stat.getBlockSizeLong();
                    sdCardAvailBlocks = stat.getAvailableBlocksLong();
                    // Integer division happens before the assignment to double, so partial
                    // megabytes are truncated.
                    space = sdCardAvailBlocks * sdCardBlockSize / 1024 / 1024;
                }
            } else {
                if (!TextUtils.isEmpty(dataPathStr)) {
                    stat = new StatFs(dataPathStr);
                    sdCardBlockSize = stat.getBlockSize();
                    sdCardAvailBlocks = stat.getAvailableBlocks();
                    space = sdCardAvailBlocks * sdCardBlockSize / 1024 / 1024;
                }
            }
            return (long) space;
        } catch (Throwable e) {

        }
        return -1;
    }

    /**
     * Builds the surface only for the detail activity, whose GL context attributes configure EGL;
     * for any other context the field keeps its previous value.
     */
    public void initSurfaceView() {
        if (mContext != null) {
            if (mContext instanceof FingerVideoDetailActivity) {
                mGLSurfaceView = new Cocos2dxGLSurfaceView3(mContext);
                // Placing the surface on top with a translucent format lets the game draw over the
                // video with transparency.
                mGLSurfaceView.setZOrderOnTop(true);
                mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                Cocos2dxEGLConfigChooser chooser = new Cocos2dxEGLConfigChooser(((FingerVideoDetailActivity) mContext).mGLContextAttrs);
                mGLSurfaceView.setEGLConfigChooser(chooser);
            }
        }
    }

    /**
     * Cocos dialog requests are ignored.
     */
    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void runOnGLThread(Runnable runnable) {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.queueEvent(runnable);
        }

    }

    public void runOnUiThread(Runnable runnable) {
        // Needs an Activity context; with any other context the runnable is dropped.
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            activity.runOnUiThread(runnable);
        }
    }
}
