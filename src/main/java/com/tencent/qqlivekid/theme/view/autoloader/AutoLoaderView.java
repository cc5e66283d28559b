/*
 * Shows queued messages one at a time inside a frame layout. For each message it hides the
 * layout's original children and shows a theme layout loaded from that message's downloaded
 * resource. showMessage puts a message into a bounded queue. The handler thread polls it, picks
 * the theme resource, loads the layout through a ThemeController and, once subviews are loaded,
 * fills the layout from the message's loader_binding map. A one-second TIME_COUNTER tick counts
 * display seconds, reports them to AutoLoaderManager and moves to the next message on expiry or
 * when the waiting time is reached. mCurrentMsg, mShowTime and the handler's pending messages are
 * shared by every path, and each switch clears or replaces them together.
 */
package com.tencent.qqlivekid.theme.view.autoloader;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlivekid.base.log.MTAReport;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.model.Message;
import com.tencent.qqlivekid.model.ResListEntity;
import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.IController;
import com.tencent.qqlivekid.theme.ILoaderCallback;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.property.LayoutProperty;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.utils.ThemeUtils;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.view.ThemeViewGroup;
import com.tencent.qqlivekid.theme.viewdata.ViewData;
import com.tencent.qqlivekid.utils.bean.SafeProperties;
import com.tencent.qqlivekid.view.KidFrameLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

public class AutoLoaderView extends KidFrameLayout implements ILoaderCallback, IAutoLoaderListener, IActionHandler {

    /**
     * Passed to onLoadError when the loader hands back no root view.
     */
    private static final int ERROR_TYPE_AUTOLOADER = 101;
    /**
     * Handler code that polls the next queued message and starts loading it.
     */
    private static final int MSG_LOOPER = 1;
    /**
     * Handler code for the one-second display tick handled by countTime.
     */
    private static final int TIME_COUNTER = 2;
    /**
     * Handler code that removes the theme layout and restores the original children.
     */
    private static final int SHOW_DEFAULT_VIEW = 3;

    private float mRx;
    private float mSx;
    private int mWidth;
    private int mHeight;

    private ThemeFrameLayout mThemeRootView;
    private Context mContext;
    private IController mClickListener;

    /**
     * Holds the children present before the first theme load; they are hidden while a theme layout
     * is shown and made visible again by showDefaultView.
     */
    private View[] mDefaultChildView;

    /**
     * Pending messages, capped at 10 by the constructor.
     */
    private ArrayBlockingQueue<Message.MsgEntity> mMsgQueue;
    private Message.MsgEntity mCurrentMsg;
    private MyHandler mHandler;

    /**
     * Seconds the current message has been on screen; it is seeded from the message's showTime, so
     * counting continues from the stored value instead of zero.
     */
    private int mShowTime = 0;
    private ThemeController mThemeController;
    private String mPageRootID;
    /**
     * Set from the start of a load until onLoadSubView or onLoadError runs; while set,
     * autoLoadView ignores new requests.
     */
    private boolean mLoading = false;

    public AutoLoaderView(@NonNull Context context, String pageId) {
        super(context);
        mMsgQueue = new ArrayBlockingQueue<>(10);
        mContext = context;
        // MyHandler keeps only a weak reference, so a message delivered after this view is
        // collected is dropped.
        mHandler = new MyHandler(this);
        mPageRootID = pageId;
    }

    /**
     * Starts a theme load with a new ThemeController wired back to this view; results arrive
     * through onLoadRootView, then onLoadSubView, or through onLoadError.
     */
    public void autoLoadView(File jsonFile, File path) {
        if (mLoading) {
            return;
        }
        if (jsonFile == null || !jsonFile.exists()) {
            return;
        }
        mLoading = true;
        mThemeController = new ThemeController();
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        mThemeController.setClickListener(mClickListener);
        mThemeController.loadDataFromPath(jsonFile.getPath(), path);
    }

    @Override
    public void clearMessage() {
        // Drops pending loop, tick and restore messages before queuing a restore, so no stale tick
        // can run on a cleared message.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(SHOW_DEFAULT_VIEW);
        mCurrentMsg = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers under the page id, keyed by the tag as a string; a null tag becomes the key
        // "null".
        AutoLoaderManager.getInstance().addListener(mPageRootID, getTag() + "", this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AutoLoaderManager.getInstance().removeListener(getTag() + "");
        // Stops ticks and pending loads, then reports the message on screen as hidden to the
        // manager.
        mHandler.removeCallbacksAndMessages(null);
        if (mCurrentMsg != null) {
            AutoLoaderManager.getInstance().hideMsg(mCurrentMsg.getUniqueId());
        }
    }

    @Override
    public void onLoadError(int errorCode) {
        mLoading = false;
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        if (rootView == null) {
            onLoadError(ERROR_TYPE_AUTOLOADER);
            return;
        }
        // mCurrentMsg was set by showMessage, updateMessage or onClickFinish before the load
        // began, so the report names the message being loaded.
        report(mCurrentMsg, "theme_loader_start");
        mThemeRootView = (ThemeFrameLayout) rootView;
        // Captured only once, before the theme view is added, so the array holds only the original
        // children.
        if (mDefaultChildView == null) {
            initDefaultView();
        }
        if (mDefaultChildView != null) {
            for (View item : mDefaultChildView) {
                item.setVisibility(View.GONE);
            }
        }

        AppLogger.log("AutoloaderManager", "update parent layout " + mThemeRootView.getPath() + "," + mWidth);
        // Size and scale come from updateProperty, which ThemeAutoLoader calls from applyProperty;
        // they must be set before the load completes.
        mThemeRootView.updateParentLayout(mWidth, mHeight, mRx, mSx);
        LayoutProperty property = mThemeRootView.getLayout();
        if (property != null) {
            property.updateSkinSize("0", "0");
        }
        addView(mThemeRootView.getView(mContext));
        if (mThemeController != null) {
            // Subview loading ends in onLoadSubView, which clears mLoading and fills the data.
            mThemeController.autoLoadSubView(mThemeRootView);
        }
    }

    @Override
    public void onLoadSubView(boolean b) {
        AppLogger.log("AutoloaderManager", "on load subview");
        mLoading = false;
        fillData();
        // Starts the display tick only after the data is filled.
        mHandler.sendEmptyMessageDelayed(TIME_COUNTER, 1000);
    }

    @Override
    public void onThemeClick(ThemeView theme, ActionItem action) {
        // Only the "finish" action is handled; other action types are ignored.
        if (TextUtils.equals(action.getType(), "finish")) {
            onClickFinish();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // On becoming visible, a current message resumes counting from its stored showTime; with
        // no current message, a non-empty queue restarts the loop.
        if (visibility == VISIBLE) {
            if (mCurrentMsg != null) {
                mShowTime = mCurrentMsg.showTime;
                mHandler.sendEmptyMessageDelayed(TIME_COUNTER, 1000);
            } else if (mMsgQueue.size() > 0) {
                mHandler.sendEmptyMessage(MSG_LOOPER);
            }
        } else {
            if (mCurrentMsg != null) {
                // Pauses the tick while hidden; countTime also stops rescheduling when the view is
                // not shown.
                mHandler.removeMessages(TIME_COUNTER);
            }
        }
    }

    public void setClickListener(IController iController) {
        mClickListener = iController;
    }

    @Override
    public void showMessage(Message.MsgEntity msg) {
        // Rejects messages with no body, or that are invalid, expired or not yet started.
        if (msg == null || msg.body == null || !msg.isValid() || msg.isExpired() || !msg.isStart()) {
            return;
        }
        // The queue check uses the message's equals, while the current message is matched by
        // identity.
        if (mMsgQueue.contains(msg) || msg == mCurrentMsg) {
            AppLogger.log("AutoloaderManager", "duplicated msg " + msg.getUniqueId());
            return;
        }
        // offer returns false when 10 messages are already queued, and the message is then dropped
        // without notice.
        mMsgQueue.offer(msg);
        // The loop is kicked only when idle; otherwise showNextMsg drains the queue once the
        // current message ends.
        if (mCurrentMsg == null) {
            mHandler.sendEmptyMessage(MSG_LOOPER);
        }
    }

    @Override
    public void updateMessage(Message.MsgEntity msg) {
        mShowTime = msg.showTime;
        String jsonFileName = msg.body.json_file_name + ".json";
        List<ResListEntity> res_list = msg.body.res_list;
        if (res_list != null) {
            String loaderResVer = "1.0";
            String path = "";
            String md5 = "";
            // pick the theme resource with the highest version
            for (ResListEntity entity : res_list) {
                // The search starts from "1.0" and uses a string comparison with <= 0, so on equal
                // versions the later entry wins and lower-ordered versions never qualify.
                if (entity.isTheme() && loaderResVer.compareTo(entity.getVer()) <= 0) {
                    loaderResVer = entity.getVer();
                    path = entity.getFingerResDownloadDir();
                    md5 = entity.getMd5();
                }
            }
            if (!TextUtils.isEmpty(path)) {
                msg.loader_res_ver = loaderResVer;
                msg.file_md5 = md5;
                AppLogger.log("AutoLoaderView", "update msg load view darkMode ");
                File folder = ThemeUtils.getThemeDir(path, jsonFileName);
                File themeFile = new File(folder, jsonFileName);
                msg.file_path = themeFile.getPath();
                if (!TextUtils.equals(msg.loader_res_ver, mCurrentMsg.loader_res_ver)
                        || !TextUtils.equals(msg.file_path, mCurrentMsg.file_path)
                        || !TextUtils.equals(msg.file_md5, mCurrentMsg.file_md5)) {
                    // Clears ticks and loop messages, then queues the restore before the reload so
                    // the old layout is removed first.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(SHOW_DEFAULT_VIEW);
                    mCurrentMsg = msg;
                    autoLoadView(themeFile, folder);
                    return;
                }
            }
        }
        mCurrentMsg = msg;
        fillData();
    }

    /**
     * Copies every loader_binding entry into a fresh ViewData and hands it, with the current root
     * view, to the controller; a missing or empty binding fills nothing.
     */
    private synchronized void fillData() {
        if (mCurrentMsg == null || mCurrentMsg.body == null || mCurrentMsg.body.loader_binding == null
                || mCurrentMsg.body.loader_binding.size() == 0) {
            return;
        }
        Set<String> keys = mCurrentMsg.body.loader_binding.keySet();
        if (keys == null) {
            return;
        }
        ViewData rootData = new ViewData();
        for (String key : keys) {
            rootData.addData(key, mCurrentMsg.body.loader_binding.get(key));
        }
        if (mThemeController == null) {
            return;
        }
        mThemeController.fillData(mThemeRootView, rootData);
    }

    /**
     * Values are only stored here; they take effect at the next onLoadRootView.
     */
    public void updateProperty(int width, int height, float rx, float sx) {
        mWidth = width;
        mHeight = height;
        mRx = rx;
        mSx = sx;
    }

    /**
     * Runs once per tick. For example, with waitingTime 5 and mShowTime 3, the first tick reaches
     * 4 and reschedules, and the second reaches 5 and moves on. A waitingTime of 0 or less leaves
     * only expiry to end the message. When the view is not shown, the method returns without
     * rescheduling.
     */
    private void countTime() {
        if (mCurrentMsg == null || !isShown()) {
            return;
        }
        mShowTime++;
        int waitingTime = mCurrentMsg.body.getWaitingTime();
        AutoLoaderManager.getInstance().updateShowTime(mCurrentMsg.getUniqueId(), mShowTime);
        if (mCurrentMsg.isExpired()) {
            AppLogger.log("AutoLoaderView", "show next msg");
            showNextMsg();
        } else {
            if (waitingTime > 0 && mShowTime >= waitingTime) {
                AppLogger.log("AutoLoaderView", "count time expire, show next msg");
                showNextMsg();
                return;
            }
            mHandler.sendEmptyMessageDelayed(TIME_COUNTER, 1000);
        }
    }

    private void showMessage() {
        AppLogger.log("AutoloaderManager", "show message  " + getTag());
        // Polls the next message; an empty queue or a message without a body restores the original
        // children.
        Message.MsgEntity msg = mMsgQueue.poll();
        if (msg == null) {
            showDefaultView();
            return;
        }
        if (msg.body == null) {
            showDefaultView();
            return;
        }
        mCurrentMsg = msg;
        mShowTime = msg.showTime;
        String jsonFileName = msg.body.json_file_name + ".json";
        List<ResListEntity> res_list = msg.body.res_list;
        if (res_list != null) {
            String loaderResVer = "1.0";
            String path = "";
            for (ResListEntity entity : res_list) {
                // Only theme entries whose name equals the message's loader_res_name count; among
                // these, the same highest-version rule as updateMessage applies.
                if (entity.isTheme() && TextUtils.equals(msg.body.loader_res_name, entity.getName())
                        && loaderResVer.compareTo(entity.getVer()) <= 0) {
                    loaderResVer = entity.getVer();
                    path = entity.getFingerResDownloadDir();
                }
            }
            if (!TextUtils.isEmpty(path)) {
                mCurrentMsg.loader_res_ver = loaderResVer;
                // md5 is reset here, so a later updateMessage that carries a non-empty md5
                // compares as different and reloads.
                mCurrentMsg.file_md5 = "";
                File folder = ThemeUtils.getThemeDir(path, jsonFileName);
                File themeFile = new File(folder, jsonFileName);
                AppLogger.log("AutoLoaderView", "show msg " + themeFile);

                mCurrentMsg.file_path = themeFile.getPath();
                autoLoadView(themeFile, folder);
            }
        }
    }

    /**
     * Restores the defaults, reports the current message finished, cancels every pending tick,
     * then polls the next message; clearing mCurrentMsg first keeps showMessage from seeing the
     * old one.
     */
    private void showNextMsg() {
        showDefaultView();
        if (mCurrentMsg != null) {
            AutoLoaderManager.getInstance().finishMsg(mCurrentMsg.getUniqueId());
        }

        mHandler.removeCallbacksAndMessages(null);
        mCurrentMsg = null;
        showMessage();
    }

    private void onClickFinish() {
        if (mCurrentMsg == null) {
            return;
        }
        report(mCurrentMsg, "theme_loader_finish");
        // Asks the manager which message follows the current one for this loader tag.
        Message.MsgEntity entity = AutoLoaderManager.getInstance().getNextMsg(mCurrentMsg.getUniqueId(), getTag() + "");
        // A missing next message, or one using a different loader resource, goes through the full
        // showNextMsg path.
        if (entity == null || entity.body == null || mCurrentMsg.body == null || !TextUtils.equals(entity.body.loader_res_name, mCurrentMsg.body.loader_res_name)) {
            showNextMsg();
            return;
        }
        // same loader resource: reuse the loaded view and only refill its data
        AutoLoaderManager.getInstance().onShowNextMsg(mCurrentMsg, entity, getTag() + "");
        mHandler.removeCallbacksAndMessages(null);
        mCurrentMsg = entity;
        mShowTime = mCurrentMsg.showTime;
        // No load runs on this path, so mLoading is cleared directly before the refill.
        mLoading = false;
        fillData();
        mHandler.sendEmptyMessageDelayed(TIME_COUNTER, 1000);
    }

    /**
     * Reports an event with the message's id, group, seq, resource name and version; a message
     * without a body is skipped.
     */
    private void report(Message.MsgEntity msg, String event) {
        if (msg == null || msg.body == null) {
            return;
        }
        Properties att = new SafeProperties();
        att.put("msg_id", msg.id);
        att.put("group", msg.group);
        att.put("seq", msg.seq);
        if (msg.body != null) {
            att.put("loader_id", getTag() + "");
            att.put("loader_res_name", msg.body.loader_res_name);
        }
        att.put("loader_res_ver", msg.loader_res_ver);
        MTAReport.reportUserEvent(event, att);
    }

    /**
     * Snapshots the current children into an array; with no children the array stays null.
     */
    private void initDefaultView() {
        int count = getChildCount();
        if (count > 0) {
            mDefaultChildView = new View[count];
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                mDefaultChildView[i] = child;
            }
        }
    }

    /**
     * Removes the theme view before showing the defaults, then destroys the root and nulls it, so
     * repeated calls only re-show the defaults.
     */
    private void showDefaultView() {
        AppLogger.log("AutoloaderManager", getTag() + " show default views " + (mThemeRootView == null));
        if (mThemeRootView != null) {
            removeView(mThemeRootView.getView());
        }
        if (mDefaultChildView != null) {
            for (View view : mDefaultChildView) {
                view.setVisibility(VISIBLE);
            }
        }
        if (mThemeRootView != null) {
            mThemeRootView.destroy();
            mThemeRootView = null;
        }
    }

    /**
     * Dispatches the three message codes to the view on the looper of the thread that created it;
     * other codes are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<AutoLoaderView> mRef;

        public MyHandler(AutoLoaderView v) {
            mRef = new WeakReference<>(v);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            AutoLoaderView v = mRef.get();
            if (v == null) {
                return;
            }
            switch (msg.what) {
                case MSG_LOOPER:
                    v.showMessage();
                    break;
                case TIME_COUNTER:
                    v.countTime();
                    break;
                case SHOW_DEFAULT_VIEW:
                    v.showDefaultView();
                    break;
                default:
                    break;
            }
        }
    }
}
